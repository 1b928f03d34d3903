/*
 * Lists the resources of one catalog, such as folders, blog articles, web links and media files,
 * and lets the user act on them within the limits of each item's privacy flags.
 * getResourceListByCatalog loads the list into the adapter. The fragment then runs in one of two
 * modes, chosen by the static CatalogListActivity.OPERATING_RESOURCES. In browse mode a tap opens
 * the item. In operating mode a tap selects it, and the bottom bar offers create, post, upload,
 * edit and share. Those actions post to the server, start other activities with parentId as the
 * target, or pick media behind runtime permission checks and forward it to the upload activities.
 * EventBus is registered in onCreate and unregistered in onDestroy, and the MainLayoutEvent and
 * RefreshUiEvent messages reset the mode or reload the list.
 */
package com.bravario.oursky.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.CreateCatalogFragmentEvent;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.bean.event.RefreshUiEvent;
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
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.EditArticleActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.GetUrlTitleActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.UpResourcePicActivity;
import com.bravario.oursky.ui.RoomActivity.UpResourceVideoActivity;
import com.bravario.oursky.ui.RoomActivity.UploadArticleActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceArticleActivity;
import com.bravario.oursky.view.PirvateRoomAddPopup;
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
 * One onPopupItemClick serves both the UpFilePopup, with indices 1 to 3, and the "+" popup, which
 * forwards its items 2 to 4 here shifted down by one. The top bar and bottom bar views belong to
 * the host activity, so this fragment looks them up there and installs its own listeners on them.
 */
