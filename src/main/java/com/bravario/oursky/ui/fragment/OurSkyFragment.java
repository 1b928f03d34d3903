/*
 * Shows one top-navigation tab as a pull-to-refresh list, with an optional carousel banner as the
 * list header, and lets the user select items and act on them. newInstance stores the tab's index
 * and its nav bean in the arguments. The initView override reads the bean back, builds the adapter
 * and layout that the nav id calls for, then loads the banner and the list. Selection state is
 * spread over three places: each item's selected flag, the static MainActivity.selectCount and
 * Constants.OPERATING_RESOURCES. The click listeners and the EventBus handlers keep these in step
 * by posting and receiving MainLayoutEvent. ResourceOperateEvent tags start move, share-link,
 * delete, rename and permission actions on the selected items, and every request is tagged with
 * this fragment so onDestroyView can cancel them.
 */
package com.bravario.oursky.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hacknife.carouselbanner.Banner;
import com.hacknife.carouselbanner.CarouselBanner;
import com.hacknife.carouselbanner.interfaces.OnCarouselItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.OurSkyFragmentAdpter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.BatchDeleteResourceModel;
import com.bravario.oursky.bean.BatchMoveResourceModel;
import com.bravario.oursky.bean.GetAllExpertsRespone;
import com.bravario.oursky.bean.GetLoopResListByNavIdResponse;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.GetTopNavByTabIdBean;
import com.bravario.oursky.bean.ResponseMessageData;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.bean.event.MainLayoutLimitEvent;
import com.bravario.oursky.bean.event.RefreshUiEvent;
import com.bravario.oursky.bean.event.ResourceOperateEvent;
import com.bravario.oursky.bean.event.SelectAllEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.AnDuActivity.ChatMessagesActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogMoveActivity;
import com.bravario.oursky.ui.RoomActivity.LimitDisplayActivity;
import com.bravario.oursky.ui.RoomActivity.LimitSetSelectMebmerActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.index.MainActivity;
import com.bravario.oursky.util.ImageFactory;
import com.bravario.oursky.util.LogUtils;
import com.bravario.oursky.util.RouterUtils;
import com.bravario.oursky.view.PublicSharePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @category 公共上方按空间轮播
 */
public class OurSkyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PublicSharePopup.OnPopupItemClickListener {

    /**
     * ButterKnife binding made in the initView override. It is released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;


    private Context context;
    boolean isHidden;
    boolean isMy;
    OurSkyFragmentAdpter mAdapter;
    /**
     * Name, extension and id of the single selected item. The rename case of the
     * ResourceOperateEvent handler fills them, and editTextDialog and its confirm listener read
     * them. postLinkResource also overwrites extension.
     */
    String ResName = null;
    String extension = null;
    Integer ResId = null;
    /**
     * Created on the first rename and reused afterwards. editTextDialog sets the title, view and
     * buttons again on each call before showing it.
     */
    AlertDialog.Builder builder;

