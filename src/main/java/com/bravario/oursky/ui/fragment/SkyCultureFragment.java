/*
 * Shows a tab strip over a swipeable pager whose tabs come from the server request made with tid
 * 2, one OurSkyFragment per returned entry, under a toolbar with score, search, examine and
 * sky_mine entries. initView binds the layout with ButterKnife, shows the tab header, fills in the
 * score and starts the tab request. The response callback builds the pager adapter only while the
 * fragment is still added. The score text is refreshed again on each posted UpdateScoreEvent,
 * through an EventBus subscription taken in onCreate and dropped in onDestroyView together with
 * the view unbinding.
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

public class SkyCultureFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in initView and set back to null by unbinder.unbind() in onDestroyView,
     * so these fields are usable only while the view exists.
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
     * Tab entries from the last successful response; null until the first one arrives, and
     * setupWithViewPager reads its size.
     */
    private List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList;

    @Override
    protected void initData() {

    }

    /**
     * Takes no arguments; the tab id used for the request is fixed inside initView.
     */
    public static SkyCultureFragment newInstance() {
        return new SkyCultureFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so onEvent receives UpdateScoreEvent posts; the matching unregister is
        // in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_our_sky_hudong, container, false);
        // Binding must come before initView() because it reads flTabTop and tv_score; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The request is asynchronous, so the view is returned with an empty pager that is filled
        // when the response arrives.
        getTopNavByTabId(2);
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
        // Writes the current score into tv_score; onEvent repeats the same call on each score
        // update.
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
     * Sends the tab id as the string query parameter tid, so 2 becomes "2", and on success stores
     * the returned list and rebuilds the pager.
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
                        // The callback can arrive after the fragment was removed;
                        // setupWithViewPager, which needs the child fragment manager and the bound
                        // pager and tabs, is then skipped.
                        if (!isAdded()) {
                            return;
                        }
                        setupWithViewPager();

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Creates one new OurSkyFragment per tab entry, so the two lists handed to the adapter have
     * equal length; three entries give three pages. Each call builds a fresh adapter that replaces
     * any earlier one.
     */
    private void setupWithViewPager() {
        List<Fragment> mContents = new ArrayList<>();
        for (int i = 0; i < getTopNavByTabIdBeanList.size(); i++) {
            mContents.add(new OurSkyFragment());
        }

        fmPagerAdapter = new InteractFragmentPagerAdapter(getChildFragmentManager(), this.getContext());
        fmPagerAdapter.addTitlesAndFragments(getTopNavByTabIdBeanList, mContents);
        viewPager.setAdapter(fmPagerAdapter);
        // The adapter is set first so the TabLayout builds its tabs from the adapter's pages and
        // stays in step with swipes.
        tabs.setupWithViewPager(viewPager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Routes the four bound toolbar views by id; the view binding installs their listeners and
     * debounces them.
     */
    @OnClick({R.id.ll_score, R.id.img_sky_mine, R.id.ll_search, R.id.tv_examine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_score:
                RouterUtils.startSkyScoreActivity(getActivity());
                break;
            case R.id.img_sky_mine:
                //判断是否点击登陆
                Constants.AUTHORIZATION = SharedPreUtils.getInstance(getContext()).getAuthorization();
                // An empty or null stored authorization sends the user to login; only a non-empty
                // token reaches the role check, and the token also stays in the shared
                // Constants.AUTHORIZATION.
                if (TextUtils.isEmpty(Constants.AUTHORIZATION)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // String.equals is case-sensitive, so only the exact value True opens
                    // SkyMineActivity; any other value, such as true or False, opens MainActivity.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null, and unregistering right after keeps onEvent
        // from reaching the cleared tv_score.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, which the
     * TextView update requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateScoreEvent event) {
        if (event != null) {
            Global.updateScoreSum(tv_score);
        }
    }

}
