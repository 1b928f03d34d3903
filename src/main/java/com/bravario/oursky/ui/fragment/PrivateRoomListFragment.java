/*
 * Shows one tab of a cloud-drive resource list: the root catalog of either the user's own space
 * (tab position 0) or one company's space. The list is fetched over HTTP into a swipe-to-refresh
 * RecyclerView. A tap either opens a folder or a viewer chosen by extension, or, while selection
 * mode is on, toggles the item's selected flag. Selection state lives in the static
 * MainActivity.selectCount and Constants.OPERATING_RESOURCES. The fragment posts MainLayoutEvent
 * over EventBus to show or hide the host's action bar, and it reacts to events that select all,
 * refresh, or move, delete, rename, restrict, set member visibility or share the selected items.
 * Each subscriber returns early unless this fragment is the visible tab, so other pages ignore the
 * broadcast.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PrivateRoomListAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.BatchDeleteResourceModel;
import com.bravario.oursky.bean.BatchMoveResourceModel;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.ResponseMessageData;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.bean.event.MainLayoutLimitEvent;
import com.bravario.oursky.bean.event.RefreshUiEvent;
import com.bravario.oursky.bean.event.ResourceOperateEvent;
import com.bravario.oursky.bean.event.SelectAllEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.jzvdmediaplayer.MediaPlayActivity;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.RoomActivity.ArticleShowActivity;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.MoveCatalogActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.LimitDisplayActivity;
import com.bravario.oursky.ui.RoomActivity.LimitSetSelectMebmerActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.index.MainActivity;
import com.bravario.oursky.view.PublicSharePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的私人定制
 */
public class PrivateRoomListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PublicSharePopup.OnPopupItemClickListener{


    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    /**
     * Views are bound twice, in initView and in onCreateView, so each bind keeps its own Unbinder,
     * and onDestroyView releases both.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;

    AppCompatButton btn_QR_code;
    AppCompatButton btn_cancel;
    AppCompatButton btn_copyUrl;
    AppCompatCheckBox cbx_select;
    RadioGroup rg_selectDay;

    //自定义的弹出框类
    PublicSharePopup publicSharePopup;

    /**
     * Only the element at index i and i itself go into the arguments, so i must be a valid index
     * of list or get throws. The element is stored as a Serializable. Position 0 later selects the
     * user's own catalog endpoint instead of a company one.
     */
    public static PrivateRoomListFragment newInstance( int i, List<GetMyCompanyResponse> list) {
        Bundle args = new Bundle();
        args.putInt("position", i);
        args.putSerializable("MyCompanyResponseList", list.get(i));
        PrivateRoomListFragment fragment = new PrivateRoomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    GetMyCompanyResponse getMyCompanyResponse;
    PrivateRoomListAdapter mAdapter;
    List<GetMyCompanyResponse> getMyCompanyResponseList;
    /**
     * Holds the last fetched listing; the same list object is handed to the adapter, so it and
     * mAdapter.getData() are the same data.
     */
    List<GetResourceListPrespone> getResourceListPresponeList;
    boolean isHidden;
    /**
     * Set on every fetch, true only for position 0, and passed to the blog viewer as "isMy".
     */
    boolean isMy;
    /**
     * Holds the item last tapped outside selection mode; intoNext reads it, so it must be assigned
     * before intoNext is called.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Holds the single selected item passed to the display-limit or member-visibility screens.
     */
    GetResourceListPrespone resourceBean;
    private Context context;
    /**
     * Index into the adapter data of the selected item when the share popup was opened;
     * postLinkResource reads it later, so the list must not be reloaded in between.
     */
    private int mPosition;//分享时选中项的position
    @Override
    public void onAttach(Context context) {//初始化赋值Activity
        this.context = context;
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so the @Subscribe methods below can
        // receive events from here on.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_room_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The company argument must be read before initView(), because the adapter constructor and
        // the click handlers use its enter id.
        getMyCompanyResponse = (GetMyCompanyResponse) getArguments().getSerializable("MyCompanyResponseList");
        initView();
        // Turning the spinner on does not call the refresh listener, so the first fetch is started
        // by calling onRefresh directly.
        setRefreshing(true);
        onRefresh();
        return view;
    }


    /**
     * Requests the root listing (catalogId=0). Position 0 uses the user's own endpoint and sets
     * isMy to true. Any other position appends the company's enter id; for example, position 2
     * with enter id 15 requests ...GetResourceListByCatalogAndCompanyId?catalogId=0&companyId=15.
     * The request is tagged with this fragment so onDestroyView can cancel it.
     */
    private void getResourceListByCatalog() {
        Integer position = getArguments().getInt("position");
        Integer companyId =getMyCompanyResponse.getEnterId();
        String url = null;
        if (position == 0) {
            isMy = true;
            url = Api.API_URL_ANYUN + "api/AnShi/GetResourceListByCatalog?catalogId=0";
        } else {
            isMy = false;
            url = Api.API_URL_ANYUN + "api/AnShi/GetResourceListByCatalogAndCompanyId?catalogId=0&companyId=" + companyId;
        }

        OkUtil.getRequets(url, this, new JsonCallback<List<GetResourceListPrespone>>() {

            @Override
            public void onSuccess(Response<List<GetResourceListPrespone>> response) {

                // The new list replaces the adapter data, so every item starts unselected, because
                // these are fresh objects from the response.
                getResourceListPresponeList = response.body();
                mAdapter.setNewData(getResourceListPresponeList);


            }
            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the spinner is always stopped.
                setRefreshing(false);
            }
        });
    }


