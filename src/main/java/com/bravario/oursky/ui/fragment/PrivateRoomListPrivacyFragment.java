/*
 * Shows one company's resources (catalogs, blogs and files) in a pull-to-refresh list, fetched
 * from one of two server endpoints depending on the position given to newInstance. Outside
 * operating mode, a tap opens the catalog or a viewer chosen by extension. In operating mode (the
 * static Constants.OPERATING_RESOURCES flag), a tap selects the item and sets up bottom-bar
 * buttons owned by the host activity from that item's privacy flags. EventBus events from the host
 * then clear or select items, reload, or run an operation on the last selected item: create
 * catalog, post or edit an article, upload media, or copy a share link. Upload choices go through
 * permission-checked pickers, and onActivityResult forwards the result with parentId to an upload
 * screen.
 */
package com.bravario.oursky.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.PrivateRoomListAndPrivacyAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.CreateCatalogModel;
import com.bravario.oursky.bean.CreateCatalogResponse;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.GetResourceListAndPrivacyBean;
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
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.imageselector.ImageConfig;
import com.bravario.oursky.imageselector.ImageSelector;
import com.bravario.oursky.imageselector.VideoBean;
import com.bravario.oursky.jzvdmediaplayer.MediaPlayActivity;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.RoomActivity.AudioRecordActivity;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListPrivacyActivity;
import com.bravario.oursky.ui.RoomActivity.EditArticleActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.UpResourcePicActivity;
import com.bravario.oursky.ui.RoomActivity.UpResourceVideoActivity;
import com.bravario.oursky.ui.RoomActivity.UploadArticleActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceArticleActivity;
import com.bravario.oursky.ui.index.MainActivity;
import com.bravario.oursky.view.PublicSharePopup;
import com.bravario.oursky.view.UpFilePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * The RuntimePermissions annotation makes PermissionsDispatcher generate
 * PrivateRoomListPrivacyFragmentPermissionsDispatcher, which the upload popup and
 * onRequestPermissionsResult call to reach the NeedsPermission methods below.
 */
@RuntimePermissions
public class PrivateRoomListPrivacyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, PublicSharePopup.OnPopupItemClickListener, UpFilePopup.OnPopupItemClickListener {
    /**
     * Bound by ButterKnife.bind in initView(inflater, ...) and released by unbinder.unbind in
     * onDestroyView, so these are only usable while the view exists.
     */
    @BindView(R.id.ll_bg)
    FrameLayout llBg;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    /**
     * 存储文件名
     */
    String ResName = null;
    /**
     * 存储类型
     */
    String extension = null;
    /**
     * 文件的Id
     */
    Integer ResId = null;
    private Context context;

    /**
     * Buttons and texts below are not part of this fragment's layout; initView looks them up in
     * the host activity's view tree.
     */
    AppCompatCheckBox cbx_select;
    AppCompatButton btn_cancel, btn_QR_code, btn_copyUrl;
    RadioGroup rg_selectDay;
    TextView tvCreate, tvPost, tvUp, tvShare, tvEdit, tvReview;
    LinearLayout llBtnCreate, llBtnPost, llBtnUp, llBtnShareIns, llBtnEdit, llBtnReView;
    /**
     * One builder is created lazily and shared by both dialog methods, so each call overwrites the
     * title, view and buttons set by the previous one.
     */
    AlertDialog.Builder builder;
    boolean isHidden;
    /**
     * Set by getResourceListByCatalog: true only for position 0, and passed on to the blog viewer.
     */
    boolean isMy;
    /**
     * The single company entry stored in the arguments; its enterId is the companyId for the list
     * request, the adapter and the viewer intents.
     */
    GetMyCompanyResponse getMyCompanyResponse;
    List<GetMyCompanyResponse> getMyCompanyResponseList;
    PrivateRoomListAndPrivacyAdapter mAdapter;
    /**
     * Last item tapped in operating mode or checked; the ResourceOperateEvent handler reads its
     * privacy flags, so an item must be selected before any operation arrives.
     */
    GetResourceListAndPrivacyBean resourceListAndPrivacyBean;
    /**
     * File of the last item tapped outside operating mode; intoNext routes on its extension.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Replaced as a whole by each successful list response and handed to the adapter as its data.
     */
    List<GetResourceListAndPrivacyBean> getResourceListPresponeList;
    GetResourceListPrespone resourceBean;
    PublicSharePopup publicSharePopup;
    UpFilePopup popup;
    Unbinder unbinder;
    /**
     * File id of the last selected item; used as the parent of a new catalog and as catalogId for
     * articles and uploads.
     */
    private int parentId;
    /**
     * Index of the selected item when the share popup was opened; postLinkResource reads the item
     * at this index.
     */
    private int mPosition;

