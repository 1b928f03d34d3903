/*
 * Lets the user browse their own catalog tree and move a batch of resources, passed in through the
 * Intent, into the catalog being shown. One GET request loads every catalog into
 * getOwnAllCatalogResponseList, and each level is then rebuilt locally by filtering on parentId;
 * nothing is fetched again while browsing. ParentId holds the id of the catalog whose children are
 * on screen. It is updated by item clicks and the back key, and it is read as the target by both
 * folder creation and the move request. A successful move posts a MainLayoutEvent on EventBus and
 * closes the screen.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MoveCatalogAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.BatchMoveResourceModel;
import com.bravario.oursky.bean.CreateCatalogModel;
import com.bravario.oursky.bean.CreateCatalogResponse;
import com.bravario.oursky.bean.GetOwnAllCatalogResponse;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CatalogMoveActivity extends BaseActivity {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btn_move)
    AppCompatButton btnMove;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Id of the most recently clicked catalog; it is immediately passed to selectById, which
     * copies it into ParentId.
     */
    int id;
    /**
     * Id of the catalog whose children are listed. It is the parent for new catalogs, the
     * destination for the move, and the start point for walking up on back.
     */
    private int ParentId;
    MoveCatalogAdapter mAdapter;
    /**
     * Flat list of every catalog owned by the user, replaced by each fetch and appended to locally
     * after a create. Every level shown is derived from it.
     */
    List<GetOwnAllCatalogResponse> getOwnAllCatalogResponseList = new ArrayList<GetOwnAllCatalogResponse>();
    List<GetOwnAllCatalogResponse> titleList = new ArrayList<GetOwnAllCatalogResponse>();
    GetOwnAllCatalogResponse ownAllCatalogResponse;
    /**
     * Request body for the move; its resource list is set once in init and its catalog id just
     * before sending.
     */
    BatchMoveResourceModel batchMoveResourceModel = new BatchMoveResourceModel();
    List<BatchMoveResourceModel.ResBasicListBean> resBasicList = new ArrayList<BatchMoveResourceModel.ResBasicListBean>();
    BatchMoveResourceModel.ResBasicListBean resBasicListBean = new BatchMoveResourceModel.ResBasicListBean();
    AlertDialog.Builder builder;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_move);
        ButterKnife.bind(this);
        init();
        getOwnAllCatalog();
    }

    private void init() {
        // The list comes from the "resBasicList" serializable extra, so the caller must supply it
        // under that key.
        resBasicList = (List<BatchMoveResourceModel.ResBasicListBean>) getIntent().getSerializableExtra("resBasicList");
        batchMoveResourceModel.setResBasicList(resBasicList);
        tvTitle.setText("移动到");
        // Skin 10 uses a plain white background; any other skin value is mapped to a resource
        // through ResIdUtils.
        llBg.setBackground(getResources().getDrawable(Constants.SKIN == 10 ? R.color.colorWhite : ResIdUtils.getSkinResId(Constants.SKIN)));
        mAdapter = new MoveCatalogAdapter(R.layout.item_move_catalog);
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecycler);

        // The empty view is inflated against the RecyclerView's parent without attaching it, so it
        // takes that parent's layout params.
        View inflate = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(inflate);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a catalog descends into it: its children replace the list, and
                // selectById makes it the current catalog.
                GetOwnAllCatalogResponse getOwnAllCatalogResponse1 = (GetOwnAllCatalogResponse) adapter.getData().get(position);
                id = getOwnAllCatalogResponse1.getId();
                mAdapter.setNewData(selectById(id));
            }
        });
    }

    /**
     * 获取自己的所有目录
     */
    private void getOwnAllCatalog() {
        OkUtil.getRequets(Api.GetOwnAllCatalog, this, new JsonCallback<List<GetOwnAllCatalogResponse>>() {
            @Override
            public void onStart(Request<List<GetOwnAllCatalogResponse>, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<List<GetOwnAllCatalogResponse>> response) {
                getOwnAllCatalogResponseList = response.body();
                // An empty result leaves the adapter showing its empty view. Otherwise the
                // starting level is the children of the first catalog returned, which then becomes
                // the current catalog.
                if (!getOwnAllCatalogResponseList.isEmpty()) {
                    mAdapter.setNewData(selectById(getOwnAllCatalogResponseList.get(0).getId()));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * 判断父级目录ID==id的所有目录
     */
    private List<GetOwnAllCatalogResponse> selectById(int id) {
        List<GetOwnAllCatalogResponse> ownAllCatalogResponseList = new ArrayList<GetOwnAllCatalogResponse>();
        for (int i = 0; i < getOwnAllCatalogResponseList.size(); i++) {
            if (getOwnAllCatalogResponseList.get(i).getParentId() == id) {
                ownAllCatalogResponseList.add(getOwnAllCatalogResponseList.get(i));
            }
        }
        ParentId = id;
        Collections.reverse(ownAllCatalogResponseList);
        return ownAllCatalogResponseList;
    }

    /**
     * 判断当前目录父级目录Id
     */
    private int parentId(int id) {
        int parentId = 0;
        for (int i = 0; i < getOwnAllCatalogResponseList.size(); i++) {
            if (getOwnAllCatalogResponseList.get(i).getId() == id ) {
                parentId = getOwnAllCatalogResponseList.get(i).getParentId();
            }
        }
        return parentId;
    }

    /**
     * 判断父级目录ID==id的所有目录
     */
    private List<GetOwnAllCatalogResponse> selectByparentId(int id) {
        List<GetOwnAllCatalogResponse> ownAllCatalogResponseList = new ArrayList<GetOwnAllCatalogResponse>();
        for (int i = 0; i < getOwnAllCatalogResponseList.size(); i++) {
            if (getOwnAllCatalogResponseList.get(i).getParentId() == id) {
                ownAllCatalogResponseList.add(getOwnAllCatalogResponseList.get(i));
                ParentId = getOwnAllCatalogResponseList.get(i).getParentId();
            }
        }
        return ownAllCatalogResponseList;
    }

    @Override
    public void onBackPressed() {
        // Walks one level up. For example, with catalog 2 under 1 and 1 under 0, back from 2 shows
        // the children of 1, and a second back finds parent 0 and closes the activity.
        ParentId = parentId(ParentId);
        if (ParentId != 0) {
            mAdapter.setNewData(selectById(ParentId));
        }  else {
            finish();
        }
    }

    @OnClick({R.id.tv_right_top_bar,R.id.btn_cancel, R.id.btn_move})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right_top_bar:
                editTextDialog();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_move:
                postBatchMoveResource();
                break;
        }
    }

    /**
     * 弹出新建目录输入框
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("RestrictedApi")
    private void editTextDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setCancelable(true);
        builder.setTitle("新建目录");
        final EditText editText = new EditText(this);
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        editText.setHint("请输入新目录的名称");
        editText.setSingleLine(true);
        // This setView overload with spacing in pixels is a restricted support-library API, which
        // is why the lint suppression is present.
        builder.setView(editText, 50, 20, 50, 20);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = editText.getText().toString().trim();
                // A blank or whitespace-only name only shows a toast; the dialog still closes,
                // because the AlertDialog positive button dismisses it.
                if (TextUtils.isEmpty(name)) {
                    showToast("输入内容不能为空");
                    return;
                } else {
                    postCreateCatalog(name);
                }
            }
        });
        builder.show();
    }

    /**
     * 添加新目录
     * @param name 目录名称
     */
    private void postCreateCatalog(String name) {
        CreateCatalogModel createCatalogModel = new CreateCatalogModel();
        createCatalogModel.setParentId(ParentId);
        createCatalogModel.setCatalogName(name);
        String json = gson.toJson(createCatalogModel);
        OkUtil.postRequest(Api.CreateCatalog, this, json, new JsonCallback<CreateCatalogResponse>() {
            @Override
            public void onStart(Request<CreateCatalogResponse, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在创建");
            }

            @Override
            public void onSuccess(Response<CreateCatalogResponse> response) {
                // Only a flag of 1 with non-null data updates the list; any other response leaves
                // the screen as it was, with no message.
                if (response.body().getFlag() == 1 && response.body().getData() != null) {
                    ownAllCatalogResponse = new GetOwnAllCatalogResponse();
                    ownAllCatalogResponse.setId(response.body().getData().getId());
                    ownAllCatalogResponse.setParentId(response.body().getData().getParentId());
                    ownAllCatalogResponse.setName(response.body().getData().getName());
                    ownAllCatalogResponse.setDate(response.body().getData().getDate());
                    getOwnAllCatalogResponseList.add(ownAllCatalogResponse);
                    mAdapter.setNewData(selectById(ParentId));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * 移动资源到当前目录
     */
    private void postBatchMoveResource() {
        // The destination is the catalog whose contents are displayed, not a clicked item. Moving
        // right after the first load targets the first catalog returned.
        batchMoveResourceModel.setCatalogId(ParentId);
        String json = gson.toJson(batchMoveResourceModel);
        OkUtil.postRequest(Api.BatchMoveResource, this, json, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在移动");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // On flag 1 the other screen is notified through EventBus and this activity
                // finishes. Any other flag only dismisses the loading dialog.
                if (response.body().getFlag() == 1) {
                    showToast("移动完成");
                    EventBus.getDefault().post(new MainLayoutEvent(false,true,0));
                    finish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
