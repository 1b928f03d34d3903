/*
 * Read-only screen listing who may access one resource. init reads the resource from the intent,
 * styles the background by skin, shows the resource's name and icon, and attaches a
 * MemberLimitDisplayAdapter built with the resource's type code. getResPrivacy then posts that
 * type code and the resource id as JSON to Api.GetResPrivacy and gives the returned list to the
 * adapter. A loading indicator spans the request from onStart to onFinish, and the adapter's empty
 * view shows when the list is empty.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MemberLimitDisplayAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResPrivacyBean;
import com.bravario.oursky.bean.GetResPrivacyModel;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;

import java.util.ArrayList;
import java.util.List;

public class LimitDisplayActivity extends BaseActivity {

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
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_setAll)
    TextView tvSetAll;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    MemberLimitDisplayAdapter mAdapter;
    List<MemberBean> memberListSelect;
    List<MemberBean> memberBeanList;
    /**
     * Starts as an empty list in init and is replaced as a whole on a successful response.
     */
    List<GetResPrivacyBean> getResPrivacyBeanList;
    private GetResourceListPrespone resourceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_set);
        ButterKnife.bind(this);
        init();
        getResPrivacy();
    }

    private void init() {
        getResPrivacyBeanList = new ArrayList<>();
        // Skin 10 gets a plain white background and keeps the default name color. Every other skin
        // uses its drawable and switches the name text to white.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        memberBeanList = (List<MemberBean>) getIntent().getSerializableExtra("memberListSelect");
        resourceBean = (GetResourceListPrespone) getIntent().getSerializableExtra("resourceBean");
        // The adapter gets its type once, here. getResPrivacy calls getResType again, so both
        // depend on the same mapping and cannot drift apart.
        Integer resType = getResType(resourceBean.getExtension());
        tvName.setText(resourceBean.getCustomName());
        // The icon lookup lowercases the extension, but getResType compares case by case. So
        // ".BLOG" gets the blog icon yet type 1.
        imgPic.setImageResource(ResIdUtils.getPictureResId(resourceBean.getExtension().toLowerCase()));
        tvTitle.setText("查看权限");
        // Hidden because this screen only displays permissions.
        tvSetAll.setVisibility(View.GONE);
        mAdapter = new MemberLimitDisplayAdapter(R.layout.item_limit_set_member,
                resType);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The parent is passed so the layout params resolve, but attachToRoot is false because the
        // adapter adds the empty view itself.
        View inflate = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(inflate);
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Only the back button acts. Clicks on tv_setAll or mRecycler fall through the switch with no
     * effect.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.tv_setAll, R.id.mRecycler})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                this.finish();
                break;
        }
    }

    /**
     * ".catalog" maps to 0, ".blog" to 2, and anything else to 1, ".pdf" for example. A null
     * extension throws NullPointerException.
     */
    private Integer getResType(String extension) {
        Integer resType;
        if (extension.equals(".catalog")) {
            resType = 0;
        } else if (extension.equals(".blog")) {
            resType = 2;
        } else {
            resType = 1;
        }
        return resType;
    }

    /**
     * The body carries the same type code and resource id that init used for the adapter.
     */
    private void getResPrivacy() {
        GetResPrivacyModel userBean = new GetResPrivacyModel();
        userBean.setResType(getResType(resourceBean.getExtension()));
        userBean.setResId(resourceBean.getId());
        Gson gson = new Gson();
        String loginJson = gson.toJson(userBean);
        OkUtil.postRequest(Api.GetResPrivacy, this, loginJson, new JsonCallback<List<GetResPrivacyBean>>() {

            @Override
            public void onStart(Request<List<GetResPrivacyBean>, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<List<GetResPrivacyBean>> response) {
                // The server's list replaces local state, and setNewData refreshes the rows. An
                // empty list shows the empty view inflated in init.
                getResPrivacyBeanList = response.body();
                mAdapter.setNewData(getResPrivacyBeanList);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
