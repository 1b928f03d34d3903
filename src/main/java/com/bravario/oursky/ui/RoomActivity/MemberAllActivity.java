/*
 * Shows the user's companies as tabs on a ViewPagerSlide, with one MemberListFragment page per
 * company. onCreate applies the skin background, then getMyCompany fetches the company list. On
 * success, setupWithViewPager builds the pager and links the tabs. After that, addTabToTabLayout
 * gives each tab a custom icon-and-name view and keeps that view's selected state in step with the
 * pager. Both methods loop over getMyCompanyResponseList, which they share.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MemberAllPagerAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.fragment.MemberListFragment;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class MemberAllActivity extends BaseActivity {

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
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ll_resource_top)
    LinearLayout llResourceTop;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    private AlertDialog.Builder builder;
    /**
     * Reused as a loop variable in addTabToTabLayout; it is left holding the last tab processed.
     */
    TabLayout.Tab tab;

    /**
     * Starts empty, so loops over it do nothing before the response arrives; the whole list is
     * replaced on success.
     */
    List<GetMyCompanyResponse> getMyCompanyResponseList = new ArrayList<>();

    MemberAllPagerAdapter fmPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_all);
        ButterKnife.bind(this);
        init();
        getMyCompany();
    }

    private void init() {
        tvTitle.setText("成员");
        // Skin value 10 uses a white background; any other value uses that skin's drawable.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
        }
    }



    private void getMyCompany() {
        // Only onSuccess is overridden. Without a successful response the pager gets no adapter
        // and no tabs are built.
        OkUtil.getRequets(Api.GetMyCompany, this, new JsonCallback<List<GetMyCompanyResponse>>() {
            @Override
            public void onSuccess(Response<List<GetMyCompanyResponse>> response) {
                getMyCompanyResponseList = response.body();
                // Order matters: setupWithViewPager creates the tabs, and addTabToTabLayout then
                // fetches them with getTabAt.
                setupWithViewPager();
                addTabToTabLayout();
            }
        });
    }

    private void addTabToTabLayout() {
        for (int i = 0; i < getMyCompanyResponseList.size(); i++) {
            // Relies on setupWithViewPager having just created a tab at each index, one per
            // company.
            tab = tabs.getTabAt(i);
            tab.setCustomView(fmPagerAdapter.getCustomView(i));
            // The first tab is already selected before the listener below is added, so its
            // selected state is set here by hand.
            if (i == 0) {
                ((ImageView) tab.getCustomView().findViewById(R.id.img_tab_pic)).setSelected(true);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_name)).setSelected(true);

            }

            // Selecting a tab marks its icon and name as selected and moves the pager to that
            // page. Unselecting clears those flags, so the item layout's state styling follows the
            // active tab.
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ((ImageView) tab.getCustomView().findViewById(R.id.img_tab_pic)).setSelected(true);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_name)).setSelected(true);
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                    ((ImageView) tab.getCustomView().findViewById(R.id.img_tab_pic)).setSelected(false);
                    ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_name)).setSelected(false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }

    /**
     * Creates one empty MemberListFragment per company, with no arguments. For example, three
     * companies give three fragments and three tabs, and fragment i is handed to the adapter next
     * to company i in the same order.
     */
    private void setupWithViewPager() {
        List<MemberListFragment> memberListFragmentList = new ArrayList<>();

        for (int i = 0; i < getMyCompanyResponseList.size(); i++) {
            memberListFragmentList.add(new MemberListFragment());
        }

        fmPagerAdapter = new MemberAllPagerAdapter(
                getSupportFragmentManager(), this);
        fmPagerAdapter.addTitlesAndFragments(getMyCompanyResponseList, memberListFragmentList);
        viewPager.setAdapter(fmPagerAdapter);
        // Linking rebuilds the tab list from the adapter, so any custom tab views must be applied
        // after this call.
        tabs.setupWithViewPager(viewPager);

    }

    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
        }
    }
}
