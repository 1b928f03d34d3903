/*
 * Shows a header with logo, search, score, examine and mine entries above a tab strip and a
 * swipeable pager. Setup runs in a fixed order. onCreate registers with EventBus. The initView
 * hook inflates and binds the layout, fills the score label and requests the top navigation
 * entries. When that reply arrives, one page per entry is built and attached to the tabs. Later
 * score changes arrive as UpdateScoreEvent. Header clicks open other screens, and the mine entry
 * picks its screen from the stored authorization and super-user flag. onDestroyView unbinds the
 * views and unregisters from EventBus.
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

public class SkyLiveFragment extends BaseFragment {
    private AlertDialog.Builder builder;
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
    Unbinder unbinder;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.ll_resource_top)
    LinearLayout llResourceTop;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    private Context context;
    private List<ImageItem> images;
    @BindView(R.id.fl_tabTop)
    FrameLayout flTabTop;
    InteractFragmentPagerAdapter fmPagerAdapter;
    /**
     * getMyCompany fills this list with one fixed entry first, followed by the server's entries.
     */
    List<GetMyCompanyResponse> getMyCompanyResponseList = new ArrayList<>();
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Stays null until the first successful nav request. setupWithViewPager iterates over this
     * list, so it must be set before that method runs.
     */
    private List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList;

    public static SkyLiveFragment newInstance() {
        return new SkyLiveFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_our_sky_hudong, container, false);
        // Binding comes before initView(), which writes flTabTop and tv_score, and before the nav
        // request, whose callback uses viewPager and tabs.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        // Requests the top navigation entries for tab id 5; the pager stays empty until the reply
        // arrives.
        getTopNavByTabId(5);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreUtils.getInstance(getContext()).getSkin();
        Integer.valueOf(SharedPreUtils.getInstance(getContext()).getSkin()).intValue();
    }

    @Override
    protected void initData() {
    }

    // 初始化界面
    private void initView() {
        flTabTop.setVisibility(View.VISIBLE);
        // Fills the score label once at startup; later changes come through onEvent.
        Global.updateScoreSum(tv_score);
    }

    private void getMyCompany() {
        OkUtil.getRequets(Api.GetMyCompany, this, new JsonCallback<List<GetMyCompanyResponse>>() {
            @Override
            public void onSuccess(Response<List<GetMyCompanyResponse>> response) {
                // Clearing first keeps repeated calls from stacking duplicate entries.
                getMyCompanyResponseList.clear();
                String headpic = SharedPreUtils.getInstance(getContext()).getHeadpic();
                // A fixed entry goes first, with id 0, the user's stored head picture and a fixed
                // name, so the server's entries start at index 1.
                GetMyCompanyResponse GetMyCompanyResponse = new GetMyCompanyResponse();
                GetMyCompanyResponse.setEnterHeadpic(headpic);
                GetMyCompanyResponse.setEnterId(0);
                GetMyCompanyResponse.setEnterName("我的暗室");
                getMyCompanyResponseList.add(GetMyCompanyResponse);
                getMyCompanyResponseList.addAll(response.body());
                // The list is filled even after detach, but the pager is rebuilt only while the
                // fragment is added, because getChildFragmentManager needs an attached host.
                if (!isAdded()) {
                    return;
                }
                setupWithViewPager();
            }
        });
    }

    private void getTopNavByTabId(Integer tid) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        // The id is sent as a string query value; for example, 5 becomes "5".
        stringHashMap.put("tid", tid + "");
        OkUtil.getRequets(Api.GetTopNavByTabId, this, stringHashMap, new JsonCallback<List<GetTopNavByTabIdBean>>() {
            @Override
            public void onStart(Request<List<GetTopNavByTabIdBean>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<List<GetTopNavByTabIdBean>> response) {
                if (response != null) {
                    getTopNavByTabIdBeanList = new ArrayList<>();
                    // The body replaces the list outright and may itself be null, which the check
                    // below catches.
                    getTopNavByTabIdBeanList = response.body();
                }
                if (!isAdded() || getTopNavByTabIdBeanList == null) {
                    return;
                }
                setupWithViewPager();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the loading indicator is hidden
                // either way.
                dismissLoading();
            }
        });
    }

    // 初始化tablayout
    private void setupWithViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Builds one OurSkyFragment per nav entry. With three entries, the adapter gets three
        // titles and three pages, paired by index.
        for (int i = 0; i < getTopNavByTabIdBeanList.size(); i++) {
            fragments.add(new OurSkyFragment());
        }
        // The pages live in the child fragment manager, so they are tied to this fragment's
        // lifecycle. Each call builds a fresh adapter that replaces the previous one.
        fmPagerAdapter = new InteractFragmentPagerAdapter(getChildFragmentManager(), getContext());
        fmPagerAdapter.addTitlesAndFragments(getTopNavByTabIdBeanList, fragments);
        viewPager.setAdapter(fmPagerAdapter);
        // Called after setAdapter, so TabLayout builds its tabs from the adapter's titles and
        // keeps the selected tab in step with swipes.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @OnClick({R.id.ll_search, R.id.ll_score, R.id.tv_examine, R.id.img_sky_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                RouterUtils.startSkySearchActivity(getActivity());
                break;
            case R.id.ll_score:
                RouterUtils.startSkyScoreActivity(getActivity());
                break;
            case R.id.tv_examine:
                RouterUtils.startSkyExamineActivity(getActivity());
                break;
            case R.id.img_sky_mine:
                // The global authorization value is refreshed from stored preferences before the
                // check, so a login or logout done elsewhere is seen here.
                Constants.AUTHORIZATION = SharedPreUtils.getInstance(getContext()).getAuthorization();
                // A null or empty token sends the user to the login screen.
                if (TextUtils.isEmpty(Constants.AUTHORIZATION)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    String isSuper = SharedPreUtils.getInstance(getContext()).getIsSuper();
                    // Only the exact, case-sensitive string "True" opens SkyMineActivity; any
                    // other value opens MainActivity.
                    if (isSuper.equals("True")) {
                        startActivity(new Intent(getContext(), SkyMineActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), MainActivity.class));
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, so no view field may be used after this point.
        unbinder.unbind();
        // Unregistering stops onEvent from reaching the nulled tv_score; the check unregisters
        // only while still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateScoreEvent event) {
        if (event != null) {
            Global.updateScoreSum(tv_score);
        }
    }
}
