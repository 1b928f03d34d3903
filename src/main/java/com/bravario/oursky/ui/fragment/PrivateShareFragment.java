/*
 * Builds the cloud page's tabs from the server's company list. initView inflates and binds the
 * layout, and initData requests Api.GetMyCompany. On success, setupViewPager puts a locally built
 * entry in front and hands the list to PrivateRoomPagerAdapter, and each tab then gets the
 * adapter's custom view for its position. onDestroyView unbinds the views and cancels any request
 * still tagged with this fragment.
 */
package com.bravario.oursky.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PrivateRoomPagerAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 云盘: the cloud page of MainActivity. Tab 0 is the personal cloud, every other tab a company space
 * from GetMyCompany.
 */
public class PrivateShareFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Returned by ButterKnife.bind in initView and used once in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_share, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitle.setText("云盘");
        return view;
    }

    @Override
    protected void initData() {
        OkUtil.getRequets(Api.GetMyCompany, this, new JsonCallback<List<GetMyCompanyResponse>>() {
            @Override
            public void onSuccess(Response<List<GetMyCompanyResponse>> response) {
                setupViewPager(response.body());
            }
        });
    }

    private void setupViewPager(List<GetMyCompanyResponse> list) {
        // This entry has only a name and the user's stored head picture; it carries nothing from
        // the server.
        GetMyCompanyResponse my = new GetMyCompanyResponse();
        my.setEnterName("我的云盘");
        my.setEnterHeadpic(SharedPreUtils.getInstance(getContext()).getHeadpic());
        // Inserting at 0 shifts each company one place, so a reply of two companies gives three
        // tabs, with the companies at 1 and 2.
        list.add(0, my);
        PrivateRoomPagerAdapter adapter = new PrivateRoomPagerAdapter(getChildFragmentManager(), getContext());
        // The adapter only counts this list; it makes its pages itself.
        adapter.addTitlesAndFragments(list, new ArrayList<Fragment>(Collections.<Fragment>nCopies(list.size(), null)));
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        // Custom views are set after setupWithViewPager, which creates one tab per adapter page,
        // so getTabAt finds a tab for each index.
        for (int i = 0; i < list.size(); i++) {
            tabs.getTabAt(i).setCustomView(adapter.getCustomView(i));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancelling the tagged request keeps a late reply from calling setupViewPager on views
        // that are already unbound.
        OkGo.getInstance().cancelTag(this);
    }
}