    /**
     * @param position                   //碎片根据索引位置接收数据
     * @param getMyCompanyResponseList
     * @return PrivateRoomListPrivacyFragment 返回PrivateRoomListPrivacyFragment的一个新实例
     */
    public static PrivateRoomListPrivacyFragment newInstance(int position, List<GetMyCompanyResponse> getMyCompanyResponseList) {
        // Only the element at position is stored, not the whole list; position itself is kept
        // because getResourceListByCatalog picks the endpoint from it.
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("MyCompanyResponseList", getMyCompanyResponseList.get(position));
        PrivateRoomListPrivacyFragment fragment = new PrivateRoomListPrivacyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Kept before super.onAttach runs.
        this.context = context;
        super.onAttach(context);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime and unregistered in onDestroy; the four Event
        // methods receive the posts.
        EventBus.getDefault().register(this);
    }

    // 获取传递值为填充view做准备，设置监听事件
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before initView because initView configures mRecycler and
        // mRefresh, and the arguments must be read first because the adapter needs enterId.
        View view = inflater.inflate(R.layout.fragment_private_room_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        getMyCompanyResponse = (GetMyCompanyResponse) getArguments().getSerializable("MyCompanyResponseList");
        initView();
        // Shows the spinner and starts the first load the same way a user pull would.
        setRefreshing(true);
        onRefresh();
        return view;
    }

    private void getResourceListByCatalog() {
        // Position 0 requests the own resource list; any other position requests the company list.
        // catalogId is always 0. For example, position 2 with enterId 15 gives
        // ...GetResourceListAndPrivacyByCatalogAndCompanyId?catalogId=0&companyId=15.
        Integer position = getArguments().getInt("position");
        Integer squareId = 0;
        Integer enterId = getMyCompanyResponse.getEnterId();
        String url = "";
        if (position == 0) {
            isMy = true;
            url = Api.API_URL_ANYUN + "api/AnShi/" + "GetResourceListByCatalog?catalogId=" + squareId;
        } else {
            isMy = false;
            url = Api.API_URL_ANYUN + "api/AnShi/" + "GetResourceListAndPrivacyByCatalogAndCompanyId?catalogId="
                    + squareId + "&companyId=" + enterId;
        }
        // The request is tagged with this fragment, so cancelTag in onDestroyView aborts it.
        OkUtil.getRequets(url, this, new JsonCallback<List<GetResourceListAndPrivacyBean>>() {
            @Override
            public void onSuccess(Response<List<GetResourceListAndPrivacyBean>> response) {
                getResourceListPresponeList = response.body();

                // Replaces all rows, which also drops any selection flags set on the old items.
                mAdapter.setNewData(getResourceListPresponeList);
            }

            @Override
            public void onFinish() {
                // Runs after success or error, so the spinner stops either way.
                setRefreshing(false);
            }
        });
    }