@RuntimePermissions
public class PrivateRoomListPrivacyFragmentTwo extends BaseFragment implements
        PirvateRoomAddPopup.OnPopupItemClickListener, SwipeRefreshLayout.OnRefreshListener, PublicSharePopup.OnPopupItemClickListener ,View.OnClickListener, UpFilePopup.OnPopupItemClickListener{
    @BindView(R.id.ll_bg)
    FrameLayout llBg;
    AppCompatButton btn_copyUrl;
    AppCompatButton btn_QR_code;
    AppCompatButton btn_cancel;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;

    PirvateRoomAddPopup addPop;
    AppCompatCheckBox cbxRightTopBar;
    TextView tvLeftTopBar;
    ImageView imgRightTopBar;
    AppCompatCheckBox cbx_select;
    TextView tvTitle;

    LinearLayout ll_resource_bottom;

    TextView tvCreate;
    TextView tvPost;
    TextView tvUp;
    TextView tvShareIns;
    TextView tvEdit;
    TextView tvReview;
    TextView tvDelect;
    TextView tvMove;
    TextView tvRename;
    TextView tvShare;

    ImageView ivDelect;
    ImageView ivMove;
    ImageView ivRename;
    ImageView ivShare;

    RadioGroup rg_selectDay;

    LinearLayout llBtnCreate;
    LinearLayout llBtnPost;
    LinearLayout llBtnUp;
    LinearLayout llBtnShareIns;


    PrivateRoomListAndPrivacyAdapter mAdapter;
    GetResourceListPrespone getResourceListPrespone;
    List<GetResourceListAndPrivacyBean> getResourceListPresponeList;
    List<GetMyCompanyResponse> getMyCompanyResponseList;
    GetMyCompanyResponse getMyCompanyResponse;

    GetResourceListAndPrivacyBean resourceListAndPrivacyBean;

    String ResName = null;
    String extension = null;
    Integer ResId = null;
    /**
     * Share link lifetime sent to LinkResource: share popup index 1 sets 1, index 2 sets 7, index
     * 3 sets 0; it stays 0 if no choice is made before posting.
     */
    private int Days;
    /**
     * Adapter index of the item being shared, chosen in onClick from the selected rows and read by
     * postLinkResource.
     */
    private int mPosition;
    private UpFilePopup popup;
    AlertDialog.Builder builder;

    /**
     * Target catalog for new folders, articles and uploads. The "+" popup sets it to the listed
     * catalog. Tapping an item sets it to that item's file id, so the bottom-bar create, post and
     * upload actions act inside the selected folder, and edit uses it as the blog id.
     */
    private int parentId;

    LinearLayout llBtnEdit;
    LinearLayout llBtnReView;

    /**
     * 选中item的数量
     */
    private int selectCount;

    /**
     * Read from the host activity's intent with a default of 0. Zero selects the caller's own
     * resource endpoint, and any other value selects the company endpoint.
     */
    Integer companyId;
    Integer catalogId;

    PublicSharePopup publicSharePopup;
    GetResourceListPrespone resourceData;
    Unbinder unbinder;
    Unbinder unbinder1;
    private Context context;
    boolean isHidden;
    /**
     * Set by each list request and passed to the blog viewer in intoNext; true when companyId is
     * 0.
     */
    boolean isMy;

    @Override
    public void onAttach(Context context) {
        // The context is kept before super runs, so it is available as soon as the fragment is
        // attached.
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Stores "position" and the catalog that initView lists.
     */
    public static PrivateRoomListPrivacyFragmentTwo newInstance(int position, GetResourceListPrespone getResourceListPrespone) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("getResourceListPrespone", getResourceListPrespone);
        PrivateRoomListPrivacyFragmentTwo fragment = new PrivateRoomListPrivacyFragmentTwo();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_room_list, container, false);
        //绑定
        unbinder = ButterKnife.bind(this,view);
        // The key is always present when the fragment was built by newInstance; its id becomes
        // catalogId, which every list request and the "+" actions use.
        getResourceListPrespone = (GetResourceListPrespone) getArguments().getSerializable(
                "getResourceListPrespone");
        catalogId = getResourceListPrespone.getId();
        companyId = getActivity().getIntent().getIntExtra("companyId", 0);
        initView();
        // The spinner is shown first and then the list is loaded; the spinner is stopped again in
        // the request's onFinish.
        setRefreshing(true);
        onRefresh();
        return view;
    }

    /**
     * Picks the endpoint by companyId. For example, companyId 0 and catalogId 12 request
     * GetResourceListByCatalog?catalogId=12 and set isMy true. Any other companyId requests the
     * list with privacy for that company and sets isMy false. The result replaces the adapter
     * data.
     */
    private void getResourceListByCatalog() {
        String url = "";
        if (companyId == 0) {
            isMy = true;
            url = Api.API_URL_ANYUN + "api/AnShi/GetResourceListByCatalog?catalogId=" + catalogId;
        } else {
            isMy = false;
            url = Api.API_URL_ANYUN + "api/AnShi/GetResourceListAndPrivacyByCatalogAndCompanyId?catalogId=" + catalogId + "&companyId="+companyId;
        }

        OkUtil.getRequets(url, this, new
                JsonCallback<List<GetResourceListAndPrivacyBean>>() {
                    @Override
                    public void onSuccess(Response<List<GetResourceListAndPrivacyBean>> response) {
                        getResourceListPresponeList = response.body();
                        mAdapter.setNewData(getResourceListPresponeList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and failure. ButterKnife's unbind nulls
                        // bound views, so this check skips the spinner update if the view was
                        // destroyed while the request was pending.
                        if (null != mRefresh) {
                            setRefreshing(false);
                        }
                    }
                });
    }

    //初始化 操作资源页面
    private void initView() {
        addPop = new PirvateRoomAddPopup(getContext());
        addPop.setOnPopupItemClickListener(new PirvateRoomAddPopup.OnPopupItemClickListener() {
            @Override
            public void onPopupItemClick(int position) {
                // The "+" acts on the listed catalog: 1 new folder, 2 to 4 the uploads of UpFilePopup,
                // 5 article, 6 web link.
                addPop.dismiss();
                // Actions from the "+" popup always target the listed catalog, not a previously
                // tapped item. For example, position 3 becomes onPopupItemClick(2), which opens
                // the video picker, and that upload goes to catalogId.
                parentId = catalogId;
                if (position == 1) {
                    editTextDialog();
                } else if (position > 1 && position < 5) {
                    PrivateRoomListPrivacyFragmentTwo.this.onPopupItemClick(position - 1);
                } else if (position > 4) {
                    startActivity(new Intent(getContext(), position == 5 ? UploadArticleActivity.class : GetUrlTitleActivity.class).putExtra("catalogId", catalogId));
                }
            }
        });
        popup = new UpFilePopup(getContext());
        popup.setOnPopupItemClickListener(this);
        popup.getShowAnimation();
        // These views live in the activity layout, so this must run after the activity has set its
        // content; each call replaces the click listeners on those shared views.
        tvTitle = (TextView) getActivity().findViewById(
                R.id.tvTitle);
        tvTitle.setText(getResourceListPrespone.getCustomName());
        ll_resource_bottom = (LinearLayout) getActivity().findViewById(R.id.ll_resource_bottom);
        tvLeftTopBar = (TextView) getActivity().findViewById(R.id.tv_left_top_bar);
        tvLeftTopBar.setText("取消");
        tvLeftTopBar.setOnClickListener(this);
        imgRightTopBar = (ImageView) getActivity().findViewById(R.id.img_right_top_bar);
        imgRightTopBar.setOnClickListener(this);
        cbxRightTopBar = (AppCompatCheckBox) getActivity().findViewById(R.id.cbx_right_top_bar);
        cbxRightTopBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking selects every row and relabels the box as deselect-all; unchecking
                // clears all rows and resets the title count to 0. notifySelectAll returns early
                // while the fragment is not visible to the user, but the label and title still
                // change.
                if (b) {
                    notifySelectAll(true);
                    cbxRightTopBar.setText("全不选");
                } else {
                    notifySelectAll(false);
                    tvTitle.setText("已选择" + 0 + "文件");
                    cbxRightTopBar.setText("全选");
                }
            }
        });
        llBtnCreate = (LinearLayout) getActivity().findViewById(R.id.ll_btn_create);
        llBtnCreate.setOnClickListener(this);
        llBtnPost = (LinearLayout) getActivity().findViewById(R.id.ll_btn_post);
        llBtnPost.setOnClickListener(this);
        llBtnUp = (LinearLayout) getActivity().findViewById(R.id.ll_btn_up);
        llBtnUp.setOnClickListener(this);
        llBtnShareIns = (LinearLayout) getActivity().findViewById(R.id.ll_btn_shareIns);
        llBtnShareIns.setOnClickListener(this);
        llBtnEdit = (LinearLayout) getActivity().findViewById(R.id.ll_btn_edit);
        llBtnEdit.setOnClickListener(this);
        llBtnReView = (LinearLayout) getActivity().findViewById(R.id.ll_btn_check);
        llBtnReView.setOnClickListener(this);
        tvCreate = (TextView) getActivity().findViewById(R.id.tv_create);
        tvPost = (TextView) getActivity().findViewById(R.id.tv_post);
        tvUp = (TextView) getActivity().findViewById(R.id.tv_up);
        tvShareIns = (TextView) getActivity().findViewById(R.id.tv_shareIns);
        tvEdit = (TextView) getActivity().findViewById(R.id.tv_edit);
        tvReview = (TextView) getActivity().findViewById(R.id.tv_check);

        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);

        // The adapter receives companyId, and isFirstOnly(false) lets the item animation run on
        // each bind rather than only the first.
        mAdapter = new PrivateRoomListAndPrivacyAdapter(R.layout.item_private_room_directories, companyId);
        // 列表项动画不只在首次加载时触发
        mAdapter.isFirstOnly(false);

        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        View headView = getLayoutInflater().inflate(R.layout.head_view_search_layout,
                (ViewGroup) mRecycler.getParent(), false);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_data_activity,
                (ViewGroup) mRecycler.getParent(), false);
        // The empty view is shown by the adapter whenever the loaded list has no items, including
        // after a null body.
        mAdapter.setEmptyView(emptyView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In operating mode a tap moves the single selection to this row; otherwise the
                // tap opens or enters the item.
                if (CatalogListActivity.OPERATING_RESOURCES) {
                    //列表变色显示
                    selectCount = 1;
                    resourceListAndPrivacyBean = mAdapter.getData().get(position);//获取当前操作的目录信息
                    parentId = mAdapter.getData().get(position).getFile().getId();
                    // getResType decides which bottom buttons appear: 0 (.catalog) shows create,
                    // post and upload; 2 (.blog) shows edit and review; 1 (any other file) hides
                    // all five. A button's label is blue when the privacy flag allows it and light
                    // blue otherwise. The button still receives clicks, and onClick checks the
                    // same flag again and shows a no-permission toast.
                    Integer resType = getResType(resourceListAndPrivacyBean.getFile().getExtension());
                    if (resType == 0) {
                        llBtnCreate.setVisibility(View.VISIBLE);
                        llBtnPost.setVisibility(View.VISIBLE);
                        llBtnUp.setVisibility(View.VISIBLE);
                        llBtnEdit.setVisibility(View.GONE);
                        llBtnReView.setVisibility(View.GONE);

                        if (resourceListAndPrivacyBean.getPrivacy().isIsCreate()) {
                            tvCreate.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                        } else {
                            tvCreate.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                        }

                        if (resourceListAndPrivacyBean.getPrivacy().isIsPost()) {
                            tvPost.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                        } else {
                            tvPost.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                        }

                        if (resourceListAndPrivacyBean.getPrivacy().isIsUp()) {
                            tvUp.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                        } else {
                            tvUp.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                        }

                        if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                            tvShareIns.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                        } else {
                            tvShareIns.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                        }

                    }else if (resType == 2){
                        llBtnCreate.setVisibility(View.GONE);
                        llBtnPost.setVisibility(View.GONE);
                        llBtnUp.setVisibility(View.GONE);
                        llBtnEdit.setVisibility(View.VISIBLE);
                        llBtnReView.setVisibility(View.VISIBLE);

                        if (resourceListAndPrivacyBean.getPrivacy().isIsEdit()) {
                            tvEdit.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                        } else {
                            tvEdit.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                        }

                        if (resourceListAndPrivacyBean.getPrivacy().isIsReview()) {
                            tvReview.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                        } else {
                            tvReview.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                        }


                    } else {
                        llBtnCreate.setVisibility(View.GONE);
                        llBtnPost.setVisibility(View.GONE);
                        llBtnUp.setVisibility(View.GONE);
                        llBtnEdit.setVisibility(View.GONE);
                        llBtnReView.setVisibility(View.GONE);
                        if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                            tvShareIns.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                        } else {
                            tvShareIns.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                        }
                    }
                    // Exactly one row is flagged selected. The share action later finds its target
                    // by scanning these flags.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == position) {
                            mAdapter.getData().get(i).setSelected(true);
                        } else {
                            mAdapter.getData().get(i).setSelected(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    showBottom();
                } else {
                    // In browse mode a folder is opened through CreateCatalogFragmentEvent, which
                    // carries its id, name, extension, size, date and path to the subscriber. Any
                    // other item goes to intoNext. The extension is lowercased here, but
                    // getResType compares it exactly.
                    resourceData = mAdapter.getData().get(position).getFile();
                    //跳转到下一级目录/查看文件（js/视频/音频/文档/网页）
                    if (resourceData.getExtension().toLowerCase().equals(".catalog")) {
                        EventBus.getDefault().post(new CreateCatalogFragmentEvent(resourceData.getId(), resourceData.getCustomName(),resourceData.getExtension(),resourceData.getSizeShow(),resourceData.getDate(),resourceData.getPath()));
                    } else {
                        intoNext();
                    }
                }
            }
        });

        // The child view clicked is the row's check box. It repeats the tap selection above and
        // then always enters operating mode, so the first check is how the user gets from browsing
        // to operating.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //初始显示
                AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view;
                selectCount = 1;
                resourceListAndPrivacyBean = mAdapter.getData().get(position);//获取当前操作的目录信息
                parentId = mAdapter.getData().get(position).getFile().getId();
                Integer resType = getResType(resourceListAndPrivacyBean.getFile().getExtension());
                if (resType == 0) {
                    llBtnCreate.setVisibility(View.VISIBLE);
                    llBtnPost.setVisibility(View.VISIBLE);
                    llBtnUp.setVisibility(View.VISIBLE);
                    llBtnEdit.setVisibility(View.GONE);
                    llBtnReView.setVisibility(View.GONE);

                    if (resourceListAndPrivacyBean.getPrivacy().isIsCreate()) {
                        tvCreate.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                    } else {
                        tvCreate.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                    }

                    if (resourceListAndPrivacyBean.getPrivacy().isIsPost()) {
                        tvPost.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                    } else {
                        tvPost.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                    }

                    if (resourceListAndPrivacyBean.getPrivacy().isIsUp()) {
                        tvUp.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                    } else {
                        tvUp.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                    }

                    if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                        tvShareIns.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                    } else {
                        tvShareIns.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                    }

                }else if (resType == 2){
                    llBtnCreate.setVisibility(View.GONE);
                    llBtnPost.setVisibility(View.GONE);
                    llBtnUp.setVisibility(View.GONE);
                    llBtnEdit.setVisibility(View.VISIBLE);
                    llBtnReView.setVisibility(View.VISIBLE);

                    if (resourceListAndPrivacyBean.getPrivacy().isIsEdit()) {
                        tvEdit.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                    } else {
                        tvEdit.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                    }

                    if (resourceListAndPrivacyBean.getPrivacy().isIsReview()) {
                        tvReview.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                    } else {
                        tvReview.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                    }


                } else {
                    llBtnCreate.setVisibility(View.GONE);
                    llBtnPost.setVisibility(View.GONE);
                    llBtnUp.setVisibility(View.GONE);
                    llBtnEdit.setVisibility(View.GONE);
                    llBtnReView.setVisibility(View.GONE);
                    if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                        tvShareIns.setTextColor(getResources().getColor(R.color.textColorBlue));//可用
                    } else {
                        tvShareIns.setTextColor(getResources().getColor(R.color.Bluelight));//禁用
                    }
                }
                //列表变色显示
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        mAdapter.getData().get(i).setSelected(true);
                    } else {
                        mAdapter.getData().get(i).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                // The mode flag is set before mainLayout so that it draws the selection title and
                // cancel button instead of the browse layout.
                CatalogListActivity.OPERATING_RESOURCES = true;
                mainLayout();
                startAnimUp();

                // Pull-to-refresh is disabled while operating; mainLayout and the MainLayoutEvent
                // handler re-enable it when the mode ends.
                mRefresh.requestDisallowInterceptTouchEvent(true);
                mRefresh.setEnabled(false);
            }
        });

        //新建分享dialog
        publicSharePopup = new PublicSharePopup(getContext());
        publicSharePopup.setOnPopupItemClickListener(this);
        publicSharePopup.getShowAnimation();

    }

    private void showBottom() {
    }

    //跳转到下一级（查看资源目录）
    private void intoNext() {
        String postfix = resourceData.getExtension().toLowerCase();
        if (postfix.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            Intent intent = new Intent(getActivity(), PictureResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (postfix.matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {
            //视频
            Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (postfix.matches(".*(.wav|.mp3|.aac|.amr)$")) {
            //音频(wav|mp3|aac|amr)
            Intent intent = new Intent(getActivity(), AudioResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (postfix.matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {
            //文档
            Intent intent = new Intent(getActivity(), FileResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (postfix.matches(".*(url)$")) {
            //网页
            Intent intent = new Intent(getActivity(), WebResourceArticleActivity.class);
            String url = resourceData.getPath();
            intent.putExtra("isMy", false);
            intent.putExtra("url", url);
            intent.putExtra("title", resourceData.getCustomName());
            startActivity(intent);
        } else if (postfix.equals(".blog")) {
            Intent intent = new Intent(getActivity(), WebResourceArticleActivity.class);
            String url = Api.API_URL_ANYUN + resourceData.getPath();
            intent.putExtra("isMy", isMy);
            intent.putExtra("blogId", resourceData.getId());
            intent.putExtra("url", url);
            intent.putExtra("date", resourceData.getDate());
            intent.putExtra("title", resourceData.getCustomName());
            startActivity(intent);
        } else {
            showToast("此文件格式暂不支持浏览");
        }
    }

    //操作资源时页面变化
    private void mainLayout() {
        if (CatalogListActivity.OPERATING_RESOURCES) {
            tvLeftTopBar.setText("取消");
            tvTitle.setText("已选择" + selectCount + "文件");
            tvLeftTopBar.setVisibility(View.VISIBLE);
            cbxRightTopBar.setVisibility(View.VISIBLE);
            imgRightTopBar.setVisibility(View.GONE);
            showBottom();
        } else {
            tvTitle.setText(getResourceListPrespone.getCustomName());
            tvLeftTopBar.setVisibility(View.GONE);
            cbxRightTopBar.setVisibility(View.GONE);
            imgRightTopBar.setVisibility(View.VISIBLE);
            mRefresh.setEnabled(true);
            selectCount = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(false);
                mAdapter.notifyDataSetChanged();
            }
            startAnimDown();
        }
    }


    /**
     * Every instance of this fragment is subscribed, so the visibility check stops hidden
     * instances from rewriting the shared bars. Only isShow false has an effect: it leaves
     * operating mode the same way as mainLayout, and it reloads the list when isRefresh is true.
     * The bottom-bar actions post (false, false, 0) to close the mode without a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainLayoutEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (!event.isShow()) {
            CatalogListActivity.OPERATING_RESOURCES = false;
            tvTitle.setText(getResourceListPrespone.getCustomName());
            tvLeftTopBar.setVisibility(View.GONE);
            cbxRightTopBar.setVisibility(View.GONE);
            imgRightTopBar.setVisibility(View.VISIBLE);
            mRefresh.setEnabled(true);
            selectCount = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(false);
                mAdapter.notifyDataSetChanged();
            }
            if (event.isRefresh()) {
                setRefreshing(true);
                getResourceListByCatalog();
            }
            startAnimDown();
        }
    }

    /**
     * 全选/全不选
     *
     * @param isSelectAll
     */
    private void notifySelectAll(boolean isSelectAll) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (isSelectAll) {

            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(true);
                mAdapter.notifyDataSetChanged();
                selectCount = mAdapter.getData().size();
                mainLayout();
            }

        } else {

            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(false);
                mAdapter.notifyDataSetChanged();
                selectCount = 0;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Two bindings exist, one from initView and one from onCreateView, and both are released
        // here, so both must have been created.
        unbinder.unbind();
        unbinder1.unbind();
    }
    //获取新建目录操作回传的数据

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshUiEvent event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event.getTag() == 1000) {
            getResourceListByCatalog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard keeps the unregister call from failing when registration in
        // onCreate did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onRefresh() {
        // While items are being operated on, a swipe only cancels the spinner, so the selection is
        // not wiped by a reload.
        if (CatalogListActivity.OPERATING_RESOURCES) {
            setRefreshing(false);
        } else {
            getResourceListByCatalog();
        }


    }

    public void setRefreshing(final boolean refreshing) {
        // The change is posted to the view's queue, so it runs on the UI thread after pending
        // work. The call made from initView happens before the view is attached.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(refreshing);
            }
        });
    }

    /**
     *  判断资源类型
     */
    private Integer getResType(String type) {
        Integer resType;
        if (type.equals(".catalog")) {
            resType = 0;
        } else if (type.equals(".blog")) {
            resType = 2;
        } else {
            resType = 1;
        }
        return resType;
    }

    //上拉面板点击事件
    @Override
    public void onPopupItemClick(int index) {

        // The permission dispatcher calls openPhoto, openVideo or openAudioRecord only once their
        // listed permissions are granted. Results come back through onActivityResult keyed by the
        // request code each one uses.
        switch (index) {
            case 1:
                //图片
                PrivateRoomListPrivacyFragmentTwoPermissionsDispatcher.openPhotoWithPermissionCheck(PrivateRoomListPrivacyFragmentTwo.this);
                popup.dismiss();
                break;
            case 2:
                //视频
                PrivateRoomListPrivacyFragmentTwoPermissionsDispatcher.openVideoWithPermissionCheck(PrivateRoomListPrivacyFragmentTwo.this);
                popup.dismiss();
                break;
            case 3:
                //音频
                PrivateRoomListPrivacyFragmentTwoPermissionsDispatcher.openAudioRecordWithPermissionCheck(PrivateRoomListPrivacyFragmentTwo.this);
                popup.dismiss();
                break;
            default:
                break;
        }
    }


    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog() {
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
            public void onClick(DialogInterface dialogInterface, int i) {
                String char_input = editText.getText().toString().trim();
                // Blank or whitespace-only names show a toast and send nothing; the dialog still
                // closes, as AlertDialog buttons dismiss it by default.
                if (TextUtils.isEmpty(char_input)) {
                    Toast.makeText(getContext(), "请输入正确的文件名", Toast.LENGTH_SHORT).show();
                    return;
                }

                postCreateCatalog(char_input);

            }
        });
        builder.show();
    }

    /**
     * The new folder goes under parentId as it is when this runs: the listed catalog from the "+"
     * popup, or the selected folder from the create button.
     */
    private void postCreateCatalog(String catalogName) {
        CreateCatalogModel createCatalogModel = new CreateCatalogModel();
        createCatalogModel.setParentId(parentId);
        createCatalogModel.setCatalogName(catalogName);
        Gson gson = new Gson();
        String json = gson.toJson(createCatalogModel);
        OkUtil.postRequest(Api.CreateCatalog, this, json, new JsonCallback<CreateCatalogResponse>() {
            @Override
            public void onStart(Request<CreateCatalogResponse, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在创建");
            }

            @Override
            public void onSuccess(Response<CreateCatalogResponse> response) {
                // The list is refreshed and operating mode ends only when the flag is 1 and data
                // is present. In any other case nothing changes apart from hiding the loading
                // indicator in onFinish.
                if (response.body().getFlag() == 1 && response.body().getData() != null) {
                    getResourceListByCatalog();
                    CatalogListActivity.OPERATING_RESOURCES = false;
                    mainLayout();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    //新建分享链接
    @Override
    public void onSharePopupItemClick(int index) {
        // Rows 1 to 3 only record the lifetime; row 4 sends the request with whatever Days holds
        // at that moment, and row 0 closes the popup.
        switch (index) {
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
                postLinkResource();
                break;
        }


    }
    /**
     * Shares the item at mPosition. For example, a blog with id 57 and Days 7 sends
     * {"Days":7,"ResId":"57","ResType":"2"}; ResId and ResType are sent as strings and Days as a
     * number.
     */
    private void postLinkResource(){
        //新建分享Link
        extension = mAdapter.getData().get(mPosition).getFile().getExtension();

        Integer resType = getResType(extension);

        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("Days", Days);
        hashMap.put("ResId", mAdapter.getItem(mPosition).getFile().getId() + "");
        hashMap.put("ResType", resType + "");
        JSONObject object = new JSONObject(hashMap);
        OkUtil.postRequest(Api.LinkResource, PrivateRoomListPrivacyFragmentTwo.this, object,
                new JsonCallback<ResponseMessageStringData>() {
                    @Override
                    public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                        super.onStart(request);
                        showLoading("正在复制");
                    }

                    @Override
                    public void onSuccess(Response<ResponseMessageStringData> response) {

                        // On flag 1 the returned data is appended to the link base and placed on
                        // the system clipboard. Operating mode then ends and the popup closes; any
                        // other flag only shows a failure toast.
                        if (response.body().getFlag() == 1) {
                            String linkUrl = Api.API_URL_ANYUN_LINK + response.body().getData();
                            //剪切板复制
                            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService
                                    (Context.CLIPBOARD_SERVICE);
                            //将文本内容放到系统剪贴板里
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", linkUrl));
                            CatalogListActivity.OPERATING_RESOURCES = false;
                            selectCount = 0;
                            mainLayout();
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

    //底部动画
    private void startAnimUp() {
        // The visibility checks keep repeated calls from replaying the slide animation on a bar
        // that is already in place.
        if (View.GONE == ll_resource_bottom.getVisibility()) {
            ll_resource_bottom.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
            ll_resource_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void startAnimDown() {
        if (View.VISIBLE == ll_resource_bottom.getVisibility()) {
            ll_resource_bottom.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out));
            ll_resource_bottom.setVisibility(View.GONE);
        }
    }


    //点击事件监听
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The "+" button is visible only in browse mode; its items act on the listed catalog,
            // as set up in initView.
            case R.id.img_right_top_bar://顶部加号，右弹
                addPop.showPopupWindow();


                break;
            case R.id.ll_btn_create://新建目录

                // Each bottom action reads the privacy flags of the last tapped row, which
                // initView's click handlers store in resourceListAndPrivacyBean.
                if (resourceListAndPrivacyBean.getPrivacy().isIsCreate()) {
                    editTextDialog();
                } else {
                    showToast("暂无权限");
                }


                break;
            case R.id.ll_btn_post://新建文章
                if (resourceListAndPrivacyBean.getPrivacy().isIsPost()) {

                    Intent toUploadArticleIntent = new Intent(getContext(),
                            UploadArticleActivity.class);
                    // The article is created in the selected folder; the event posted next closes
                    // operating mode without reloading.
                    toUploadArticleIntent.putExtra("catalogId", parentId);
                    startActivity(toUploadArticleIntent);
                    EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));

                } else {
                    showToast("暂无权限");
                }
                break;
            case R.id.ll_btn_up://文件上传

                if (resourceListAndPrivacyBean.getPrivacy().isIsUp()) {
                    // The picked files are uploaded later to parentId, which still holds the
                    // selected folder after the mode is closed.
                    popup.showPopupWindow();
                    EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));
                } else {
                    showToast("暂无权限");
                }
                break;
            case R.id.ll_btn_shareIns://新建分享
                if (resourceListAndPrivacyBean.getPrivacy().isIsShare()) {
                    // mPosition ends on the last selected row, and the popup is asked to show once
                    // for each selected row.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            mPosition = i;
                            publicSharePopup.showPopupWindow();
                        }
                    }
                } else {
                    showToast("暂无权限");
                }
                break;
            case R.id.ll_btn_edit://编辑文章
                if (resourceListAndPrivacyBean.getPrivacy().isIsEdit()) {
                    // For a blog row parentId holds the blog's file id, so it is passed as blogId.
                    startActivity(new Intent(getContext(), EditArticleActivity.class).putExtra("blogId", parentId));
                    EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));
                } else {
                    showToast("暂无权限");
                }
                break;
            case R.id.tv_left_top_bar://取消资源操作
                CatalogListActivity.OPERATING_RESOURCES = false;
                selectCount = 0;
                tvTitle.setText(getResourceListPrespone.getCustomName());
                mainLayout();
                break;
            default:
                break;
        }
    }


    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE})
    void openPhoto() {
        // Opens the image picker with original-image selection and a camera entry; the chosen
        // paths come back under SELECT_PHOTO_REQUERY.
        ImageSelector.open(this,          // mandatory
                new ImageConfig.Builder(
                        GlideLoader.getInstance())
                        // 如果在4.4以上，则修改状态栏颜色 （默认黑色）
                        .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                        // 标题的背景颜色 （默认黑色）
                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                        // 提交按钮字体的颜色  （默认白色）
                        .titleSubmitTextColor(getResources().getColor(R.color.colorWhite))
                        // 标题颜色 （默认白色）
                        .titleTextColor(getResources().getColor(R.color.colorWhite))
                        .selectOriginalImage()
                        .showCamera()
                        .requestCode(Constants.SELECT_PHOTO_REQUERY)
                        .build());
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission
            .READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE})

    void openVideo() {
        // Opens the same picker in video mode; the chosen video comes back as a serialized
        // VideoBean under SELECT_VIDEO_REQUERY.
        ImageSelector.open(this,          // mandatory
                new ImageConfig.Builder(
                        GlideLoader.getInstance())
                        // 如果在4.4以上，则修改状态栏颜色 （默认黑色）
                        .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                        // 标题的背景颜色 （默认黑色）
                        .titleBgColor(getResources().getColor(R.color.colorPrimary))
                        // 提交按钮字体的颜色  （默认白色）
                        .titleSubmitTextColor(getResources().getColor(R.color.colorWhite))
                        // 标题颜色 （默认白色）
                        .titleTextColor(getResources().getColor(R.color.colorWhite))
                        // 视频选择
                        .showVideo()
                        .requestCode(Constants.SELECT_VIDEO_REQUERY)
                        .build());
    }

    @NeedsPermission({Manifest.permission.RECORD_AUDIO, Manifest.permission
            .READ_EXTERNAL_STORAGE, Manifest.permission
            .WRITE_EXTERNAL_STORAGE})

    void openAudioRecord() {
        // The recorder returns the file path and duration under SELECT_AUDIO_REQUERY.
        startActivityForResult(new Intent(getContext(), AudioRecordActivity.class), Constants.SELECT_AUDIO_REQUERY);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to the dispatcher lets it resume the pending open call once the
        // user grants the permissions.
        PrivateRoomListPrivacyFragmentTwoPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        //图片
        if (requestCode == Constants.SELECT_PHOTO_REQUERY && resultCode == getActivity().RESULT_OK && data != null) {

            Intent intent = new Intent(getActivity(),
                    UpResourcePicActivity.class);
            intent.putExtra("catalogId", parentId);
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            intent.putExtra("pathList", pathList);
            startActivityForResult(intent,Constants.UPLOAD_RESOURCE_REQUERY);

        }
        //视频
        else if (requestCode == Constants.SELECT_VIDEO_REQUERY && resultCode == getActivity().RESULT_OK && data != null) {
            Intent intent = new Intent(getActivity(), UpResourceVideoActivity.class);
            // The picker's VideoBean is marked as video and forwarded with parentId, so the upload
            // activity knows its media type and target.
            VideoBean bean = (VideoBean) data.getExtras().getSerializable("video");
            bean.setType("video");
            intent.putExtra("video", bean);

            intent.putExtra("catalogId", parentId);

            startActivityForResult(intent, Constants.UPLOAD_RESOURCE_REQUERY);
        }

        //音频
        else if (requestCode == Constants.SELECT_AUDIO_REQUERY && resultCode == getActivity().RESULT_OK && data != null){
            //录音返回文件路径
            String path = data.getStringExtra("audio");
            long seconds = data.getLongExtra("duration", catalogId);
            VideoBean bean = new VideoBean();
            bean.setType("audio");
            bean.setTime(seconds);
            bean.setVideoPath(path);
            bean.setName(getLocalFileName(path));
            Intent intent = new Intent(getActivity(), UpResourceVideoActivity.class);
            intent.putExtra("video", bean);
            intent.putExtra("catalogId", parentId);
            startActivityForResult(intent,Constants.UPLOAD_RESOURCE_REQUERY);

        }

    }
    /**
     * Returns the part between the last "/" and the last ".". For example,
     * "/storage/rec/voice_01.amr" gives "voice_01". A path without a "." makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public String getLocalFileName(String path){
        return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view returned by the base class a second time; onDestroyView releases this
        // binding through unbinder1.
        unbinder1 = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initData() {

    }



}
