/*
 * Shows a tab strip over a swipeable pager whose tabs come from the server request made with tid
 * 1, one OurSkyFragment per returned entry, under a toolbar with score, search, examine and
 * sky_mine entries. initView binds the layout, shows the tab header, writes the score and starts
 * the request. The success callback builds the pager only while the fragment is still added, and
 * the finish callback dismisses the loading indicator. Score updates arrive as UpdateScoreEvent
 * through an EventBus subscription registered in onCreate and removed in onDestroyView right after
 * the views are unbound.
 */
package com.bravario.oursky.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.InteractFragmentPagerAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.GetTopNavByTabIdBean;
import com.bravario.oursky.bean.event.UpdateScoreEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.OurSkyActivity.SkyMineActivity;
import com.bravario.oursky.ui.index.LoginActivity;
import com.bravario.oursky.ui.index.MainActivity;
import com.bravario.oursky.util.Global;
import com.bravario.oursky.util.RouterUtils;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.view.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SkyInteractFragment extends BaseFragment {

    /**
     * Filled by ButterKnife when initView binds the layout and nulled by unbinder.unbind() in
     * onDestroyView; valid only between those two points.
     */
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_examine)
    TextView tv_examine;
    @BindView(R.id.img_sky_mine)
    TextView imgSkyMine;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ll_resource_top)
    LinearLayout llResourceTop;
    @BindView(R.id.fl_tabTop)
    FrameLayout flTabTop;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    List<GetMyCompanyResponse> getMyCompanyResponseList = new ArrayList<>();
    InteractFragmentPagerAdapter fmPagerAdapter;
    Unbinder unbinder;
    private Context context;
    private AlertDialog.Builder builder;

    private List<ImageItem> images;
    /**
     * Holds the tab entries from the latest successful response; it stays null until then, and
     * setupWithViewPager iterates over it.
     */
    private List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList;

    @Override
    protected void initData() {

    }

    /**
     * Carries no arguments; the tab id 1 is chosen inside initView.
     */
    public static SkyInteractFragment newInstance() {
        return new SkyInteractFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets onEvent receive score updates; onDestroyView removes the
        // subscription.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_our_sky_hudong, container, false);
        // Must run before initView() reads flTabTop and tv_score; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The pager stays empty when this view is returned and is filled only once the
        // asynchronous response comes back.
        getTopNavByTabId(1);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String skin = SharedPreUtils.getInstance(getContext()).getSkin();

        // Integer.valueOf parses the stored skin string as a decimal int, so a non-numeric value
        // throws NumberFormatException here.
        int skinId = Integer.valueOf(SharedPreUtils.getInstance(getContext()).getSkin()).intValue();
    }

    private void initView() {
        flTabTop.setVisibility(View.VISIBLE);
        // Shows the current score at start; onEvent makes the same call on later updates.
        Global.updateScoreSum(tv_score);
    }

    private void getMyCompany() {

        OkUtil.getRequets(Api.GetMyCompany, this,
                new JsonCallback<List<GetMyCompanyResponse>>() {

                    @Override
                    public void onSuccess(Response<List<GetMyCompanyResponse>> response) {
                        getMyCompanyResponseList.clear();
                        String imageUrl = SharedPreUtils.getInstance(getContext()).getHeadpic();
                        GetMyCompanyResponse myRoomItem = new GetMyCompanyResponse();
                        myRoomItem.setEnterHeadpic(imageUrl);
                        myRoomItem.setEnterId(0);
                        myRoomItem.setEnterName("我的暗室");

                        getMyCompanyResponseList.add(myRoomItem);
                        getMyCompanyResponseList.addAll(response.body());
                        if (!isAdded()) {
                            return;
                        }
                        setupWithViewPager();
                    }
                });
    }

    /**
     * Puts the tab id into the query as the string parameter tid, so 1 is sent as "1"; a
     * successful body becomes the tab list and triggers a pager rebuild.
     */
    private void getTopNavByTabId(Integer tid) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("tid", tid + "");
        OkUtil.getRequets(Api.GetTopNavByTabId, this,paramsMap,
                new JsonCallback<List<GetTopNavByTabIdBean>>() {
                    @Override
                    public void onStart(Request<List<GetTopNavByTabIdBean>, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<List<GetTopNavByTabIdBean>> response) {
                        if (response != null) {
                            getTopNavByTabIdBeanList = new ArrayList<>();
                            getTopNavByTabIdBeanList = response.body();
                        }
                        // Responses can land after the fragment is removed; then the pager setup,
                        // which uses the child fragment manager and the bound views, is skipped.
                        if (!isAdded()) {
                            return;
                        }
                        setupWithViewPager();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // In OkGo onFinish follows both success and error, so the loading
                        // indicator is dismissed whichever way the request ends.
                        dismissLoading();
                    }
                });
    }

    /**
     * One OurSkyFragment is created per tab entry, keeping both lists passed to the adapter the
     * same length; four entries give four pages. Each call replaces the previous adapter with a
     * new one.
     */
    private void setupWithViewPager() {
        List<Fragment> mContents = new ArrayList<>();
        for (int i = 0; i < getTopNavByTabIdBeanList.size(); i++) {
            mContents.add(new OurSkyFragment());
        }

        fmPagerAdapter = new InteractFragmentPagerAdapter(getChildFragmentManager(), this.getContext());
        fmPagerAdapter.addTitlesAndFragments(getTopNavByTabIdBeanList, mContents);
        viewPager.setAdapter(fmPagerAdapter);
        // Done after setAdapter so the TabLayout takes its tabs from the adapter's pages and
        // follows pager swipes.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields; unregistering straight after stops onEvent from
        // touching tv_score once it is null.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @OnClick({R.id.ll_score, R.id.img_sky_mine, R.id.ll_search, R.id.tv_examine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_score:
                RouterUtils.startSkyScoreActivity(getActivity());
                break;
            case R.id.img_sky_mine:
                //判断是否点击登陆
                Constants.AUTHORIZATION = SharedPreUtils.getInstance(getContext()).getAuthorization();
                // A null or empty stored token opens login; otherwise the token is kept in the
                // shared Constants.AUTHORIZATION and the role flag decides the target.
                if (TextUtils.isEmpty(Constants.AUTHORIZATION)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // equals compares case-sensitively, so only the exact value True leads to
                    // SkyMineActivity and every other value leads to MainActivity.
                    if (SharedPreUtils.getInstance(getContext()).getIsSuper().equals("True")) {
                        startActivity(new Intent(getContext(), SkyMineActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), MainActivity.class));
                    }
                }
                break;
            case R.id.ll_search:
                RouterUtils.startSkySearchActivity(getActivity());
                break;
            case R.id.tv_examine:
                RouterUtils.startSkyExamineActivity(getActivity());
                break;
        }
    }

    /**
     * MAIN thread mode hands the event to the UI thread regardless of the posting thread, as the
     * TextView write needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateScoreEvent event) {
        if (event != null) {
            Global.updateScoreSum(tv_score);
        }
    }


}
