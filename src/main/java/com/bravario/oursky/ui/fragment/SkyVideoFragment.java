/*
 * Shows a tabbed page whose pages come from the navigation entries returned for tab id 4, one
 * OurSkyFragment per entry, under a header with the user's score and shortcut buttons. Tabs are
 * added by hand in addTabToTabLayout rather than linked by TabLayout. When no returned entry has
 * id 31, one extra tab with a fixed title is appended; it has no pager page and instead opens
 * WebResourceActivity. Tab selections move the pager, and pager swipes select the matching tab.
 * EventBus registration runs from onCreate to onDestroyView and refreshes the score on each
 * UpdateScoreEvent.
 */
package com.bravario.oursky.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.index.LoginActivity;
import com.bravario.oursky.ui.index.MainActivity;
import com.bravario.oursky.util.FastClickUtils;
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

public class SkyVideoFragment extends BaseFragment {
    /**
     * Filled by getMyCompany: a fixed entry with id 0 first, then the server's entries.
     */
    List<GetMyCompanyResponse> getMyCompanyResponseList = new ArrayList<>();
    /**
     * Starts false and is set to true in onSuccess when an entry has id 31; addTabToTabLayout
     * reads it to decide whether the extra web tab is added.
     */
    public boolean mHasYEYC = false;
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
    Unbinder unbinder;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * 内容
     */
    InteractFragmentPagerAdapter fmPagerAdapter;
    private Context context;
    private AlertDialog.Builder builder;
    private List<ImageItem> images;
    /**
     * Navigation entries for tab id 4; their count is the number of pager pages and of the tabs
     * that map to pages.
     */
    private List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList;
    /**
     * Index of the last tab that maps to a pager page, starting at 0; a tap on the extra web tab
     * moves the selection back to it.
     */
    private int lastSelectedTabPosition;

    public static SkyVideoFragment newInstance() {
        return new SkyVideoFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for UpdateScoreEvent once per instance; onDestroyView does the matching
        // unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_our_sky_hudong, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Asynchronous, so the tabs and pages appear only once onSuccess runs setupWithViewPager.
        getTopNavByTabId(4);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String skin = SharedPreUtils.getInstance(getContext()).getSkin();
        int skinIndex = Integer.valueOf(SharedPreUtils.getInstance(getContext()).getSkin());
    }

