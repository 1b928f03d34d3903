/*
 * Lets the user choose a destination catalog for a batch of resources passed in the launching
 * intent, then posts the batch move to the server. Catalogs are browsed as a breadcrumb of tabs
 * over a ViewPager. One fetch loads every catalog, and the entries with parentId 0 form the root
 * tab. A MoveCatalogEvent appends a tab and page for the catalog opened, a PostionEvent trims
 * everything after a tapped tab, and back removes the selected tab. titleList and
 * moveCatalogFragments are kept index-aligned with the tabs, and the selected tab's catalog id is
 * both the move target and the parent for new catalogs.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MoveCatalogPagerAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.BatchMoveResourceModel;
import com.bravario.oursky.bean.CreateCatalogModel;
import com.bravario.oursky.bean.CreateCatalogResponse;
import com.bravario.oursky.bean.GetOwnAllCatalogResponse;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.CreateCatalogEvent;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.bean.event.MoveCatalogEvent;
import com.bravario.oursky.bean.event.PostionEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.fragment.MoveCatalogFragment;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoveCatalogActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btn_move)
    AppCompatButton btnMove;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    AlertDialog.Builder builder;

    /**
     * Flat list of every catalog the server returned. It is replaced wholesale by the fetch
     * response, grows when a catalog is created, and is handed to the pager adapter alongside
     * titleList.
     */
    List<GetOwnAllCatalogResponse> getOwnAllCatalogResponseList = new ArrayList<>();
    /**
     * Breadcrumb trail: entry i is the catalog shown by tab i, so its size and order must match
     * the tabs and moveCatalogFragments.
     */
    List<GetOwnAllCatalogResponse> titleList = new ArrayList<>();
    MoveCatalogPagerAdapter moveCatalogPagerAdpter;
    List<MoveCatalogFragment> moveCatalogFragments;

    /**
     * Request body for the move: the resource list is set once in onCreate, and the catalog id is
     * set only when the move button is pressed.
     */
    BatchMoveResourceModel batchMoveResourceModel = new BatchMoveResourceModel();
    List<BatchMoveResourceModel.ResBasicListBean> resBasicList = new ArrayList<>();

    BatchMoveResourceModel.ResBasicListBean resBasicListBean = new BatchMoveResourceModel.ResBasicListBean();
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_move_to_catalog);
        ButterKnife.bind(this);
        // Unchecked cast of the serialized extra; if the extra is absent, both resBasicList and
        // the model's list become null.
        resBasicList = (List<BatchMoveResourceModel.ResBasicListBean>) getIntent().getSerializableExtra("resBasicList");
        batchMoveResourceModel.setResBasicList(resBasicList);
        initView();

        // Asynchronous, so titleList, the adapter and moveCatalogFragments stay unset until the
        // response arrives.
        getOwnAllCatalog();

    }

    private void addTabToTabLayout() {
        // Only the first root entry is used; this requires at least one catalog with parentId 0.
        // The same object held in getOwnAllCatalogResponseList gets its name overwritten with the
        // fixed root label.
        titleList = selectById(0);
        titleList.get(0).setName("我的暗室");
        tabs.addTab(tabs.newTab().setText(titleList.get(0).getName() + " >"));
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void setupWithViewPager() {
        // Starts with a single page to match the single root tab; each drilled-in catalog later
        // adds one fragment.
        moveCatalogFragments = new ArrayList<>();
        moveCatalogFragments.add(new MoveCatalogFragment());
        moveCatalogPagerAdpter = new MoveCatalogPagerAdapter(getSupportFragmentManager());
        moveCatalogPagerAdpter.addTitlesAndFragments(titleList, getOwnAllCatalogResponseList, moveCatalogFragments);
        viewPager.setAdapter(moveCatalogPagerAdpter);
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Linear scan that returns the matching objects themselves, in server order, or an empty list.
     * Example: parentIds [0, 3, 0] with parentId 0 yield the first and third entries.
     */
    private List<GetOwnAllCatalogResponse> selectById(int parentId) {
        List<GetOwnAllCatalogResponse> reqSendViewModelList = new ArrayList<>();
        for (int i = 0; i < getOwnAllCatalogResponseList.size(); i++) {
            if (getOwnAllCatalogResponseList.get(i).getParentId() == parentId) {
                reqSendViewModelList.add(getOwnAllCatalogResponseList.get(i));
            }
        }
        return reqSendViewModelList;
    }

    private void initView() {
        tvTitle.setText("移动到");
        // Skin value 10 gets a plain white background; every other value is mapped to a drawable
        // by ResIdUtils.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
    }

    private void getOwnAllCatalog() {
        OkUtil.getRequets(Api.GetOwnAllCatalog, this, new JsonCallback<List<GetOwnAllCatalogResponse>>() {
            @Override
            public void onSuccess(Response<List<GetOwnAllCatalogResponse>> response) {
                getOwnAllCatalogResponseList = response.body();
                // An empty response builds no tabs, adapter or fragment list, leaving those fields
                // null.
                if (!getOwnAllCatalogResponseList.isEmpty()) {
                    addTabToTabLayout();
                    setupWithViewPager();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MoveCatalogEvent event) {
        // Opening the catalog that the selected tab already shows is ignored, so the same level is
        // not appended twice.
        if (event.getId() == titleList.get(tabs.getSelectedTabPosition()).getId())
            return;
        GetOwnAllCatalogResponse ownAllCatalogResponse = new GetOwnAllCatalogResponse();
        ownAllCatalogResponse.setName(event.getName());
        ownAllCatalogResponse.setId(event.getId());
        ownAllCatalogResponse.setParentId(event.getParentId());
        // All three lists grow together, and the adapter receives the updated lists before it is
        // notified.
        titleList.add(ownAllCatalogResponse);
        tabs.addTab(tabs.newTab().setText(event.getName() + " >"));//添加标题
        moveCatalogFragments.add(new MoveCatalogFragment());
        moveCatalogPagerAdpter.addTitlesAndFragments(titleList, getOwnAllCatalogResponseList, moveCatalogFragments);
        moveCatalogPagerAdpter.notifyDataSetChanged();
        // Selecting the new last tab is posted with a 100 ms delay instead of being done at once,
        // so that it runs after the current tab and pager update has been handled.
        tabs.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabs.getTabAt(titleList.size() - 1).select();
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PostionEvent event) {
        final int position = event.getPosition();
        // leng counts the tabs after the tapped one. Example: with 4 tabs and position 1, leng is
        // 2, so indices 3 then 2 are removed, leaving 0 and 1. Removing from the highest index
        // keeps the lower indices valid. The tab strip itself is not edited here; it follows the
        // adapter because it was set up with the pager.
        final int leng = tabs.getTabCount() - position - 1;
        for (int i = leng; i > 0; i--) {
            titleList.remove(position + i);
            moveCatalogFragments.remove(position + i);
        }
        moveCatalogPagerAdpter.addTitlesAndFragments(titleList, getOwnAllCatalogResponseList, moveCatalogFragments);
        moveCatalogPagerAdpter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first so that unregister is not called on a subscriber EventBus does
        // not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_right_top_bar, R.id.btn_cancel, R.id.btn_move})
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

    private void postBatchMoveResource() {
        // The destination is always the catalog of the currently selected tab.
        batchMoveResourceModel.setCatalogId(titleList.get(tabs.getSelectedTabPosition()).getId());
        final String json = gson.toJson(batchMoveResourceModel);
        OkUtil.postRequest(Api.BatchMoveResource, this, json, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在移动");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Only flag 1 counts as success; any other flag leaves the activity open with no
                // message. The loading indicator is dismissed in onFinish either way.
                if (response.body().getFlag() == 1) {
                    showToast("移动完成");
                    EventBus.getDefault().post(new MainLayoutEvent(false, true, 0));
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

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog() {
        // The builder is reused across openings, but a fresh EditText and a fresh listener are set
        // each time, so the positive button reads the current dialog's text.
        if (builder == null)
            builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("新建目录");
        final EditText editText = new EditText(this);
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        editText.setHint("请输入新目录的名称");
        editText.setSingleLine(true);
        // Insets the field by 50 px left and right and 20 px top and bottom; this setView overload
        // is restricted API, hence the SuppressLint.
        builder.setView(editText, 50, 20, 50, 20);

        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String catalogName = editText.getText().toString().trim();
                // Blank or whitespace-only names are dropped silently, and the dialog still
                // closes.
                if (TextUtils.isEmpty(catalogName))
                    return;
                postCreateCatalog(catalogName);
            }
        });
        builder.show();
    }

    private void postCreateCatalog(String catalogName) {
        CreateCatalogModel createCatalogModel = new CreateCatalogModel();
        // A new catalog is created under the catalog of the selected tab.
        createCatalogModel.setParentId(titleList.get(tabs.getSelectedTabPosition()).getId());
        createCatalogModel.setCatalogName(catalogName);
        final String json = gson.toJson(createCatalogModel);
        OkUtil.postRequest(Api.CreateCatalog, this, json, new JsonCallback<CreateCatalogResponse>() {
            @Override
            public void onStart(Request<CreateCatalogResponse, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在创建");
            }

            @Override
            public void onSuccess(Response<CreateCatalogResponse> response) {
                if (response.body().getFlag() == 1) {
                    // A successful response with no data is ignored. Otherwise the new catalog is
                    // added to the flat list and broadcast as a CreateCatalogEvent.
                    if (response.body().getData() != null) {
                        ownAllCatalogResponse = new GetOwnAllCatalogResponse();
                        ownAllCatalogResponse.setId(response.body().getData().getId());
                        ownAllCatalogResponse.setParentId(response.body().getData().getParentId());
                        ownAllCatalogResponse.setName(response.body().getData().getName());
                        ownAllCatalogResponse.setDate(response.body().getData().getDate());
                        getOwnAllCatalogResponseList.add(ownAllCatalogResponse);
                        EventBus.getDefault().post(new CreateCatalogEvent(ownAllCatalogResponse.getId(), ownAllCatalogResponse.getName(), ownAllCatalogResponse.getParentId(), ownAllCatalogResponse.getDate()));
                    }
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
     * Holds the most recently created catalog and is written only in postCreateCatalog's success
     * callback.
     */
    GetOwnAllCatalogResponse ownAllCatalogResponse;


    @Override
    public void onBackPressed() {
        // With more than one tab, the selected tab is removed. leng is then measured from
        // whichever tab TabLayout selects next; when it is positive, the entry at selection +
        // leng, which is the last index, is dropped from both lists. With a single tab left, the
        // activity closes.
        if (tabs.getTabCount() > 1) {
            tabs.removeTabAt(tabs.getSelectedTabPosition());
            int leng = tabs.getTabCount() - tabs.getSelectedTabPosition() - 1;
            if (leng > 0) {
                titleList.remove(tabs.getSelectedTabPosition() + leng);
                moveCatalogFragments.remove(tabs.getSelectedTabPosition() + leng);
            }
            moveCatalogPagerAdpter.notifyDataSetChanged();
        } else
            finish();
    }
}
