/*
 * Shows an address-book screen as two tabs in a ViewPager: a member list and an organization view.
 * The toolbar's back button closes the activity. Its manage checkbox appears only off the first
 * page and posts an IsDelectEvent on the default EventBus each time it toggles. Views are bound
 * with ButterKnife in both initView and onCreateView, and each binding keeps its own Unbinder,
 * which onDestroyView releases. Each time the fragment resumes, onResume recolors the background
 * and tab text from the stored skin setting.
 */
package com.bravario.oursky.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravario.oursky.R;
import com.bravario.oursky.adapter.AddressGroupChatAdapter;
import com.bravario.oursky.adapter.AddressInstitutionAdapter;
import com.bravario.oursky.adapter.AdressPagerAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetGroupChatListResponse;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.event.IsDelectEvent;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddressInstitutionFragment extends BaseFragment {


    public AddressInstitutionFragment() {
        // Required empty public constructor
    }

    /**
     * unbinder is set in initView and unbinder1 in onCreateView. onDestroyView calls unbind on
     * both, so both assignments must have happened before the view is destroyed.
     */
    Unbinder unbinder, unbinder1;
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.tb_tab)
    TabLayout tbTab;
    @BindView(R.id.cbx_right_top_bar)
    AppCompatCheckBox cbxRightTopBar;
    @BindView(R.id.vp_viewpage)
    ViewPager vpViewpage;
    List<Fragment> fragmentList;

    AdressPagerAdapter pagerAdapter;
    AddressGroupChatAdapter groupChatAdpter;
    AddressInstitutionAdapter institutionAdpter;
    List<GetGroupChatListResponse> getGroupChatListResponses;
    List<GetMyCompanyResponse> getMyCompanyResponseList = new ArrayList<>();
    GetMyCompanyResponse CompanyBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static AddressInstitutionFragment newInstance() {
        return new AddressInstitutionFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_institution, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        //皮肤
        SharedPreUtils.getInstance(getContext()).getSkin();
        // The skin setting is read as a string, so a value that is not a decimal integer makes
        // Integer.valueOf throw NumberFormatException here.
        int skinId = Integer.valueOf(SharedPreUtils.getInstance(getContext()).getSkin());
        // Skin id 10 gives a white background with black unselected and blue selected tab text.
        // Any other id takes its background drawable from ResIdUtils.getSkinResId and uses white
        // for unselected tab text.
        if (skinId == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tbTab.setTabTextColors(getResources().getColor(R.color.textColorBlack), getResources().getColor(R.color.textColorBlue));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(skinId)));
            tbTab.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.textColorBlue));
        }
    }

    private void init() {
        ivLeftTopBar.setVisibility(View.VISIBLE);
        tvTitle.setText("通讯录");
        cbxRightTopBar.setText("管理");
        // The titles and fragments are built in matching order. Index 0 holds the member-list
        // title and AdressMemberFragment, and index 1 holds the organization title and
        // AddressCombinationFragment.
        List<String> stringList = new ArrayList<String>();
        stringList.add("成员列表");
        stringList.add("组织架构");
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new AdressMemberFragment());
        fragmentList.add(new AddressCombinationFragment());
        //viewpage适配器
        pagerAdapter = new AdressPagerAdapter(getChildFragmentManager(), stringList, fragmentList);
        vpViewpage.setAdapter(pagerAdapter);
        // Called after setAdapter so that the tabs are created from the adapter's pages.
        tbTab.setupWithViewPager(vpViewpage);
        // The cast assumes the TabLayout's first child is a LinearLayout; any other child type
        // throws ClassCastException. Dividers are drawn only between that layout's children, inset
        // by 15dp converted to pixels.
        LinearLayout linearLayout = (LinearLayout) tbTab.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_tab_divider));
        linearLayout.setDividerPadding(dip2px(15));
        vpViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The manage checkbox is hidden on page 0 and shown on every other page.
                if (position == 0) {
                    cbxRightTopBar.setVisibility(View.GONE);
                } else {
                    cbxRightTopBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        cbxRightTopBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking sets the label to 完成 and posts IsDelectEvent(true). Unchecking restores
                // 管理 and posts false, so subscribers receive the current checked state on every
                // toggle.
                if (b) {
                    cbxRightTopBar.setText("完成");
                    EventBus.getDefault().post(new IsDelectEvent(true));
                } else {
                    cbxRightTopBar.setText("管理");
                    EventBus.getDefault().post(new IsDelectEvent(false));
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
    }

    /**
     * Converts density-independent pixels to pixels and adds 0.5 before truncation to round to the
     * nearest pixel. With density 2.0, 15 dip gives 30.5, which becomes 30; with density 1.5 it
     * gives 23.0, which becomes 23.
     */
    public int dip2px(int dip) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class into the same fields a second time, and keeps
        // that Unbinder separate from the one made in initView.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        // The back button finishes the hosting activity rather than just leaving this fragment.
        getActivity().finish();
    }
}