    /**
     * Runs right after binding, so the score total appears before any UpdateScoreEvent arrives.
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
        OkUtil.getRequets(Api.GetMyCompany, SkyVideoFragment.this, new JsonCallback<List<GetMyCompanyResponse>>() {
            @Override
            public void onSuccess(Response<List<GetMyCompanyResponse>> response) {
                // Clearing first lets a repeated response replace the earlier entries instead of
                // adding to them.
                getMyCompanyResponseList.clear();
                String headpic = SharedPreUtils.getInstance(getContext()).getHeadpic();
                GetMyCompanyResponse getMyCompanyResponse = new GetMyCompanyResponse();
                getMyCompanyResponse.setEnterHeadpic(headpic);
                // Id 0 and a fixed name mark this entry, which is always placed ahead of the
                // server's entries.
                getMyCompanyResponse.setEnterId(0);
                getMyCompanyResponse.setEnterName("我的暗室");
                getMyCompanyResponseList.add(getMyCompanyResponse);
                getMyCompanyResponseList.addAll(response.body());
                // Skips the rebuild once the fragment is detached, since setupWithViewPager needs
                // the child fragment manager and the bound views.
                if (!isAdded()) return;
                setupWithViewPager();
            }
        });
    }

    private void getTopNavByTabId(Integer tabId) {
        HashMap<String, String> params = new HashMap<>();
        // The tab id is sent as the string parameter tid; for example 4 is sent as "4".
        params.put("tid", tabId + "");

        OkUtil.getRequets(Api.GetTopNavByTabId, SkyVideoFragment.this, params, new JsonCallback<List<GetTopNavByTabIdBean>>() {

            @Override
            public void onStart(Request<List<GetTopNavByTabIdBean>, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<List<GetTopNavByTabIdBean>> response) {
                if (response != null) {
                    getTopNavByTabIdBeanList = new ArrayList<GetTopNavByTabIdBean>();
                    getTopNavByTabIdBeanList = response.body();
                    // Scans for the first entry with id 31 and stops there; for example, ids [12,
                    // 31, 40] set the flag at index 1 and never look at 40.
                    for (int i = 0; i < getTopNavByTabIdBeanList.size(); i++) {
                        if (getTopNavByTabIdBeanList.get(i).getId() == 31) {
                            mHasYEYC = true;
                            break;
                        }
                    }
                }
                // The response can arrive after the user has left the screen; when isAdded() is
                // false there is no host, so nothing is built.
                if (!isAdded()) return;
                setupWithViewPager();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so dismissLoading runs in either case.
                dismissLoading();
            }

        });
    }

    /**
     * Makes one page per entry and none for the extra web tab, so the pager's page count equals
     * the entry count even when the tab strip has one tab more.
     */
    private void setupWithViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < getTopNavByTabIdBeanList.size(); i++) {
            fragmentList.add(new OurSkyFragment());
        }

        // Uses the child fragment manager because the pages are nested inside this fragment.
        fmPagerAdapter = new InteractFragmentPagerAdapter(getChildFragmentManager(), getContext());
        fmPagerAdapter.addTitlesAndFragments(getTopNavByTabIdBeanList, fragmentList);
        viewPager.setAdapter(fmPagerAdapter);
        // Tabs are built here rather than through TabLayout.setupWithViewPager, which would create
        // exactly one tab per adapter page and leave no room for the extra web tab.
        addTabToTabLayout();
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
                // Constants.AUTHORIZATION; a null or empty token opens LoginActivity.
                if (TextUtils.isEmpty(Constants.AUTHORIZATION)) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    //判断当前登录用户是普通用户还是管理员  当时管理员用户的时候 IsSuper的值等于true else为false
                    if (SharedPreUtils.getInstance(getContext()).getIsSuper().equals("True")) {
                        // Only the exact string "True" opens SkyMineActivity; "true", "False" or
                        // anything else opens MainActivity.
                        startActivity(new Intent(getContext(), SkyMineActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), MainActivity.class));
                    }
                }
                break;
            case R.id.ll_score:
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
        // Nulls the bound views and removes their click listeners; the view fields must not be
        // touched after this.
        unbinder.unbind();
        // Registration began in onCreate; once it is removed here, score events stop reaching this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void addTabToTabLayout() {
        // Without the id 31 entry an extra tab is appended that opens a web page instead of a pager item
        int count = mHasYEYC ? getTopNavByTabIdBeanList.size() : getTopNavByTabIdBeanList.size() + 1;
        // Example: 3 entries with no id 31 give a count of 4, so positions 0 to 2 take the
        // entries' names and position 3 gets the fixed web title; with an id 31 entry present the
        // count stays 3.
        for (int i = 0; i < count; i++) {
            if (i < getTopNavByTabIdBeanList.size()) {
                tabs.addTab(tabs.newTab().setText(getTopNavByTabIdBeanList.get(i).getName()));
            } else {
                tabs.addTab(tabs.newTab().setText("悦耳音场"));
            }
            // The listener tells the two kinds of tab apart only by comparing the tab's position
            // with the entry count.
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int position = tab.getPosition();
                    if (position >= getTopNavByTabIdBeanList.size()) {
                        // Moves the selection back to the last page tab first, so the web tab
                        // never stays selected and the tab strip keeps matching the pager. This
                        // select() call re-enters the listener through the else branch for that
                        // tab.
                        tabs.getTabAt(lastSelectedTabPosition).select();
                        if (!FastClickUtils.isFastClick()) {
                            // The intent carries the page address under "url" and the same fixed
                            // title as the tab under "title", and is only started when
                            // FastClickUtils does not report a fast click.
                            Intent intent = new Intent(getContext(), WebResourceActivity.class);
                            intent.putExtra("url", "https://music.example/wap");
                            intent.putExtra("title", "悦耳音场");
                            startActivity(intent);
                        }
                    } else {
                        // Remembered so that a later tap on the web tab can restore this
                        // selection.
                        lastSelectedTabPosition = position;
                        tab.select();
                        viewPager.setCurrentItem(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; every pager position from 0 to entries
                // minus 1 has a matching tab, because the page tabs are added before the extra
                // one.
                tabs.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Delivered on the main thread, so tv_score can be updated directly; any non-null event
     * repeats the Global.updateScoreSum call made when the view was built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateScoreEvent event) {
        if (event != null) {
            Global.updateScoreSum(tv_score);
        }
    }
}