    /**
     * Index of the single selected item, recorded when the share popup opens. postLinkResource
     * reads it later to build its request.
     */
    private int mPosition;
    /**
     * Item last tapped outside selection mode. intoNext reads it to choose between opening a chat
     * and opening the detail screen.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Latest list loaded by getResourceListByCatalog. The same list is handed to the adapter.
     */
    List<GetResourceListPrespone> getResourceListPresponeList;
    /**
     * Selected item passed to the permission screens by cases 5 and 6.
     */
    GetResourceListPrespone resourceBean;
    /**
     * This tab's nav bean, restored from the arguments. Its id chooses the item layout, the list
     * endpoint and the fixed banner image.
     */
    GetTopNavByTabIdBean getTopNavByTabIdBean;
    List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList;
    PublicSharePopup publicSharePopup;
    TextView tvTitle;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Stores the index and the bean at that index in the arguments, so both survive recreation of
     * the fragment; the list itself is not kept. position must be a valid index into the list,
     * otherwise get throws before the fragment is returned.
     */
    public static OurSkyFragment newInstance(int position, List<GetTopNavByTabIdBean> getTopNavByTabIdBeanList) {
        OurSkyFragment fragment = new OurSkyFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("getTopNavByTabIdBean", getTopNavByTabIdBeanList.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here until onDestroy, where it is removed only if still present.
        // Banner.init sets the image loader before any carousel in the header is created.
        EventBus.getDefault().register(this);
        Banner.init(new ImageFactory());
    }

    /**
     * Order matters here. initView() must run first because it creates mAdapter and the header
     * view that getBanner's callback adds. setRefreshing(true) shows the spinner that the list
     * request's onFinish later clears. onRefresh is then called directly to load the first page,
     * since no swipe has happened yet.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_room_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Every later method reads this bean, so the arguments must have been set by newInstance.
        getTopNavByTabIdBean = (GetTopNavByTabIdBean) getArguments().getSerializable("getTopNavByTabIdBean");
        LogUtils.treason("OurSkyFragment | initView | getTopNavByTabIdBean = " + new Gson().toJson(getTopNavByTabIdBean));
        initView();
        setRefreshing(true);
        getBanner();
        onRefresh();
        return view;
    }

    /**
     * Link validity chosen in the share popup: 1, 7 or 0. Being an int field, it stays 0 until an
     * option is tapped, and postLinkResource sends whatever value it holds.
     */
    private int Days;
    CarouselBanner banner;
    CarouselBanner banner2;
    /**
     * Header layout holding the banner. getBanner adds it to the adapter or removes it.
     */
    View view;
    /**
     * Banner items in display order. The carousel click listener indexes this list by carousel
     * position, so it must line up one to one with the URL list given to initBanner.
     */
    List<GetLoopResListByNavIdResponse> looplist;

    /**
     * Fetches the banner items for this nav id. When any exist it adds the header and starts the
     * carousel; when none exist it removes the header. For nav ids 12 and 13 a fixed image item is
     * inserted at index 0, even when the server returns nothing, so those two tabs always show a
     * banner.
     */
    private void getBanner() {
        int position = getArguments().getInt("position");
        Integer Id = getTopNavByTabIdBean.getId();

        HashMap<String, String> params = new HashMap<>();
        params.put("navId", Id + "");
        OkUtil.getRequets(Api.GetLoopResListByNavId, this, params, new JsonCallback<List<GetLoopResListByNavIdResponse>>() {
            @Override
            public void onSuccess(Response<List<GetLoopResListByNavIdResponse>> response) {
                looplist = response.body();
                if (Id == 12) {
                    // A null body is replaced by an empty list so that add(0, bean) can insert the
                    // fixed item.
                    if (looplist == null) {
                        looplist = new ArrayList<>();
                    }
                    // The inserted bean has a thumb but no path, so the click listener ignores
                    // taps on it.
                    GetLoopResListByNavIdResponse bean = new GetLoopResListByNavIdResponse();
                    bean.setThumb("https://s1.ax1x.com/2020/06/04/tBPY4K.jpg");
                    looplist.add(0, bean);
                } else if (Id == 13) {
                    if (looplist == null) {
                        looplist = new ArrayList<>();
                    }
                    GetLoopResListByNavIdResponse bean = new GetLoopResListByNavIdResponse();
                    bean.setThumb("https://s1.ax1x.com/2020/06/04/tBPJN6.jpg");
                    looplist.add(0, bean);
                }

                // Other tabs with no items lose the header, so no empty carousel is shown above
                // the list.
                if (looplist == null || looplist.size() <= 0) {
                    mAdapter.removeHeaderView(view);
                } else {
                    List<String> url = new ArrayList<>() ;
                    for (int i = 0; i < looplist.size(); i++) {
                        // Thumbs starting with "http" are used as they are. Any other thumb is
                        // treated as a relative path and prefixed with Api.API_URL_ANYUN; for
                        // example, a thumb "/img/a.jpg" becomes API_URL_ANYUN + "/img/a.jpg".
                        url.add(looplist.get(i).getThumb().startsWith("http") ? looplist.get(i).getThumb() : Api.API_URL_ANYUN + looplist.get(i).getThumb());
                    }
                    mAdapter.addHeaderView(view);
                    banner.initBanner(url);
                }
            }

            // The refresh spinner is left to the list request, so this callback does nothing when
            // it finishes.
            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Loads this tab's list and replaces the adapter data. Nav ids 6, 7 and 8 each call their own
     * experts endpoint and convert the result into items that open a chat. Every other id calls
     * GetResListByNavId with the nav id. Each branch turns the refresh spinner off in its
     * onFinish.
     */
    private void getResourceListByCatalog() {
        int position = getArguments().getInt("position");
        Integer Id = getTopNavByTabIdBean.getId();
        if (Id == 6) {
            HashMap<String, String> params = new HashMap<>();
            OkUtil.getRequets(Api.GetAllExperts, this, params, new JsonCallback<List<GetAllExpertsRespone>>() {
                @Override
                public void onSuccess(Response<List<GetAllExpertsRespone>> response) {
                    // convert walks the body directly, so the response body must not be null.
                    getResourceListPresponeList = convert(response.body());
                    mAdapter.setNewData(getResourceListPresponeList);
                }

                @Override
                public void onFinish() {
                    setRefreshing(false);
                }
            });
        } else if (Id == 7) {
            HashMap<String, String> params = new HashMap<>();
            OkUtil.getRequets(Api.GetAllExpertsConn, this, params, new JsonCallback<List<GetAllExpertsRespone>>() {
                @Override
                public void onSuccess(Response<List<GetAllExpertsRespone>> response) {
                    getResourceListPresponeList = convert(response.body());
                    mAdapter.setNewData(getResourceListPresponeList);
                }

                @Override
                public void onFinish() {
                    setRefreshing(false);
                }
            });
        } else if (Id == 8) {
            HashMap<String, String> params = new HashMap<>();
            OkUtil.getRequets(Api.GetAllExpertsFly, this, params, new JsonCallback<List<GetAllExpertsRespone>>() {
                @Override
                public void onSuccess(Response<List<GetAllExpertsRespone>> response) {
                    getResourceListPresponeList = convert(response.body());
                    mAdapter.setNewData(getResourceListPresponeList);
                }

                @Override
                public void onFinish() {
                    setRefreshing(false);
                }
            });
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("navId", Id + "");
            OkUtil.getRequets(Api.GetResListByNavId, this, params, new JsonCallback<List<GetResourceListPrespone>>() {
                @Override
                public void onSuccess(Response<List<GetResourceListPrespone>> response) {
                    getResourceListPresponeList = response.body();
                    // For nav id 18 the returned list is reversed in place before display, so the
                    // last item the server returns is shown first.
                    if (Id == 18) {
                        Collections.reverse(getResourceListPresponeList);
                    }
                    mAdapter.setNewData(getResourceListPresponeList);
                }

                @Override
                public void onFinish() {
                    setRefreshing(false);
                }
            });
        }
    }


    /**
     * Picks the layout manager and item layout by nav id: -999 gives a two-column grid of head
     * pictures, 12 and 13 a two-column photo grid, 22 a three-column grid, 6 to 8 a single-column
     * grid, and any other id a vertical list. The nav id is also passed to the adapter.
     */
    private void initView() {
        // The title view belongs to the host activity, not to this fragment's layout, so the
        // activity must contain R.id.tvTitle. The selection code resets its text when selection
        // ends.
        tvTitle = getActivity().findViewById(R.id.tvTitle);
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);

        if (getTopNavByTabIdBean.getId() == -999) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRecycler.setLayoutManager(gridLayoutManager);
            mAdapter = new OurSkyFragmentAdpter(R.layout.item_space_head_pic, getTopNavByTabIdBean.getId());
        } else if (getTopNavByTabIdBean.getId() == 12 || getTopNavByTabIdBean.getId() == 13) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            mRecycler.setLayoutManager(gridLayoutManager);
            mAdapter = new OurSkyFragmentAdpter(R.layout.item_space_photo, getTopNavByTabIdBean.getId());
        } else if (getTopNavByTabIdBean.getId() == 22) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            mRecycler.setLayoutManager(gridLayoutManager);
            mAdapter = new OurSkyFragmentAdpter(R.layout.item_space_tiktok, getTopNavByTabIdBean.getId());
        } else if (getTopNavByTabIdBean.getId() == 6 || getTopNavByTabIdBean.getId() == 7 || getTopNavByTabIdBean.getId() == 8) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            mRecycler.setLayoutManager(gridLayoutManager);
            mAdapter = new OurSkyFragmentAdpter(R.layout.item_space_head_pic_new, getTopNavByTabIdBean.getId());
        } else {
            mAdapter = new OurSkyFragmentAdpter(R.layout.item_spaces, getTopNavByTabIdBean.getId());
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // With isFirstOnly(false), the adapter's item animation runs each time an item appears,
        // not only on its first display.
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mAdapter.bindToRecyclerView(mRecycler);

        // The empty view is inflated against the RecyclerView's parent, so it takes that parent's
        // layout params. The adapter shows it when the data list is empty.
        View view = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(view);

        // The header is inflated once and kept in this.view. getBanner can then add or remove the
        // same instance on each load, and the banner is looked up inside it.
        this.view = getLayoutInflater().inflate(R.layout.head_banner_layout, (ViewGroup) mRecycler.getParent(), false);
        this.banner = this.view.findViewById(R.id.banner);
        this.banner.setOnCarouselItemClickListener(new OnCarouselItemClickListener() {
            @Override
            public void onItemClick(int position, String url) {
                // Banner items without a path do nothing when tapped. Items with a path open
                // WebResourceActivity at API_URL_ANYUN plus that path, and the image url passed in
                // by the carousel is replaced.
                if (TextUtils.isEmpty(looplist.get(position).getPath())) {
                    return;
                }
                String title = looplist.get(position).getCustomName();
                url = Api.API_URL_ANYUN + looplist.get(position).getPath();
                Intent intent = new Intent(getActivity(), WebResourceActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        mRecycler.setAdapter(mAdapter);
        // Behaviour depends on the mode. In selection mode a tap toggles the item's selected flag
        // and moves the shared counter up or down. Outside it, ".catalog" items open
        // CatalogListActivity with the nav id, and every other item goes through intoNext.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Constants.OPERATING_RESOURCES) {
                    if (mAdapter.getData().get(position).isSelected()) {
                        mAdapter.getData().get(position).setSelected(false);
                        MainActivity.selectCount--;
                    } else {
                        mAdapter.getData().get(position).setSelected(true);
                        MainActivity.selectCount++;
                    }
                    mAdapter.notifyDataSetChanged();

                    // A count of zero ends selection mode: both bottom bars are told to hide, the
                    // flag and the counter are reset, and the title goes back to its default text.
                    // Any other count shows the operation bar with that count.
                    if (MainActivity.selectCount == 0) {
                        EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));
                        EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                        Constants.OPERATING_RESOURCES = false;
                        MainActivity.selectCount = 0;
                        tvTitle.setText("暗室");
                    } else {
                        EventBus.getDefault().post(new MainLayoutEvent(true, false, MainActivity.selectCount));
                    }
                } else {
                    getResourceListPrespone = mAdapter.getData().get(position);
                    if (getResourceListPrespone.getExtension().equals(".catalog")) {
                        Intent intent = new Intent(getContext(), CatalogListActivity.class);
                        intent.putExtra("companyId", getTopNavByTabIdBean.getId());
                        intent.putExtra("getResourceListPrespone", getResourceListPrespone);
                        startActivity(intent);
                    } else {
                        intoNext();
                    }
                }
            }
        });
        // The clicked child is cast to AppCompatCheckBox, so the adapter must register only
        // checkboxes as child-click views. A tick or untick enters selection mode and adjusts the
        // counter.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (((AppCompatCheckBox) view).isChecked()) {
                    mAdapter.getData().get(position).setSelected(true);
                    MainActivity.selectCount++;
                } else {
                    mAdapter.getData().get(position).setSelected(false);
                    MainActivity.selectCount--;
                }
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                }
                Constants.OPERATING_RESOURCES = true;

                // While any item is selected, pull-to-refresh is turned off so a swipe cannot
                // reload and drop the selection. The MainLayoutEvent handler turns it back on when
                // the bar hides.
                if (MainActivity.selectCount == 0) {
                    EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));
                    EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                    Constants.OPERATING_RESOURCES = false;
                    MainActivity.selectCount = 0;
                    tvTitle.setText("暗室");
                } else {
                    EventBus.getDefault().post(new MainLayoutEvent(true, false, MainActivity.selectCount));
                    mRefresh.requestDisallowInterceptTouchEvent(true);
                    mRefresh.setEnabled(false);
                }
            }
        });
        // Created once and reused each time case 2 of the operation handler shows it.
        publicSharePopup = new PublicSharePopup(getContext());
        publicSharePopup.setOnPopupItemClickListener(this);
        publicSharePopup.getShowAnimation();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases the Jzvd video players when the fragment pauses, so no video keeps playing off
        // screen.
        Jzvd.releaseAllVideos();
    }

    /**
     * Items built by convert have goToChat set, so they open a chat with that expert's id, name
     * and thumb. Every other item goes to RouterUtils' detail screen together with the nav bean.
     */
    private void intoNext() {
        if (getResourceListPrespone.isGoToChat()) {
            getChatIdByAnUid(getResourceListPrespone.getId(), getResourceListPrespone.getCustomName(), getResourceListPrespone.getThumb());
            return;
        }
        RouterUtils.startDetailActivity(getActivity(), getTopNavByTabIdBean, getResourceListPrespone);
        return;
    }

    //操作栏关闭时，恢复下拉刷新并清除选择状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainLayoutEvent event) {
        // Every tab fragment is registered for the same events, so each handler acts only while
        // getUserVisibleHint() is true for this fragment.
        if (!getUserVisibleHint()) {
            return;
        }
        // Hiding the bar clears the selection on every item, resets the counter and turns
        // pull-to-refresh back on. If the event also asks for a refresh, as the one posted after a
        // batch delete does with (false, true, 0), the list is reloaded with the spinner shown.
        if (!event.isShow()) {
            Constants.OPERATING_RESOURCES = false;
            mRefresh.setEnabled(true);
            MainActivity.selectCount = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                try {
                    mAdapter.getData().get(i).setSelected(false);
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (event.isRefresh()) {
                setRefreshing(true);
                getResourceListByCatalog();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshUiEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        // Tag 1000 reloads the list. Unlike onRefresh from a swipe, it does not turn the spinner
        // on first.
        if (event.getTag() == 1000) {
            getResourceListByCatalog();
        }
    }

    //单击右上角全选时，更改每一项的选择状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectAllEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        // Select-all sets every flag, sets the counter to the list size and posts the bar event
        // with that count. Deselect clears every flag and sets the counter to 0, but posts no
        // event. With an empty list neither loop runs, so the counter and the bar stay as they
        // were.
        if (event.isSelectAll()) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(true);
                mAdapter.notifyDataSetChanged();
                MainActivity.selectCount = mAdapter.getData().size();
                EventBus.getDefault().post(new MainLayoutEvent(true, false, MainActivity.selectCount));
            }
        } else {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(false);
                mAdapter.notifyDataSetChanged();
                MainActivity.selectCount = 0;
            }
        }
    }

    //当在菜单列表中点击文件操作，弹出操作按钮时，点击response为具体哪一个操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResourceOperateEvent event) {

        if (!getUserVisibleHint()) {
            return;
        }
        // Tags: 1 moves, 2 shares a link, 3 deletes, 4 renames, 5 and 6 open the two permission
        // screens. Tags 2, 4, 5 and 6 act only when exactly one item is selected.
        switch (event.getTAG()) {
            case 1:
                // Collects the id and type code of every selected item in list order and passes
                // them to CatalogMoveActivity. The list can be empty.
                List<BatchMoveResourceModel.ResBasicListBean> resBasicList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelected()) {
                        BatchMoveResourceModel.ResBasicListBean move = new BatchMoveResourceModel.ResBasicListBean();
                        move.setResId(mAdapter.getData().get(i).getId());
                        move.setResType(getResType(mAdapter.getData().get(i).getExtension()));
                        resBasicList.add(move);
                    }
                }
                Intent intent = new Intent(getContext(), CatalogMoveActivity.class);
                intent.putExtra("resBasicList", (Serializable) resBasicList);
                startActivity(intent);
                break;
            case 2:
                // Records the selected index for postLinkResource and opens the share popup. The
                // request itself is only sent from the popup.
                if (MainActivity.selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            mPosition = i;
                            publicSharePopup.showPopupWindow();
                        }
                    }
                }
                break;
            case 3:
                batchDeleteResource();
                break;
            case 4:
                // Copies the selected item's name, id and extension into the fields that the
                // rename dialog uses, then opens the dialog with that item's index.
                if (MainActivity.selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            ResName = mAdapter.getData().get(i).getCustomName();
                            ResId = mAdapter.getData().get(i).getId();
                            extension = mAdapter.getData().get(i).getExtension();
                            editTextDialog(i);
                        }
                    }
                }
                break;
            case 5:
                // Cases 5 and 6 leave the handler as soon as the first selected item has been sent
                // to its screen.
                if (MainActivity.selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            resourceBean = mAdapter.getData().get(i);
                            Intent intentLimit = new Intent(getContext(), LimitDisplayActivity.class);
                            intentLimit.putExtra("resourceBean", resourceBean);
                            startActivity(intentLimit);
                            return;
                        }
                    }
                }
                break;
            case 6:
                if (MainActivity.selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            resourceBean = mAdapter.getData().get(i);
                            Intent i2 = new Intent(getContext(), LimitSetSelectMebmerActivity.class);
                            i2.putExtra("resourceBean", resourceBean);
                            startActivity(i2);
                            return;
                        }
                    }
                }
                break;

        }
    }

    /**
     * Sends the id and type code of every selected item as one JSON body. Nothing is sent when
     * none is selected. When the reply has flag 1, it posts MainLayoutEvent(false, true, 0), which
     * goes back through the MainLayoutEvent handler to clear the selection and reload the list.
     */
    private void batchDeleteResource() {
        List<BatchDeleteResourceModel.ResBasicListBean> listBeans = new ArrayList<BatchDeleteResourceModel.ResBasicListBean>();
        BatchDeleteResourceModel model = new BatchDeleteResourceModel();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelected()) {
                BatchDeleteResourceModel.ResBasicListBean bean = new BatchDeleteResourceModel.ResBasicListBean();
                bean.setResId(mAdapter.getData().get(i).getId());
                bean.setResType(getResType(mAdapter.getData().get(i).getExtension()));
                listBeans.add(bean);
            }
        }
        if (listBeans.size() == 0) {
            return;
        }
        model.setResBasicList(listBeans);
        String s = new Gson().toJson(model);
        OkUtil.postRequest(Api.BatchDeleteResource, this, s, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在删除");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // Only flag 1 counts as success. Any other flag ends silently once the loading
                // dialog is dismissed.
                if (response.body().getFlag() == 1) {
                    showToast("删除完成");
                    EventBus.getDefault().post(new MainLayoutEvent(false, true, 0));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * Releases both ButterKnife bindings and cancels pending OkGo requests tagged with this
     * fragment. Every request here passes this as its tag.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Called by the swipe gesture and once by the initView override. The spinner is cleared in the
     * request's onFinish.
     */
    @Override
    public void onRefresh() {
        getResourceListByCatalog();
    }

    /**
     * Posts to the layout's queue so the change takes effect after the view is attached. The null
     * check inside the runnable covers the case where the binding is released before the runnable
     * runs.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefresh.post(new Runnable() {
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(refreshing);
                }
            }
        });
    }

    /**
     * Maps an extension to the server's type code: ".catalog" gives 0, ".blog" gives 2, anything
     * else gives 1; for example, ".pdf" gives 1. A null extension throws on equals.
     */
    private Integer getResType(String extension) {
        Integer resource = 1;
        if (extension.equals(".catalog")) {
            resource = 0;
        } else if (extension.equals(".blog")) {
            resource = 2;
        }
        return resource;
    }

    /**
     * Opens a rename dialog prefilled with the current name. For type 1 the extension is cut off
     * the shown name: ResName "report.pdf" with extension ".pdf" becomes "report". On confirm the
     * text is trimmed; if it is empty, a toast is shown and nothing is sent. Otherwise ResName,
     * ResId and the type code go to renameResourcePost along with the list index.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = 16)
    private void editTextDialog(int position) {
        //0:目录；1:资料；2:空间
        Integer type = 1;
        if (extension.equals(".catalog")) {
            type = 0;
        } else if (extension.equals(".blog")) {
            type = 2;
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setCancelable(true);
        builder.setTitle("重命名" + extension);
        EditText editText = new EditText(getContext());
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        // This setView overload with spacing is marked restricted in the support
        // AlertDialog.Builder, which is what the SuppressLint annotation silences.
        builder.setView(editText, 50, 20, 50, 20);
        if (type == 1) {
            ResName = ResName.substring(0, ResName.length() - extension.length());
        }
        editText.setText(ResName);
        builder.setNegativeButton("取消", null);
        final Integer ResType = type;
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The trimmed text overwrites ResName, and renameResourcePost's success callback
                // later copies it into the item.
                ResName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(ResName)) {
                    Toast.makeText(getContext(), "命名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("ResName", ResName);
                params.put("ResId", ResId + "");
                params.put("ResType", String.valueOf(ResType) + "");
                renameResourcePost(params, position);
            }
        });
        builder.show();
    }

    /**
     * Sends the rename parameters as JSON. On flag 1 it closes the bar through MainLayoutEvent and
     * updates that item's name in place from ResName without reloading the list. The local name is
     * stored exactly as typed, so type 1 items show it without their extension until the next
     * reload.
     */
    private void renameResourcePost(HashMap<String, String> params, final int position) {
        JSONObject jsonObject = new JSONObject(params);
        OkUtil.postRequest(Api.RenameResourcePost, this, jsonObject, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                if (response.body().getFlag() == 1) {
                    EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));
                    mAdapter.getData().get(position).setCustomName(ResName);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast("提交失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * 暗室链接
     *
     * @param position
     */
    @Override
    public void onSharePopupItemClick(int position) {
        switch (position) {
            case 0:
                publicSharePopup.dismissWithOutAnimate();
                break;
            case 1:
                Days = 1;

                break;
            case 2:
                Days = 7;

                break;
            case 3:
                Days = 0;

                break;
            case 4:
                if (MainActivity.selectCount == 1) {
                    postLinkResource();
                }
                break;
        }
    }

    /**
     * Builds the link request for the item at mPosition. On flag 1 it appends the returned data to
     * API_URL_ANYUN_LINK, puts the result on the clipboard as plain text, closes the bar and the
     * popup, and shows a toast.
     */
    private void postLinkResource() {
        extension = mAdapter.getData().get(mPosition).getExtension();
        int ResType = (int) getResType(extension);
        HashMap<String, Object> params = new HashMap<>();
        // Days goes in as a JSON number, while ResId and ResType are added as strings.
        params.put("Days", Days);
        params.put("ResId", mAdapter.getItem(mPosition).getId() + "");
        params.put("ResType", ResType + "");
        JSONObject jsonObject = new JSONObject(params);
        OkUtil.postRequest(Api.LinkResource, this, jsonObject, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在复制");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    String data = Api.API_URL_ANYUN_LINK + response.body().getData();
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", data);
                    cmb.setPrimaryClip(mClipData);
                    EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));
                    publicSharePopup.dismissWithOutAnimate();
                    showToast("链接已复制到剪切板");
                } else {
                    showToast("链接复制失败");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    RadioGroup rg_selectDay;
    AppCompatCheckBox cbx_select;
    AppCompatButton btn_copyUrl;
    AppCompatButton btn_QR_code;
    AppCompatButton btn_cancel;

    /**
     * Second binding made in onCreateView on the view returned by BaseFragment. It is released in
     * onDestroyView together with the first.
     */
    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Turns each expert into a list item. The id is kept, the name becomes customName, headpic
     * becomes thumb and details becomes describe. The extension is fixed to ".blog" and goToChat
     * is set, so getResType gives 2 for these items and intoNext opens a chat. Order is preserved,
     * and a null list throws.
     */
    private List<GetResourceListPrespone> convert(List<GetAllExpertsRespone> getAllExpertsResponeList) {
        List<GetResourceListPrespone> getResourceListPrespones = new ArrayList<>();
        for (int i = 0; i < getAllExpertsResponeList.size(); i++) {
            GetAllExpertsRespone getAllExpertsRespone = getAllExpertsResponeList.get(i);
            GetResourceListPrespone getResourceListPrespone = new GetResourceListPrespone();
            getResourceListPrespone.setId(getAllExpertsRespone.getId());
            getResourceListPrespone.setCustomName(getAllExpertsRespone.getName());
            getResourceListPrespone.setThumb(getAllExpertsRespone.getHeadpic());
            getResourceListPrespone.setDescribe(getAllExpertsRespone.getDetails());
            getResourceListPrespone.setExtension(".blog");
            getResourceListPrespone.setGoToChat(true);
            getResourceListPrespones.add(getResourceListPrespone);
        }
        return getResourceListPrespones;
    }


    /**
     * Asks the server for the chat id of this user. On flag 1 the returned data is parsed with
     * Integer.valueOf, so non-numeric data throws NumberFormatException. It then opens
     * ChatMessagesActivity with request code 100, passing the id, the name and the picture path
     * prefixed with API_URL_ANYUN.
     */
    private void getChatIdByAnUid(int userId, String UserName, String UserPic) {
        HashMap<String, String> params = new HashMap<>();
        params.put("anUid", String.valueOf(userId));
        OkUtil.getRequets(Api.GetChatIdByAnUid, this, params, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在开启对话...");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    String chatId = response.body().getData();
                    Intent intent = new Intent(getContext(), ChatMessagesActivity.class);
                    intent.putExtra("UserId", userId);
                    intent.putExtra("ChatId", Integer.valueOf(chatId));
                    intent.putExtra("UserName", UserName);
                    intent.putExtra("UserPic", Api.API_URL_ANYUN + UserPic);
                    startActivityForResult(intent, 100);
                } else {
                    showToast("开启对话失败");
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }
        });
    }


}
