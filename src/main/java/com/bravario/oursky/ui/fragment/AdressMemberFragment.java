/*
 * Lists the company's members in a RecyclerView under a SwipeRefreshLayout, fetching them from
 * Api.GetMembersForCompany. initView binds the views, configures the adapter and immediately
 * starts a refresh, and a pull gesture repeats the same request through onRefresh. The request
 * callback replaces the adapter's data when the body is non-null and stops the spinner in
 * onFinish.
 */
package com.bravario.oursky.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MemberListAllAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;

import java.util.ArrayList;
import java.util.List;

public class AdressMemberFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    Unbinder unbinder;
    MemberListAllAdapter mAdapter;
    /**
     * Replaced by the response body on each success, so it becomes null when the body is null; the
     * adapter keeps its previous data in that case.
     */
    List<MemberBean> memberBeanList = new ArrayList<>();


    public static AdressMemberFragment newInstance(String param1, String param2) {
        AdressMemberFragment fragment = new AdressMemberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on mAdapter having been created by init during initView.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_adress_member, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        init();
        // The spinner is switched on by hand because calling onRefresh directly does not start the
        // SwipeRefreshLayout's own indicator.
        setRefreshing(true);
        onRefresh();
        return rootView;
    }

    @Override
    protected void initData() {
    }

    private void init() {
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        mAdapter = new MemberListAllAdapter(R.layout.item_member);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated against the RecyclerView's parent so the empty view gets that parent's layout
        // params without being attached to it.
        View empty = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(empty);
        View header = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mRecycler.setAdapter(mAdapter);
    }

    private void getMemberList() {
        OkUtil.getRequets(Api.GetMembersForCompany, this, new JsonCallback<List<MemberBean>>() {
            @Override
            public void onStart(Request<List<MemberBean>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<List<MemberBean>> response) {
                memberBeanList = response.body();
                if (memberBeanList != null) {
                    mAdapter.setNewData(memberBeanList);
                }
            }

            @Override
            public void onFinish() {
                // Turns the spinner off in OkGo's onFinish, which follows both success and error.
                // This ends the indicator started in initView or by a pull gesture.
                setRefreshing(false);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        getMemberList();
    }

    /**
     * Posts the change to the view's message queue and checks mRefresh again inside the Runnable,
     * because unbind can null the field between posting and running. The outer check skips posting
     * once the view is already unbound.
     */
    public void setRefreshing(final boolean refreshing) {
        if (mRefresh == null) {
            return;
        }
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(refreshing);
                }
            }
        });
    }
}
