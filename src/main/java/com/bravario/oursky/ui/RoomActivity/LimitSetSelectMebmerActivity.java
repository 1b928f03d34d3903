/*
 * Lets the user pick one or more company members for a resource, then forwards those members and
 * that resource to LimitSetActivity. The resource arrives as the intent extra "resourceBean".
 * onCreate binds the views and calls init, which styles the page, shows the resource's name and
 * icon, and sets up a list where a tap toggles a row. getMemberList then fills that list from
 * Api.GetMembersForCompany. Selection is kept only as the select flag on each MemberBean in the
 * adapter's data, and the next-step button reads those flags when pressed.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MemberListSelectAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.ResIdUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LimitSetSelectMebmerActivity extends BaseActivity {

    /**
     * Holds the member list from the last successful response; the same list is handed to the
     * adapter for display.
     */
    List<MemberBean> memberBeanList;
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
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    MemberListSelectAdapter mAdapter;
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Resource read from the launching intent in init and passed unchanged to the next screen.
     */
    GetResourceListPrespone resourceBean;
    /**
     * Rebuilt on each next-step click from the flagged members; init creates it so the click
     * handler can clear it.
     */
    List<MemberBean> memberListSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limit_set_select_mebmer);
        ButterKnife.bind(this);
        // init must run first, because the response callback in getMemberList writes into
        // mAdapter, which init creates.
        init();
        getMemberList();
    }

    private void init() {
        // Skin value 10 gets a plain white background and keeps the default name colour. Any other
        // value uses that skin's drawable and switches the name to white text.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        // The caller must supply a GetResourceListPrespone under "resourceBean"; the name and icon
        // lines below read it directly.
        resourceBean = (GetResourceListPrespone) getIntent().getSerializableExtra("resourceBean");
        tvName.setText(resourceBean.getCustomName());
        // The extension is lowercased before the icon lookup, so "PDF" and "pdf" resolve to the
        // same picture.
        imgPic.setImageResource(ResIdUtils.getPictureResId(resourceBean.getExtension().toLowerCase()));
        memberListSelect = new ArrayList<>();
        tvTitle.setText("权限设置");
        tvRightTopBar.setText("下一步");
        tvRightTopBar.setVisibility(View.VISIBLE);
        mAdapter = new MemberListSelectAdapter(R.layout.item_member_select);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The parent is passed only for layout parameters and the view is not attached here,
        // because the adapter places the empty view itself.
        View view = getLayoutInflater().inflate(R.layout.empty_data_activity,
                (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(view);
        mRecycler.setAdapter(mAdapter);


        // A tap flips that member's select flag in place and rebinds every row. No separate
        // selection set exists, so the flag on the bean is the only record of the choice.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter.getData().get(position).isSelect()) {
                    mAdapter.getData().get(position).setSelect(false);
                } else {
                    mAdapter.getData().get(position).setSelect(true);
                }
                mAdapter.notifyDataSetChanged();


            }
        });
    }

    /**
     * Sends an empty parameter map. The loading indicator appears on start and is dismissed in
     * onFinish, which OkGo calls after success or error. If the request fails, the list keeps
     * showing the empty view.
     */
    private void getMemberList() {
        HashMap<String, String> params = new HashMap<>();
        OkUtil.getRequets(Api.GetMembersForCompany, this, params, new JsonCallback<List<MemberBean>>() {
            @Override
            public void onStart(Request<List<MemberBean>, ? extends Request> request) {
                super.onStart(request);
                showLoading("加载中");
            }

            @Override
            public void onSuccess(Response<List<MemberBean>> response) {
                memberBeanList = response.body();
                mAdapter.setNewData(memberBeanList);
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }

    /**
     * Back closes the screen; next collects the flagged members and moves on.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                // Cleared first so that repeated presses do not carry members over from an earlier
                // click.
                memberListSelect.clear();
                // Keeps the adapter's order. For example, with three members where the first and
                // third are flagged, the result is [first, third].
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()) {
                        memberListSelect.add(mAdapter.getData().get(i));
                    }
                }
                // With nothing flagged the press does nothing and the screen stays open. Otherwise
                // this screen finishes after starting LimitSetActivity, so going back from there
                // skips this picker.
                if (memberListSelect.size() > 0) {
                    Intent intent = new Intent(this, LimitSetActivity.class);
                    // The cast compiles because ArrayList implements Serializable. Each MemberBean
                    // must also be serializable for the extra to be written.
                    intent.putExtra("memberListSelect", (Serializable) memberListSelect);
                    intent.putExtra("resourceBean", resourceBean);
                    startActivity(intent);
                finish();
                }

                break;
        }
    }
}
