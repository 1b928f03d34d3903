/*
 * Lists every phone-book group and lets the user open or rename one. onCreate binds the views, and
 * init sets up the background, title, list, the tap handler and the long-press handler. It then
 * shows the spinner and calls onRefresh, which loads all groups and replaces the adapter data, and
 * the spinner is cleared when that request finishes. Tapping a group opens ClassMemberActivity
 * with that group as an extra. A long press opens a rename dialog whose confirm button posts the
 * URL-encoded new name with the group's id. When the reply's flag is 1, the full list is fetched
 * again, so the change is seen only after that reload.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PhoneBookClassAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.PhoneBookClassBean;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ClassifyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    PhoneBookClassBean phoneBookClassBean;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    PhoneBookClassAdapter mAdapter;
    /**
     * Created on first use and then reused. Each dialog call sets the title, view and both buttons
     * again before showing, so no earlier listener or EditText is kept.
     */
    private AlertDialog.Builder builder;
    private int itemPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        ButterKnife.bind(this);
        init();
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getAllClass();
    }

    public void setRefreshing(final boolean isRefreshing) {
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(isRefreshing);
                }
            }
        });
    }

    private void init() {
        int skinInt = Integer.valueOf(SharedPreUtils.getInstance(this).getSkin());
        if (skinInt == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(skinInt)));
        }
        // The title is a fixed string, unlike ClassMemberActivity, which takes its title from the
        // group.
        tvTitle.setText("群组");
        mAdapter = new PhoneBookClassAdapter(R.layout.item_phonebook_class);
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecycler);
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        View view = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(view);
        // bindToRecyclerView has already attached the adapter, so this call sets the same adapter
        // again.
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClassifyActivity.this, ClassMemberActivity.class);
                // The bean is passed under the key that ClassMemberActivity reads in its init,
                // where it must be non-null.
                intent.putExtra("phoneBookClassBean", mAdapter.getItem(position));
                startActivity(intent);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                editTextDialog(position);
                // Returning true consumes the long press, so the tap handler does not also open
                // the group.
                return true;
            }
        });
    }

    private void getAllClass() {
        // Fetches the complete group list with no parameters. The same call serves
        // pull-to-refresh, the first load and the reload after a rename.
        OkUtil.getRequets(Api.GetAllClass, this, new JsonCallback<List<PhoneBookClassBean>>() {
            @Override
            public void onStart(Request<List<PhoneBookClassBean>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<List<PhoneBookClassBean>> response) {
                // The adapter is replaced with whatever arrives, so an empty result clears the
                // list and shows the empty view.
                if (response != null) {
                    List<PhoneBookClassBean> phoneBookClassBeans = response.body();
                    mAdapter.setNewData(phoneBookClassBeans);
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure alike, so the spinner never stays on once a load
                // ends.
                super.onFinish();
                setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        finish();
    }

    /**
     * setView with spacing arguments is marked as restricted API in the support library, which is
     * why the lint suppression is needed.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog(final int position) {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setCancelable(true);
        builder.setTitle("重命名");
        final EditText editText = new EditText(this);
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        // The spacing values are 50 left, 20 top, 50 right and 20 bottom around the EditText.
        builder.setView(editText, 50, 20, 50, 20);
        // position indexes the adapter data as it is when the dialog opens, and the class id is
        // taken at that moment for the confirm handler.
        editText.setText(mAdapter.getData().get(position).getName());
        final int classId = mAdapter.getData().get(position).getId();
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // Surrounding spaces are trimmed, so "  " counts as empty. An empty name
                        // only shows a toast and sends nothing, and the dialog still closes, as
                        // AlertDialog buttons do by default.
                        String content = editText.getText()
                                .toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ClassifyActivity.this.showToast("命名不能为空");
                            return;
                        }
                        // classId was captured when the dialog opened, so a reload while the
                        // dialog is up does not change which group gets renamed.
                        editClass(classId, content);


                    }

                });
        builder.show();
    }

    /**
     * Posts the rename with the id in the path and the name in the query string, and shows a
     * blocking loader for the whole request.
     */
    private void editClass(int classId, String name) {
        // The new name goes into the query string, so it must be URL-encoded
        String encodedName;
        try {
            // URLEncoder uses form encoding: "Team A" becomes "Team+A", and non-ASCII characters
            // become %XX bytes of their UTF-8 form.
            encodedName = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedName = name;
        }
        // For example, classId 7 and the name "Team A" produce Api.EditClass +
        // "/7?newName=Team+A".
        OkUtil.postRequest(Api.EditClass + "/" + classId + "?newName=" + encodedName, this, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("请稍等");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // A flag of 1 triggers a full reload so the new name appears. Any other flag shows
                // a failure toast and leaves the list as it is.
                if (response.body().getFlag() == 1) {
                    getAllClass();

                } else {
                    showToast("设置失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loader opened in onStart is closed here, after the request ends on either
                // path.
                dismissLoading();
            }
        });
    }
}