    private void initView() {
        // Requires the host activity's layout to contain these ids; otherwise the fields are null
        // and the click handlers below fail when they set visibility.
        llBtnCreate = getActivity().findViewById(R.id.ll_btn_create);
        llBtnPost = getActivity().findViewById(R.id.ll_btn_post);
        llBtnUp = getActivity().findViewById(R.id.ll_btn_up);
        llBtnShareIns = getActivity().findViewById(R.id.ll_btn_shareIns);
        llBtnEdit = getActivity().findViewById(R.id.ll_btn_edit);
        llBtnReView = getActivity().findViewById(R.id.ll_btn_check);
        tvCreate = getActivity().findViewById(R.id.tv_create);
        tvPost = getActivity().findViewById(R.id.tv_post);
        tvUp = getActivity().findViewById(R.id.tv_up);
        tvShare = getActivity().findViewById(R.id.tv_shareIns);
        tvEdit = getActivity().findViewById(R.id.tv_edit);
        tvReview = getActivity().findViewById(R.id.tv_check);
        // Upload popup; its item clicks come back through onPopupItemClick.
        popup = new UpFilePopup(getContext());
        popup.setOnPopupItemClickListener(this);
        popup.getShowAnimation();

        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        mAdapter = new PrivateRoomListAndPrivacyAdapter(R.layout.item_private_room_directories, getMyCompanyResponse.getEnterId());
        // With isFirstOnly(false), BaseQuickAdapter replays its item animation every time a row
        // comes into view, not only the first time.
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecycler);
        View empty = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(empty);
        View header = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In operating mode a tap selects instead of opening. The flag is static, so it is
                // shared with every other screen that reads Constants.
                if (Constants.OPERATING_RESOURCES) {
                    resourceListAndPrivacyBean = mAdapter.getData().get(position);
                    parentId = mAdapter.getData().get(position).getFile().getId();
                    // 0 = catalog, 2 = blog, anything else 1 = file, as mapped by getResType.
                    Integer resType = getResType(resourceListAndPrivacyBean.getFile().getExtension());
                    // Catalogs show create, post and upload and hide edit and review. Each label
                    // is blue when the matching privacy flag allows the action and light blue when
                    // it does not.
                    if (resType == 0) {
                        llBtnCreate.setVisibility(View.VISIBLE);
                        llBtnPost.setVisibility(View.VISIBLE);
                        llBtnUp.setVisibility(View.VISIBLE);
                        llBtnEdit.setVisibility(View.GONE);
                        llBtnReView.setVisibility(View.GONE);
                        if (resourceListAndPrivacyBean.getPrivacy().isIsCreate()) {
                            tvCreate.setTextColor(getResources().getColor(R.color.textColorBlue));
                        } else {
                            tvCreate.setTextColor(getResources().getColor(R.color.Bluelight));
                        }
                        if (resourceListAndPrivacyBean.getPrivacy().isIsPost()) {
                            tvPost.setTextColor(getResources().getColor(R.color.textColorBlue));
                        } else {
                            tvPost.setTextColor(getResources().getColor(R.color.Bluelight));
                        }
                        if (resourceListAndPrivacyBean.getPrivacy().isIsUp()) {
                            tvUp.setTextColor(getResources().getColor(R.color.textColorBlue));
                        } else {
                            tvUp.setTextColor(getResources().getColor(R.color.Bluelight));
                        }
                        if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                            tvShare.setTextColor(getResources().getColor(R.color.textColorBlue));
                        } else {
                            tvShare.setTextColor(getResources().getColor(R.color.Bluelight));
                        }
                    } else if (resType == 2) {
                        llBtnCreate.setVisibility(View.GONE);
                        llBtnPost.setVisibility(View.GONE);
                        llBtnUp.setVisibility(View.GONE);
                        llBtnEdit.setVisibility(View.VISIBLE);
                        llBtnReView.setVisibility(View.VISIBLE);
                        if (resourceListAndPrivacyBean.getPrivacy().isIsEdit()) {
                            tvEdit.setTextColor(getResources().getColor(R.color.textColorBlue));
                        } else {
                            tvEdit.setTextColor(getResources().getColor(R.color.Bluelight));
                        }
                        if (resourceListAndPrivacyBean.getPrivacy().isIsReview()) {
                            tvReview.setTextColor(getResources().getColor(R.color.textColorBlue));
                        } else {
                            tvReview.setTextColor(getResources().getColor(R.color.Bluelight));
                        }
                    } else {
                        llBtnCreate.setVisibility(View.GONE);
                        llBtnPost.setVisibility(View.GONE);
                        llBtnUp.setVisibility(View.GONE);
                        llBtnEdit.setVisibility(View.GONE);
                        llBtnReView.setVisibility(View.GONE);
                        if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                            tvShare.setTextColor(getResources().getColor(R.color.textColorBlue));
                        } else {
                            tvShare.setTextColor(getResources().getColor(R.color.Bluelight));
                        }
                    }
                    // Single selection: only the tapped index is marked, and every other item is
                    // cleared.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == position) {
                            mAdapter.getData().get(i).setSelected(true);
                        } else {
                            mAdapter.getData().get(i).setSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    //点击列表显示底部布局
                    EventBus.getDefault().post(new MainLayoutLimitEvent(true, false, 1));
                } else {
                    // Catalogs open a nested catalog screen with the company id. Other files go
                    // through intoNext, which relies on getResourceListPrespone having just been
                    // set here.
                    getResourceListPrespone = mAdapter.getData().get(position).getFile();
                    if (getResourceListPrespone.getExtension().equals(".catalog")) {
                        Intent intent = new Intent(getContext(), CatalogListPrivacyActivity.class);
                        intent.putExtra("companyId", getMyCompanyResponse.getEnterId());
                        intent.putExtra("getResourceListPrespone", getResourceListPrespone);
                        startActivity(intent);
                    } else {
                        intoNext();
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child click does the same selection work as an operating-mode tap, but it
                // also switches operating mode on. The cast assumes the clicked child is a
                // checkbox.
                AppCompatCheckBox view1 = (AppCompatCheckBox) view;
                parentId = mAdapter.getData().get(position).getFile().getId();
                resourceListAndPrivacyBean = mAdapter.getData().get(position);
                Integer resType = getResType(resourceListAndPrivacyBean.getFile().getExtension());
                if (resType == 0) {
                    llBtnCreate.setVisibility(View.VISIBLE);
                    llBtnPost.setVisibility(View.VISIBLE);
                    llBtnUp.setVisibility(View.VISIBLE);
                    llBtnEdit.setVisibility(View.GONE);
                    llBtnReView.setVisibility(View.GONE);
                    if (resourceListAndPrivacyBean.getPrivacy().isIsCreate()) {
                        tvCreate.setTextColor(getResources().getColor(R.color.textColorBlue));
                    } else {
                        tvCreate.setTextColor(getResources().getColor(R.color.Bluelight));
                    }
                    if (resourceListAndPrivacyBean.getPrivacy().isIsPost()) {
                        tvPost.setTextColor(getResources().getColor(R.color.textColorBlue));
                    } else {
                        tvPost.setTextColor(getResources().getColor(R.color.Bluelight));
                    }
                    if (resourceListAndPrivacyBean.getPrivacy().isIsUp()) {
                        tvUp.setTextColor(getResources().getColor(R.color.textColorBlue));
                    } else {
                        tvUp.setTextColor(getResources().getColor(R.color.Bluelight));
                    }
                    if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                        tvShare.setTextColor(getResources().getColor(R.color.textColorBlue));
                    } else {
                        tvShare.setTextColor(getResources().getColor(R.color.Bluelight));
                    }
                } else if (resType == 2) {
                    llBtnCreate.setVisibility(View.GONE);
                    llBtnPost.setVisibility(View.GONE);
                    llBtnUp.setVisibility(View.GONE);
                    llBtnEdit.setVisibility(View.VISIBLE);
                    llBtnReView.setVisibility(View.VISIBLE);
                    if (resourceListAndPrivacyBean.getPrivacy().isIsEdit()) {
                        tvEdit.setTextColor(getResources().getColor(R.color.textColorBlue));
                    } else {
                        tvEdit.setTextColor(getResources().getColor(R.color.Bluelight));
                    }
                    if (resourceListAndPrivacyBean.getPrivacy().isIsReview()) {
                        tvReview.setTextColor(getResources().getColor(R.color.textColorBlue));
                    } else {
                        tvReview.setTextColor(getResources().getColor(R.color.Bluelight));
                    }
                } else {
                    llBtnCreate.setVisibility(View.GONE);
                    llBtnPost.setVisibility(View.GONE);
                    llBtnUp.setVisibility(View.GONE);
                    llBtnEdit.setVisibility(View.GONE);
                    llBtnReView.setVisibility(View.GONE);
                    if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                        tvShare.setTextColor(getResources().getColor(R.color.textColorBlue));
                    } else {
                        tvShare.setTextColor(getResources().getColor(R.color.Bluelight));
                    }
                }
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSelected(true);
                    } else {
                        mAdapter.getData().get(i).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                //进入操作模式并显示底部布局
                Constants.OPERATING_RESOURCES = true;
                EventBus.getDefault().post(new MainLayoutLimitEvent(true, false, 1));
                //禁用下拉刷新
                mRefresh.requestDisallowInterceptTouchEvent(true);
                mRefresh.setEnabled(false);

            }
        });
        /**设置分享的弹窗*/
        publicSharePopup = new PublicSharePopup(getContext());
        // Share popup; its item clicks come back through onSharePopupItemClick.
        publicSharePopup.setOnPopupItemClickListener(this);//弹窗监听事件
        publicSharePopup.getShowAnimation();
    }


    //根据文件类型打开对应的浏览页面
    private void intoNext() {


        // The extension is lowercased first, so only the lowercase alternatives can match. The
        // checks run in order: image, video, audio, document, url, blog; anything else shows a
        // toast.
        String file = getResourceListPrespone.getExtension().toLowerCase();
        if (file.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            Intent intent = new Intent(getActivity(), PictureResourceActivity.class);
            intent.putExtra("companyId", getMyCompanyResponse.getEnterId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (file.matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {
            Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (file.matches(".*(.wav|.mp3|.aac|.amr)$")) {
            Intent intent = new Intent(getActivity(), AudioResourceActivity.class);
            intent.putExtra("companyId", getMyCompanyResponse.getEnterId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (file.matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {
            Intent intent = new Intent(getActivity(), FileResourceActivity.class);
            intent.putExtra("companyId", getMyCompanyResponse.getEnterId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (file.matches(".*(url)$")) {
            Intent intent = new Intent(getActivity(), WebResourceArticleActivity.class);
            String url = getResourceListPrespone.getPath();
            intent.putExtra("isMy", false);
            intent.putExtra("url", url);
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);
        } else if (file.equals(".blog")) {
            Intent intent = new Intent(getActivity(), WebResourceArticleActivity.class);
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

    //订阅事件开始
    @Subscribe(threadMode = ThreadMode.MAIN)

    /*** 取消选中事件监听*/
    public void Event(MainLayoutLimitEvent event) {
        // Every live instance of this fragment is registered on the default bus, so this check
        // limits the reaction to the instance whose user-visible hint is true.
        if (!PrivateRoomListPrivacyFragment.this.getUserVisibleHint()) return;
        // A hide event leaves operating mode, re-enables refresh, resets the static selected count
        // and clears every row. When its refresh flag is set, as after creating a catalog, it also
        // reloads the list.
        if (!event.isShow()) {
            //将Adapter中的item分别取消一个个选中的效果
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
    //刷新UI事件订阅
    public void Event(RefreshUiEvent event) {
        if (!PrivateRoomListPrivacyFragment.this.getUserVisibleHint()) return;
        // Only tag 1000 triggers a reload, and it does so without showing the spinner.
        if (event.getTag() == 1000) {
            getResourceListByCatalog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //全选的监听事件
    public void Event(SelectAllEvent event) {
        if (!PrivateRoomListPrivacyFragment.this.getUserVisibleHint()) return;
        // Select-all marks every item and reports the list size as the count; for example, 5 rows
        // lead to MainLayoutLimitEvent(true, false, 5). Deselect-all clears them all and resets
        // the count to 0.
        if (event.isSelectAll()) {
            //将Adapter中的item分别设置选中的效果
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(true);

                mAdapter.notifyDataSetChanged();
                //设置显示被选中的条目个数
                MainActivity.selectCount = mAdapter.getData().size();
                EventBus.getDefault().post(new MainLayoutLimitEvent(true, false, MainActivity.selectCount));
            }
        } else {
            //将Adapter中的item分别全非选中的效果
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(false);

                mAdapter.notifyDataSetChanged();
                MainActivity.selectCount = 0;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    //底部导航栏的逻辑事件
    public void Event(ResourceOperateEvent event) {
        if (!PrivateRoomListPrivacyFragment.this.getUserVisibleHint()) return;
        // Tags 11 to 15 map to create catalog, post article, upload, share and edit article. Each
        // is allowed only if the last selected item's privacy flag permits it; otherwise the user
        // sees a no-permission toast.
        int tag = event.getTAG();
        switch (tag) {
            case 11:
                //创建目录
                if (resourceListAndPrivacyBean.getPrivacy().isIsCreate()) {
                    editTextDialog();
                } else {
                    showToast("暂无权限");
                }
                break;
            case 12:
                //发文章
                if (resourceListAndPrivacyBean.getPrivacy().isIsPost()) {
                    Intent intent = new Intent(getContext(), UploadArticleActivity.class);
                    intent.putExtra("catalogId", parentId);
                    startActivity(intent);
                    // Posting show false hides the bar and, through the handler above, clears the
                    // selection and leaves operating mode.
                    EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                } else {
                    showToast("暂无权限");
                }
                break;
            case 13:
                //上传文件
                if (resourceListAndPrivacyBean.getPrivacy().isIsUp()) {
                    popup.showPopupWindow();
                    EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                } else {
                    showToast("暂无权限");
                }
                break;
            case 14:
                //分享
                if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                    // Each selected index sets mPosition and opens the popup. With a single
                    // selection that is the tapped row; after select-all, the last selected index
                    // is the one kept in mPosition.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            //将点击选中的position赋予初始化去使用
                            mPosition = i;
                            //显示分享的弹窗
                            publicSharePopup.showPopupWindow();
                        }
                    }
                } else {
                    showToast("暂无权限");
                }
                break;
            case 15:
                //编辑文章
                if (resourceListAndPrivacyBean.getPrivacy().isIsEdit()) {
                    // Opens the editor for each selected item with that item's id. catalogId is
                    // always the parentId of the last selection.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            mPosition = i;

                            Intent intent = new Intent(getContext(), EditArticleActivity.class);
                            intent.putExtra("catalogId", parentId);
                            intent.putExtra("blogId", mAdapter.getData().get(i).getFile().getId());
                            startActivity(intent);
                            EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                        }
                    }
                } else {
                    showToast("暂无权限");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then tagged requests are cancelled, so no callback reaches the
        // now-null views.
        unbinder.unbind();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard makes unregistering harmless if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        getResourceListByCatalog();
    }

    /**
     * 显示或隐藏刷新提示进度条
     *
     * @param refreshing isRefresh
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change until mRefresh has been laid out. The null check covers the
        // fields having been cleared by unbind before the runnable runs.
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
     * Exact, case-sensitive match: ".catalog" gives 0, ".blog" gives 2, and any other string,
     * including "", gives 1. These numbers are sent to the server as ResType.
     */
    private Integer getResType(String fileType) {
        Integer catalog = 0;
        Integer blog = 2;
        Integer file = 1;
        if (fileType.equals(".catalog")) {
            return catalog;
        } else if (fileType.equals(".blog")) {
            return blog;
        } else {
            return file;
        }
    }
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog(int position) {
        // Rename dialog. It repeats getResType's mapping on the extension field and reads ResName
        // and ResId, so all three must be set before calling.
        Integer resType;
        if (extension.equals(".catalog")) {
            resType = 0;
        } else if (extension.equals(".blog")) {
            resType = 2;
        } else {
            resType = 1;
        }
        if (builder == null) {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setCancelable(true);
        builder.setTitle("重命名" + extension);
        final EditText editText = new EditText(getContext());
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        // setView with padding is a restricted support-library API, which is why RestrictedApi is
        // suppressed above.
        builder.setView(editText, 50, 20, 50, 20);
        // For files, the extension is cut off before editing: "report.pdf" with extension ".pdf"
        // becomes "report". The entered name is sent back without the extension added again.
        if (resType == 1) {
            ResName = ResName.toString().substring(0, ResName.length() - extension.length());
        }

        editText.setText(ResName);

        builder.setNegativeButton("取消", null);
        Integer finalResType = resType;
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The name is trimmed. An empty result only shows a toast, and the dialog still
                // closes because the positive button dismisses it.
                ResName = editText.getText().toString().trim();

                switch (finalResType) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;

                }
                if (TextUtils.isEmpty(ResName)) {
                    Toast.makeText(getContext(), "命名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("ResName", ResName);
                    map.put("ResId", ResId + "");
                    // The type is sent as text, for example "1" for a file.
                    map.put("ResType", String.valueOf(finalResType + ""));
                    renameResourcePost(map,position);

                }
            }
        });
        builder.show();
    }

    /**
     * 重命名提交网络请求
     *
     * @param params
     * @param position
     */
    private void renameResourcePost(HashMap<String, String> params, int position) {
        JSONObject jsonObject = new JSONObject(params);
        OkUtil.postRequest(Api.RenameResourcePost, this, jsonObject, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                // Flag 1 means success. The row's custom name is then updated in place instead of
                // reloading, and a MainLayoutEvent (not the limit event) is posted.
                if (response.body().getFlag() == 1) {
                    EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));
                    mAdapter.getData().get(position).getFile().setCustomName(ResName);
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
     * 对外链弹窗的处理点击事件
     */
    @Override
    public void onSharePopupItemClick(int position) {

        // Popup positions: 0 closes, 1 sets one day, 2 sets seven days, 3 sets 0, and 4 requests
        // the link. Days keeps its last value between requests.
        switch (position) {
            case 0:
                //关闭分享弹窗
                publicSharePopup.dismissWithOutAnimate();
                break;
            case 1:
                Days = 1;//设置天数
                break;
            case 2://一周
                Days = 7;
                break;
            case 3:
                Days = 0;
                break;
            case 4:
                //生成外链，复制到剪切版
                postLinkResource();
                break;
        }
    }

    /**
     * Sent as Days in the link request; an int field, so it is 0 until a choice is made.
     */
    private int Days;//分享有效期的天数

    /**
     * 获取分享的资源外链
     */
    private void postLinkResource() {
        // Reads the item at mPosition, so the share handler must have set it. This also overwrites
        // the extension field that the rename dialog reads.
        extension = mAdapter.getData().get(mPosition).getFile().getExtension();
        int ResType = getResType(extension);//根据类型判断文件、目录、博客
        HashMap<String, Object> params = new HashMap<>();
        // Days stays an integer while ResId and ResType are strings. For example, catalog id 42
        // shared for a week gives {"Days":7,"ResId":"42","ResType":"0"}.
        params.put("Days", Days);
        params.put("ResId", mAdapter.getItem(mPosition).getFile().getId() + "");
        params.put("ResType", String.valueOf(ResType));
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
                    // The returned data is appended to the link base and copied to the clipboard
                    // as plain text. The bar and the popup are closed only on success.
                    String url = Api.API_URL_ANYUN_LINK + response.body().getData();
                    ClipboardManager cm;
                    cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", url);
                    cm.setPrimaryClip(mClipData);
                    EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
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
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog() {

        // Reuses the shared builder, so this dialog's title and view replace those of any earlier
        // rename dialog.
        if (builder == null) {
            builder = new AlertDialog.Builder(getContext());
        }
        builder.setCancelable(true);
        builder.setTitle("新建目录");
        final EditText editText = new EditText(getContext());
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        editText.setHint("请输入新目录的名称");
        editText.setSingleLine(true);
        builder.setView(editText, 50, 20, 50, 20);
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A name that is empty after trimming only shows a toast; no request is sent.
                String catalogName = editText.getText().toString().trim();
                if (TextUtils.isEmpty(catalogName)) {
                    Toast.makeText(getContext(), "请输入正确的文件名", Toast.LENGTH_SHORT).show();
                } else {
                    postCreateCatalog(catalogName);
                }
            }
        });
        builder.show();
    }

    /**
     * 发送post请求创建目录
     *
     * @param catalogName mCatalogName
     */
    private void postCreateCatalog(String catalogName) {
        //创建目录的bean对象
        CreateCatalogModel createCatalogModel = new CreateCatalogModel();
        // The new catalog goes under parentId, the file id of the last selected item.
        createCatalogModel.setParentId(parentId);
        createCatalogModel.setCatalogName(catalogName);

        Gson gson = new Gson();
        // Unlike the other posts, this body is serialized with Gson from the model object rather
        // than built as a JSONObject from a map.
        String json = gson.toJson(createCatalogModel);
        OkUtil.postRequest(Api.CreateCatalog, this, json, new JsonCallback<CreateCatalogResponse>() {
            @Override
            public void onStart(Request<CreateCatalogResponse, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在创建");
            }

            @Override
            public void onSuccess(Response<CreateCatalogResponse> response) {
                if (response.body().getFlag() == 1) {
                    // Only flag 1 with non-null data posts (false, true, 0). That hides the bar
                    // and, through the refresh flag, reloads the list in the visible fragment.
                    if (response.body().getData() != null) {
                        EventBus.getDefault().post(new MainLayoutLimitEvent(false, true, 0));
                    }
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
     * 上传文件底部的弹窗的监听事件处理
     */
    @Override
    public void onPopupItemClick(int position) {

        // Positions 1, 2 and 3 go through the generated dispatcher, which checks or requests the
        // listed permissions before calling openPhoto, openVideo or openAudioRecord. The popup is
        // dismissed right after.
        switch (position) {
            case 1:
                //点击将相册、拍照、录像等手机权限放入到判断当中去
                PrivateRoomListPrivacyFragmentPermissionsDispatcher.openPhotoWithPermissionCheck(PrivateRoomListPrivacyFragment.this);
                popup.dismiss();
                break;
            case 2:
                //调用手机动态权限
                PrivateRoomListPrivacyFragmentPermissionsDispatcher.openVideoWithPermissionCheck(PrivateRoomListPrivacyFragment.this);
                popup.dismiss();
                break;
            case 3:
                //调用动态权限录音
                PrivateRoomListPrivacyFragmentPermissionsDispatcher.openAudioRecordWithPermissionCheck(PrivateRoomListPrivacyFragment.this);
                popup.dismiss();
                break;
        }
    }

    /**
     * Opens the image picker with the camera and original-image options. The chosen paths return
     * to onActivityResult under SELECT_PHOTO_REQUERY.
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPhoto() {
        //打开相册
        ImageSelector.open(PrivateRoomListPrivacyFragment.this, new ImageConfig.Builder(GlideLoader.getInstance())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.colorWhite))
                .titleTextColor(getResources().getColor(R.color.colorWhite))
                .selectOriginalImage()
                .showCamera()
                .requestCode(Constants.SELECT_PHOTO_REQUERY)
                .build());
    }

    /**
     * Video needs RECORD_AUDIO in addition to the photo permissions. The result returns under
     * SELECT_VIDEO_REQUERY.
     */
    @NeedsPermission({Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openVideo() {
        //打开视频
        ImageSelector.open(PrivateRoomListPrivacyFragment.this, new ImageConfig.Builder(GlideLoader.getInstance()).
                        steepToolBarColor(getResources().getColor(R.color.colorPrimary)).
                        titleBgColor(getResources().getColor(R.color.colorPrimary)).
                        titleSubmitTextColor(getResources().getColor(R.color.colorWhite)).
                        titleTextColor(getResources().getColor(R.color.colorWhite)).
                showVideo().
                requestCode(Constants.SELECT_VIDEO_REQUERY).
                        build());
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openAudioRecord() {
        // The recorder returns its file path and duration to onActivityResult under
        // SELECT_AUDIO_REQUERY.
        startActivityForResult(new Intent(getContext(), AudioRecordActivity.class), Constants.SELECT_AUDIO_REQUERY);

    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode,  @NonNull  String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to the generated dispatcher is what runs the NeedsPermission method once the
        // user grants the request; the lint warning is suppressed because this forwarding is done
        // manually.
        PrivateRoomListPrivacyFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        /*选择图片库 获取到图片的显示*/
        if (requestCode == Constants.SELECT_PHOTO_REQUERY) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                //  获取返回的图片列表
                ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
                Intent intent = new Intent(getActivity(), UpResourcePicActivity.class);
                intent.putExtra("catalogId", parentId);
                intent.putExtra("pathList", pathList);
                startActivityForResult(intent, Constants.UPLOAD_RESOURCE_REQUERY);
            }
        }
        /*选择视频图库 获取到视频的显示*/
        else if (requestCode == Constants.SELECT_VIDEO_REQUERY) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                //  获取返回的视频
                Bundle video = data.getExtras();
                VideoBean list = (VideoBean) video.getSerializable("video");
                Intent intent = new Intent(getActivity(), UpResourceVideoActivity.class);
                intent.putExtra("video", list);
                intent.putExtra("catalogId", parentId);
                startActivityForResult(intent, Constants.UPLOAD_RESOURCE_REQUERY);
            }

        }
        /*录音*/
        else if (requestCode == Constants.SELECT_AUDIO_REQUERY) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                // A recording is wrapped as a VideoBean of type "audio" and sent to the same video
                // upload screen. A missing duration falls back to 0.
                String audio = data.getStringExtra("audio");
                long time = data.getLongExtra("duration", 0);

                VideoBean videoBean = new VideoBean();
                videoBean.setType("audio");
                videoBean.setTime(time);
                videoBean.setVideoPath(audio);
                videoBean.setName(getLocalFileName(audio));
                Intent intent = new Intent(getActivity(), UpResourceVideoActivity.class);
                intent.putExtra("video", videoBean);
                intent.putExtra("catalogId", parentId);
                startActivityForResult(intent, Constants.UPLOAD_RESOURCE_REQUERY);
            }
        }
    }

    /**
     * 获取当前文件路径中的文件名
     *
     * @param str String
     * @return Str
     */
    public String getLocalFileName(String str) {
        // Returns the text between the last '/' and the last '.': "/sdcard/rec/a1.amr" gives "a1".
        // A path with no '.' after its last '/' makes substring throw.
        return str.substring(str.lastIndexOf("/") + 1, str.lastIndexOf("."));
    }
}
