/*
 * Shows a tabbed page whose tabs come from the server. After the layout is inflated and bound, it
 * asks Api.GetTopNavByTabId for the navigation entries of tab id 3. Each returned entry becomes
 * one OurSkyFragment page in a ViewPager linked to the TabLayout. The header shows the user's
 * score, filled when the view is built and again whenever an UpdateScoreEvent is posted on
 * EventBus. Registration with EventBus runs from onCreate to onDestroyView, and the ButterKnife
 * bindings live from initView until onDestroyView.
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

public class SkySchoolFragment extends BaseFragment {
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
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ll_resource_top)
    LinearLayout llResourceTop;
    @BindView(R.id.fl_tabTop)
    FrameLayout flTabTop;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    /**
     * Set by ButterKnife.bind when the view is built and released in onDestroyView; the binding
     * throws on a second unbind, so unbind must run exactly once per bind.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    private Context context;
    private AlertDialog.Builder builder;
    private List<ImageItem> images;
    /**
     * Rebuilt by getMyCompany: a fixed first entry with id 0 and the stored head picture, followed
     * by the server's entries in the order they were returned.
     */
    List<GetMyCompanyResponse> getMyCompanyResponseList=new ArrayList<>();
    /**
     * 内容
     */
    InteractFragmentPagerAdapter fmPagerAdapter;
    /**
     * Navigation entries from the last successful GetTopNavByTabId call; setupWithViewPager makes
     * one page per entry from it, and the field stays null until that call returns.
     */
    private List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList;

    /**
     * Takes no arguments; the tab id sent with the request is fixed at 3 when the view is built.
     */
    public static SkySchoolFragment newInstance() {
        return new SkySchoolFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for UpdateScoreEvent once per fragment instance; onDestroyView does the
        // matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_our_sky_hudong, container, false);
        // Fills every @BindView field; initView() and the request callbacks below rely on these
        // fields being non-null.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Starts the asynchronous load, so the view is returned with an empty pager and the pages
        // only appear once onSuccess runs.
        getTopNavByTabId(3);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String skin = SharedPreUtils.getInstance(getContext()).getSkin();
        int skinIndex = Integer.valueOf(SharedPreUtils.getInstance(getContext()).getSkin());
    }

    /**
     * Runs right after binding, so the score text is filled before any UpdateScoreEvent can
     * arrive.
     */
    private void initView() {
        flTabTop.setVisibility(View.VISIBLE);
        Global.updateScoreSum(tv_score);
    }

    @Override
    protected void initData() {

    }

    /**
     * 我的企业
     */
    private void getMyCompany() {
        // On success the list is cleared first, so a repeated response replaces the earlier
        // entries rather than appending to them.
        OkUtil.getRequets(Api.GetMyCompany, SkySchoolFragment.this, new JsonCallback<List<GetMyCompanyResponse>>() {
            @Override
            public void onSuccess(Response<List<GetMyCompanyResponse>> response) {
                getMyCompanyResponseList.clear();
                String headpic= SharedPreUtils.getInstance(getContext()).getHeadpic();
                GetMyCompanyResponse   getMyCompanyResponse=new GetMyCompanyResponse();
                getMyCompanyResponse.setEnterHeadpic(headpic);
                // Id 0 and a fixed name mark this entry, which is always placed ahead of the
                // server's entries.
                getMyCompanyResponse.setEnterId(0);
                getMyCompanyResponse.setEnterName("我的暗室");
                getMyCompanyResponseList.add(getMyCompanyResponse);
                getMyCompanyResponseList.addAll(response.body());
                // Skips the pager rebuild once the fragment is no longer attached, since
                // setupWithViewPager needs the child fragment manager and the bound views.
                if (!isAdded()) return;
                setupWithViewPager();
            }
        });
    }

    private void getTopNavByTabId(Integer tabId) {
        HashMap<String, String> params = new HashMap<>();
        // The server receives the tab id as the string parameter tid; for example 3 is sent as
        // "3".
        params.put("tid", tabId + "");

        OkUtil.getRequets(Api.GetTopNavByTabId, SkySchoolFragment.this, params, new JsonCallback<List<GetTopNavByTabIdBean>>() {

            @Override
            public void onStart(Request<List<GetTopNavByTabIdBean>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<List<GetTopNavByTabIdBean>> response) {
                if (response != null) {
                    getTopNavByTabIdBeanList = new ArrayList<GetTopNavByTabIdBean>();
                    getTopNavByTabIdBeanList = response.body();
                }
                // The response can arrive after the user has left this screen; when isAdded() is
                // false the fragment has no host, so the pager is not rebuilt.
                if (!isAdded()) return;
                setupWithViewPager();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // In OkGo's callback order onFinish follows either success or error, so
                // dismissLoading runs whether or not the request worked.
                dismissLoading();
            }

        });
    }

    /**
     * Builds one OurSkyFragment per navigation entry and hands both lists to the adapter together,
     * so entry i and page i share an index; for example 4 entries give 4 pages. Every call creates
     * a new adapter that replaces the previous one.
     */
    private void setupWithViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < getTopNavByTabIdBeanList.size(); i++) {
            fragmentList.add(new OurSkyFragment());
        }

        // Uses the child fragment manager because the pages are nested inside this fragment rather
        // than directly in the activity.
        fmPagerAdapter = new InteractFragmentPagerAdapter(getChildFragmentManager(), getContext());
        fmPagerAdapter.addTitlesAndFragments(getTopNavByTabIdBeanList, fragmentList);
        viewPager.setAdapter(fmPagerAdapter);
        // TabLayout.setupWithViewPager creates the tabs from the adapter's page titles and keeps
        // tab taps and pager swipes in step.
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

    @OnClick({R.id.img_sky_mine, R.id.ll_search, R.id.ll_score, R.id.tv_examine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_sky_mine:
                /*点击“我的”按钮：当用户没有登录的时候直接跳转到登录界面
                 * 当用户已经登录的时候，查询当前登录用户是否是游客，如果是游客那么跳转到普通用户的我的界面，
                 * 否则跳转到管理员用户的我的界面*/
                Constants.AUTHORIZATION = SharedPreUtils.getInstance(getContext()).getAuthorization();
                // The token is first copied from preferences into the shared static
                // Constants.AUTHORIZATION; a null or empty token sends the user to LoginActivity.
                if (TextUtils.isEmpty(Constants.AUTHORIZATION)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    //判断当前登录用户是普通用户还是管理员  当时管理员用户的时候 IsSuper的值等于true else为false
                    if (SharedPreUtils.getInstance(getContext()).getIsSuper().equals("True")) {
                        // Only the exact string "True" opens SkyMineActivity; "true", "False" or
                        // any other value goes to MainActivity.
                        startActivity(new Intent(getContext(), SkyMineActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), MainActivity.class));
                    }
                }
                break;
            case R.id.ll_score:
                // The other three header items each open their screen through RouterUtils with the
                // host activity.
                RouterUtils.startSkyScoreActivity(getActivity());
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
        // Clears the bound views and their click listeners; after this the view fields are null,
        // so only code that runs while the view exists may touch them.
        unbinder.unbind();
        // Registration began in onCreate; once it is removed here, score events are no longer
        // delivered to this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so tv_score can be changed directly; any non-null event
     * repeats the same Global.updateScoreSum call that initView makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateScoreEvent event) {
        if (event != null) {
            Global.updateScoreSum(tv_score);
        }
    }
}