    /**
     * The title view belongs to the host activity's layout, not this fragment's, so it is looked
     * up through getActivity(). It is reset to the default title whenever selection ends.
     */
    TextView tvTitle;
    private void initView() {
        //通过父容器获取Activity中的控件
        tvTitle = (TextView) getActivity().findViewById(R.id.tvTitle);
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);

        // The adapter receives the company enter id. isFirstOnly(false) makes BaseQuickAdapter
        // replay its item animation every time an item is bound, not only the first time.
        mAdapter = new PrivateRoomListAdapter(R.layout.item_private_room_directories, getMyCompanyResponse.getEnterId());
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecycler);

        // Inflated against the RecyclerView's parent only for layout params; attach is false
        // because the adapter places the view itself.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        //初始化头部
        View headView = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecycler.setAdapter(mAdapter);


        // In selection mode a tap flips the item's selected flag and moves the shared count by
        // one. Otherwise the item is opened: a ".catalog" extension launches the folder list with
        // the company id and the item, and anything else goes to intoNext.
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
                    EventBus.getDefault().post(new MainLayoutEvent(true, false,MainActivity.selectCount));
                    // When the count falls to zero, selection mode ends: both bars are hidden, the
                    // flag is cleared, the count is pinned to 0 and the title is restored. For
                    // example, tapping the only selected item gives 1 -> 0, so the hide events
                    // follow the show event posted just above. The hide event is also delivered to
                    // this fragment's own subscriber, which re-enables pull-to-refresh.
                    if (MainActivity.selectCount == 0) {
                        EventBus.getDefault().post(new MainLayoutEvent(false, false,0));
                        EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                        Constants.OPERATING_RESOURCES = false;
                        MainActivity.selectCount = 0;
                        tvTitle.setText("云盘");
                    }else {
                        EventBus.getDefault().post(new MainLayoutEvent(true, false,MainActivity.selectCount));
                    }
                } else {
                    // Stored in a field because intoNext reads the tapped item from there and
                    // takes no argument.
                    getResourceListPrespone = mAdapter.getData().get(position);
                    if (getResourceListPrespone.getExtension().equals(".catalog")) {
                        Intent intent = new Intent(getContext(), CatalogListActivity.class);
                        intent.putExtra("companyId", getMyCompanyResponse.getEnterId());
                        intent.putExtra("getResourceListPrespone", getResourceListPrespone);
                        startActivity(intent);
                    } else {
                        intoNext();
                    }
                }
            }
        });
        // Handles clicks on an item's checkbox (the view is cast to AppCompatCheckBox). Unlike a
        // plain tap, a checkbox click both toggles the item and turns selection mode on.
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

                // Set unconditionally, then cleared just below if the toggle brought the count to
                // zero.
                Constants.OPERATING_RESOURCES = true;
                if (MainActivity.selectCount == 0) {
                    EventBus.getDefault().post(new MainLayoutEvent(false, false,0));
                    EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                    Constants.OPERATING_RESOURCES = false;
                    MainActivity.selectCount = 0;
                    tvTitle.setText("云盘");
                } else {
                    EventBus.getDefault().post(new MainLayoutEvent(true,  false,MainActivity.selectCount));
                    // While items are selected, pull-to-refresh is disabled so vertical swipes
                    // reach the list. Event(MainLayoutEvent) re-enables it when the bar is hidden.
                    mRefresh.requestDisallowInterceptTouchEvent(true);//请求父控件（Sw）不要拦截子控件（RecyclerView）的事件
                    mRefresh.setEnabled(false);
                }
            }
        });
        //初始化弹出框
        publicSharePopup = new PublicSharePopup(getContext());
        publicSharePopup.setOnPopupItemClickListener(this);

        //得到动画
        publicSharePopup.getShowAnimation();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player when the fragment leaves the foreground, so no
        // video keeps playing.
        Jzvd.releaseAllVideos();
    }

    /**
     * Routes getResourceListPrespone to a viewer by its lower-cased extension. The checks run in
     * order: image, video, audio, document, url, then an exact ".blog". For example, ".MP4"
     * becomes ".mp4" and opens MediaPlayActivity. The video branch is the only viewer that is not
     * given the company id.
     */
    private void intoNext() {
        //支持的文件格式：excel、word、ppt、pdf、视频、音频、pdf，图片，文本
        String fileFormat = getResourceListPrespone.getExtension().toLowerCase();
        //图片格式
        String photoFormat = fileFormat;
        //音频格式
        String audioFormat = fileFormat;
        //视频格式
        String videoFormat = fileFormat;
        if (photoFormat.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            //图片格式
            Intent intent = new Intent(getActivity(), PictureResourceActivity.class);
            intent.putExtra("companyId", getMyCompanyResponse.getEnterId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (videoFormat.matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {
            //视频格式
            Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (audioFormat.matches(".*(.wav|.mp3|.aac|.amr)$")) {
            //音频格式
            Intent intent = new Intent(getActivity(), AudioResourceActivity.class);
            intent.putExtra("companyId", getMyCompanyResponse.getEnterId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (fileFormat.matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {

            Intent intent = new Intent(getActivity(), FileResourceActivity.class);
            intent.putExtra("companyId", getMyCompanyResponse.getEnterId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);

        } else if (fileFormat.matches(".*(url)$")) {
            Intent intent = new Intent(getActivity(), WebResourceActivity.class);
            intent.putExtra("url", getResourceListPrespone.getPath());
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);
        } else if (fileFormat.equals(".blog")) {
            Intent intent = new Intent(getActivity(), ArticleShowActivity.class);


            // For a blog, the item's path is relative and is prefixed with the API base URL before
            // being passed along with the id, date, title and isMy.
            String url = Api.API_URL_ANYUN + getResourceListPrespone.getPath();

            intent.putExtra("isMy", isMy);
            intent.putExtra("blogId", getResourceListPrespone.getId());
            intent.putExtra("url", url);
            intent.putExtra("date", getResourceListPrespone.getDate());
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);

        } else {
            showToast("此文件格式暂不支持浏览");
        }
    }

    /**
     * Only a hide event (isShow false) does anything. It leaves selection mode, re-enables
     * pull-to-refresh, zeroes the shared count and clears every item's flag. With isRefresh true
     * it also reloads. A successful delete posts (false, true, 0), so the list reloads; rename and
     * share post (false, false, 0), so it is only cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainLayoutEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (!event.isShow()) {
            Constants.OPERATING_RESOURCES = false;
            mRefresh.setEnabled(true);
            MainActivity.selectCount = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                try {
                    mAdapter.getData().get(i).setSelected(false);
                    // A failure on one item is printed and the loop moves on to the next.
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

    /**
     * Tag 1000 reloads the listing without switching the spinner on; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshUiEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event.getTag() == 1000) {
            getResourceListByCatalog();
        }
    }

    /**
     * Selecting all marks every item and sets the shared count to the list size, with a show event
     * carrying that count; for example, 5 items give selectCount 5. An empty list posts nothing.
     * Clearing resets the flags and count but posts no event, so the host layout is not told from
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectAllEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event.isSelectAll()) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(true);
                mAdapter.notifyDataSetChanged();
                MainActivity.selectCount = mAdapter.getData().size();
                EventBus.getDefault().post(new MainLayoutEvent(true, false,MainActivity.selectCount));
            }
        } else {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(false);
                mAdapter.notifyDataSetChanged();
                MainActivity.selectCount =0;
            }
        }
    }

    /**
     * Dispatches on the event tag: 1 move, 2 share, 3 delete, 4 rename, 5 restrict display, 6
     * member visibility. Share, rename and the two permission actions act only when exactly one
     * item is selected. Move and delete act on every selected item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ResourceOperateEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        switch (event.getTAG()) {


            case 2://分享
                // With exactly one selection, the loop finds that item, records its index for
                // postLinkResource and opens the share popup.
                if (MainActivity.selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            mPosition = i;
                            publicSharePopup.showPopupWindow();
                        }
                    }
                }
                break;

            case 3://删除
                batchDeleteResource();
                break;


            case 4://重命名
                // Copies the selected item's name, id and extension into fields that
                // editTextDialog and the rename callback read later.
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

            case 5://限制显示
                // Returns after the first match, since only one item can be selected on this path.
                if (MainActivity.selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            resourceBean = mAdapter.getData().get(i);
                            Intent intent = new Intent(getContext(), LimitDisplayActivity.class);
                            intent.putExtra("resourceBean", resourceBean);
                            startActivity(intent);
                            return;
                        }
                    }
                }
                break;

            case 6://成员可见
                if (MainActivity.selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            resourceBean = mAdapter.getData().get(i);
                            Intent intent = new Intent(getContext(), LimitSetSelectMebmerActivity.class);
                            intent.putExtra("resourceBean", resourceBean);
                            startActivity(intent);
                            return;
                        }
                    }
                }
                break;
            // Builds an id-and-type entry for every selected item and hands the ArrayList to the
            // move screen as a Serializable extra. With nothing selected, an empty list is still
            // sent.
            case 1://移动到
                List<BatchMoveResourceModel.ResBasicListBean> resBasicList = new ArrayList<>();
                BatchMoveResourceModel.ResBasicListBean resBasicListBean = null;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelected()) {
                        resBasicListBean = new BatchMoveResourceModel.ResBasicListBean();
                        resBasicListBean.setResId(mAdapter.getData().get(i).getId());
                        resBasicListBean.setResType(getResType(mAdapter.getData().get(i).getExtension()));
                        resBasicList.add(resBasicListBean);
                    }
                }
                Intent intent = new Intent(getContext(), MoveCatalogActivity.class);
                intent.putExtra("resBasicList", (Serializable) resBasicList);
                startActivity(intent);
                break;


        }
    }


    /**
     * Collects the id and type of every selected item into a BatchDeleteResourceModel, serializes
     * it with Gson and posts it. Nothing is sent when no item is selected. On flag 1 the
     * hide-and-refresh event clears selection and reloads the list through Event(MainLayoutEvent);
     * any other flag only dismisses the loading dialog.
     */
    private void batchDeleteResource() {
        List<BatchDeleteResourceModel.ResBasicListBean> resBasicList = new ArrayList<>();
        BatchDeleteResourceModel.ResBasicListBean resBasicListBean = null;
        BatchDeleteResourceModel batchDeleteResourceModel = new BatchDeleteResourceModel();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelected()) {
                resBasicListBean = new BatchDeleteResourceModel.ResBasicListBean();
                resBasicListBean.setResId(mAdapter.getData().get(i).getId());
                resBasicListBean.setResType(getResType(mAdapter.getData().get(i).getExtension()));
                resBasicList.add(resBasicListBean);
            }
        }
        if (resBasicList.size() == 0) return;
        batchDeleteResourceModel.setResBasicList(resBasicList);
        Gson gson = new Gson();
        String json = gson.toJson(batchDeleteResourceModel);
        OkUtil.postRequest(Api.BatchDeleteResource, this, json, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在删除");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    showToast("删除完成");
                    EventBus.getDefault().post(new MainLayoutEvent(false, true,0));
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }


    @Override
    protected void initData() {
    }

    /**
     * Wraps the base class's view creation and binds the annotated fields again on the returned
     * view, keeping the second Unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both bindings are released, and every request tagged with this fragment is cancelled, so no
     * callback reaches the released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * Unregistering is guarded by isRegistered, so it runs only if onCreate actually registered
     * this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }



    /**
     * Called by the swipe gesture, which has already shown the spinner; the request's onFinish
     * hides it.
     */
    @Override
    public void onRefresh() {
        getResourceListByCatalog();
    }



    /**
     * The change is posted to the view's message queue, so it runs after pending layout. The null
     * check covers the case where unbinding has cleared mRefresh before the Runnable runs.
     */
    public void setRefreshing(final boolean refreshing) {
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(refreshing);
                }
            }
        });
    }

    /**
     * Maps an extension to the server's resource type: ".catalog" gives 0, ".blog" gives 2, and
     * anything else gives 1 (for example, ".pdf" gives 1). The same mapping appears in
     * editTextDialog.
     */
    private Integer getResType(String extension) {
        return extension.equals(".catalog") ? 0 : (extension.equals(".blog") ? 2 : 1);
    }


    /**
     * Rename state shared by the event handler, the dialog and the rename callback;
     * postLinkResource also overwrites extension.
     */
    String ResName = null;
    String extension = null;
    Integer ResId = null;

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = 16)
    private void editTextDialog(int position) {

        //当文件夹时：catalog类型 ResType=0  当文件时：resource类型   ResType=1 当博客时：blog类型  ResType=2
        final Integer ResType = extension.equals(".catalog") ? 0 : (extension.equals(".blog") ? 2 : 1);
        if (builder == null){
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setCancelable(true);
        builder.setTitle("重命名" + extension);
        final EditText editText = new EditText(getContext());
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        builder.setView(editText, 50, 20, 50, 20);
        if (ResType == 1) {
            // 当文件时，截掉后缀格式
            ResName = ResName.toString().substring(0, ResName.length() - extension.length());
        }
        editText.setText(ResName);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ResName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(ResName)) {
                    Toast.makeText(getContext(), "命名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("ResName", ResName);
                hashMap.put("ResId", ResId + "");
                hashMap.put("ResType", ResType+"");
                renameResourcePost(hashMap, position);

            }
        });
        builder.show();
    }
    AlertDialog.Builder builder;

    /**
     * Posts the map as a JSON object. On flag 1 it ends selection mode and renames the item at
     * position in place; any other flag shows a failure toast.
     */
    private void renameResourcePost(HashMap<String, String> hashMap, int position) {
        JSONObject loginParams = new JSONObject(hashMap);
        OkUtil.postRequest(Api.RenameResourcePost, this, loginParams, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                if (response.body().getFlag() == 1) {
                    EventBus.getDefault().post(new MainLayoutEvent(false,false,0));
                    // The local item takes the name that was sent, with a file's extension, so the
                    // list matches without a reload.
                    mAdapter.getData().get(position).setCustomName(getResType(extension) == 1 ? ResName + extension : ResName);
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
     * Items 1 to 3 only record the period (1 day, 7 days, or 0 for permanent) and leave the popup
     * open. Days keeps its last value and is 0 if no period is tapped. Item 4 generates the link,
     * but only while exactly one item is selected.
     */
    @Override
    public void onSharePopupItemClick(int position) {
        switch (position) {
            case 0://取消
                publicSharePopup.dismissWithOutAnimate();
                break;
            case 1://1天
                Days = 1;
                break;
            case 2://7天
                Days = 7;
                break;
            case 3://永久
                Days = 0;
                break;
            case 4://生成链接
                if (MainActivity.selectCount == 1) {
                    postLinkResource();
                }
                break;
        }
    }
    private int Days;

    /**
     * 生成分享连接
     */
    private void postLinkResource() {
        // Reads the item recorded in mPosition when the popup opened. Days is sent as a number,
        // while ResId and ResType are sent as strings.
        extension = mAdapter.getData().get(mPosition).getExtension();
        int ResType = getResType(extension);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Days", Days);//天数   1 表示1天  为0时表示永久
        hashMap.put("ResId", mAdapter.getItem(mPosition).getId() + "");
        hashMap.put("ResType", ResType + "");
        JSONObject loginParams = new JSONObject(hashMap);
        OkUtil.postRequest(Api.LinkResource, PrivateRoomListFragment.this, loginParams, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在复制");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    // The returned data is appended to the link base URL and placed on the
                    // clipboard. Then selection mode ends and the popup closes without its
                    // animation.
                    String url = Api.API_URL_ANYUN_LINK + response.body().getData();
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", url);
                    clipboard.setPrimaryClip(clip);
                    EventBus.getDefault().post(new MainLayoutEvent(false,false,0));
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

}
