/*
 * Shows the contents of one catalog as a pull-to-refresh list loaded from the server, either the
 * user's own resources or, when the hosting activity's intent carries a nonzero companyId, a
 * company's. Tapping a row opens a viewer chosen by its extension, or for a catalog posts a
 * CreateCatalogFragmentEvent with the row's fields. Checking rows enters a multi-select mode held
 * in the static flag CatalogListActivity.OPERATING_RESOURCES and counted in selectCount;
 * mainLayout and showBottom redraw the host activity's top bar and the bottom bar of move, share,
 * delete, rename and limit actions from that state. The add popup starts folder creation,
 * permission-gated media picking or other upload screens, and onActivityResult hands picked files
 * to upload activities. EventBus events reset the selection and reload the list.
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
import android.view.animation.Animation;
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
import com.bravario.oursky.adapter.PrivateRoomListAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.BatchDeleteResourceModel;
import com.bravario.oursky.bean.BatchMoveResourceModel;
import com.bravario.oursky.bean.CreateCatalogModel;
import com.bravario.oursky.bean.CreateCatalogResponse;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.ResponseMessageData;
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
import com.bravario.oursky.ui.RoomActivity.ArticleShowActivity;
import com.bravario.oursky.ui.RoomActivity.AudioRecordActivity;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogMoveActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.GetUrlTitleActivity;
import com.bravario.oursky.ui.RoomActivity.LimitDisplayActivity;
import com.bravario.oursky.ui.RoomActivity.LimitSetSelectMebmerActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.UpResourcePicActivity;
import com.bravario.oursky.ui.RoomActivity.UpResourceVideoActivity;
import com.bravario.oursky.ui.RoomActivity.UploadArticleActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.view.LimitSetPopup;
import com.bravario.oursky.view.PirvateRoomAddPopup;
import com.bravario.oursky.view.PopupMiMessgeMenu;
import com.bravario.oursky.view.PublicSharePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PrivateRoomListFragmentTwo extends BaseFragment implements
        PirvateRoomAddPopup.OnPopupItemClickListener, SwipeRefreshLayout.OnRefreshListener, PublicSharePopup.OnPopupItemClickListener,
        View.OnClickListener {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    /**
     * Two ButterKnife bindings exist: this one from initView(inflater, ...) and unbinder1 from
     * onCreateView. onDestroyView releases both.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;
    /**
     * Index of the single selected row, set when the share button is pressed and read by
     * postLinkResource to pick the row to link.
     */
    private int mPosition;
    PrivateRoomListAdapter mAdapter;
    /**
     * The catalog this fragment lists, read from the arguments. Its id becomes catalogId, and its
     * custom name is the title restored whenever selection mode ends.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Last list returned by the server. It is handed straight to the adapter, so the adapter's
     * rows are these objects.
     */
    List<GetResourceListPrespone> getResourceListPresponeList;
    /**
     * Row last tapped outside selection mode. intoNext reads its extension, path and other fields.
     */
    GetResourceListPrespone resourceData;
    GetMyCompanyResponse getMyCompanyResponse;
    List<GetMyCompanyResponse> getMyCompanyResponseList;
    boolean isHidden;
    /**
     * True when companyId is 0, meaning the user's own list. It is set on each load and passed to
     * ArticleShowActivity.
     */
    boolean isMy;
    TextView tvLimit;
    ImageView ivLimit;
    private Context context;
    LinearLayout ll_resource_bottom;
    AppCompatCheckBox cbx_select;
    TextView tvTitle;
    TextView tvLeftTopBar;
    /**
     * Id of the listed catalog. It is the catalogId query parameter, the parent id of new folders,
     * and the catalogId extra of every upload screen.
     */
    Integer catalogId;
    /**
     * From the host activity's intent, defaulting to 0, which selects the endpoint that lists the
     * user's own resources.
     */
    Integer companyId;
    ImageView imgRightTopBar;
    AppCompatCheckBox cbxRightTopBar;
    TextView tvMove;
    TextView tvShare;
    TextView tvDelect;
    TextView tvRename;
    ImageView ivMove;
    ImageView ivShare;
    LinearLayout llBtnMove;
    LinearLayout llBtnShare;
    LinearLayout llBtnDelect;
    LinearLayout llBtnLimit;
    ImageView ivDelect;
    LinearLayout llBtnRename;
    ImageView ivRename;
    /**
     * Popup for adding content. Its item ids 0 to 6 are dispatched in onPopupItemClick.
     */
    PirvateRoomAddPopup addPop;
    PublicSharePopup publicSharePopup;
    AppCompatButton btn_QR_code;
    AppCompatButton btn_copyUrl;
    AppCompatButton btn_cancel;
    RadioGroup rg_selectDay;
    /**
     * Link lifetime chosen in the share popup: 1 or 7 for items 1 and 2, 0 for item 3. It keeps
     * the last choice, starting at 0, and is sent as "Days" by postLinkResource.
     */
    private int Days;

    /**
     * Stores the context before the superclass runs.
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * Packs the position and the catalog into the arguments so they survive re-creation.
     * initView(inflater, ...) reads the catalog back under the same key "getResourceListPrespone".
     */
    public static PrivateRoomListFragmentTwo newInstance(int pos, GetResourceListPrespone getResourceListPrespone) {
        // 使用bundle传递数据
        Bundle bundle = new Bundle();
        // 放入当前fragment的下标数据
        bundle.putInt("position", pos);
        bundle.putSerializable("getResourceListPrespone", getResourceListPrespone);
        PrivateRoomListFragmentTwo fragment = new PrivateRoomListFragmentTwo();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers in onCreate and unregisters in onDestroy, so the event subscriptions outlive
        // view re-creation.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Order matters. The ButterKnife bind must come first because initView() uses mRecycler and
     * mRefresh. catalogId must be read from the arguments before the first load. The spinner is
     * then started and the list loaded.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_room_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        getResourceListPrespone = (GetResourceListPrespone) getArguments().getSerializable("getResourceListPrespone");
        catalogId = getResourceListPrespone.getId();
        // A missing companyId extra gives 0, which means the user's own resources.
        companyId = getActivity().getIntent().getIntExtra("companyId", 0);
        initView();

        // setRefreshing posts to the view, so the spinner can be requested here before the view is
        // laid out.
        setRefreshing(true);
        onRefresh();
        return view;
    }

    /**
     * Picks the endpoint from companyId and sets isMy as a side effect. For example, catalogId 12
     * with companyId 0 requests GetResourceListByCatalog?catalogId=12, while companyId 3 requests
     * GetResourceListByCatalogAndCompanyId?catalogId=12&companyId=3. On success the adapter's data
     * is replaced outright.
     */
    private void getResourceListByCatalog() {
        String url;
        if (companyId == 0) {
            isMy = true;
            url = Api.API_URL_ANYUN + "api/AnShi/" +
                    "GetResourceListByCatalog" +
                    "?catalogId=" + catalogId;
        } else {
            isMy = false;
            url = Api.API_URL_ANYUN + "api/AnShi/" +
                    "GetResourceListByCatalogAndCompanyId" +
                    "?catalogId=" + catalogId +
                    "&companyId=" + companyId;
        }
        OkUtil.getRequets(url, this, new JsonCallback<List<GetResourceListPrespone>>() {

            @Override
            public void onSuccess(Response<List<GetResourceListPrespone>> response) {
                getResourceListPresponeList = response.body();
                mAdapter.setNewData(getResourceListPresponeList);
            }

            // Runs after success or failure alike, so the spinner always stops.
            @Override
            public void onFinish() {
                super.onFinish();
                // ButterKnife's unbind sets the bound fields to null, so a response that arrives
                // after onDestroyView skips the spinner call.
                if (mRefresh != null) {

                    setRefreshing(false);
                }
            }
        });
    }

    //初始化控件
    private void initView() {
        // The title, top bar and bottom bar widgets below are looked up in the host activity, not
        // in this fragment's view. These listeners therefore attach to views the activity owns.
        addPop = new PirvateRoomAddPopup(getContext());
        addPop.setOnPopupItemClickListener(this);
        addPop.getShowAnimation();
        tvTitle = (TextView) getActivity().findViewById(R.id.tvTitle);
        tvTitle.setText(getResourceListPrespone.getCustomName());
        ll_resource_bottom = (LinearLayout) getActivity().findViewById(R.id.ll_resource_bottom);
        tvLeftTopBar = (TextView) getActivity().findViewById(R.id.tv_left_top_bar);

        // The left top-bar text acts as the cancel button for selection mode; onClick handles it
        // under tv_left_top_bar.
        tvLeftTopBar.setText("取消");
        tvLeftTopBar.setOnClickListener(this);
        imgRightTopBar = (ImageView) getActivity().findViewById(R.id.img_right_top_bar);
        imgRightTopBar.setOnClickListener(this);
        cbxRightTopBar = (AppCompatCheckBox) getActivity().findViewById(R.id.cbx_right_top_bar);
        // Checking the box selects every row and changes its label. Unchecking clears every row,
        // shows a zero-count title and restores the label. Both paths go through notifySelectAll,
        // which a fragment that is not user-visible ignores.
        cbxRightTopBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    notifySelectAll(true);
                    cbxRightTopBar.setText("全不选");
                } else {
                    notifySelectAll(false);
                    tvTitle.setText("已选择0文件");
                    cbxRightTopBar.setText("全选");
                }
            }
        });
        ivMove = (ImageView) getActivity().findViewById(R.id.iv_move);
        ivShare = (ImageView) getActivity().findViewById(R.id.iv_share);
        ivDelect = (ImageView) getActivity().findViewById(R.id.iv_delect);
        ivRename = (ImageView) getActivity().findViewById(R.id.iv_rename);
        ivLimit = (ImageView) getActivity().findViewById(R.id.iv_limit);
        tvMove = (TextView) getActivity().findViewById(R.id.tv_move);
        tvShare = (TextView) getActivity().findViewById(R.id.tv_share);
        tvDelect = (TextView) getActivity().findViewById(R.id.tv_delect);
        tvRename = (TextView) getActivity().findViewById(R.id.tv_rename);
        tvLimit = (TextView) getActivity().findViewById(R.id.tv_limit);
        llBtnMove = (LinearLayout) getActivity().findViewById(R.id.ll_btn_move);
        llBtnMove.setOnClickListener(this);
        llBtnShare = (LinearLayout) getActivity().findViewById(R.id.ll_btn_share);
        llBtnShare.setOnClickListener(this);
        llBtnDelect = (LinearLayout) getActivity().findViewById(R.id.ll_btn_delect);
        llBtnDelect.setOnClickListener(this);
        llBtnRename = (LinearLayout) getActivity().findViewById(R.id.ll_btn_rename);
        llBtnRename.setOnClickListener(this);
        llBtnLimit = (LinearLayout) getActivity().findViewById(R.id.ll_btn_limit);
        llBtnLimit.setOnClickListener(this);

        // ARGB colours for the spinner: opaque red, blue, then green.
        mRefresh.setColorSchemeColors(0xffff0000, 0xff0000ff, 0xff00ff00);
        mRefresh.setOnRefreshListener(this);

        // The adapter also receives companyId. isFirstOnly(false) makes BaseQuickAdapter's item
        // animation play each time a row appears, not only the first time.
        mAdapter = new PrivateRoomListAdapter(R.layout.item_private_room_directories, companyId);
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecycler);
        View head_view = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        // The adapter shows this view in place of rows while its data is empty.
        mAdapter.setEmptyView(emptyView);

        head_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mRecycler.setAdapter(mAdapter);

        // In selection mode a tap toggles the row and moves selectCount by one. If the count falls
        // to 0, selection mode ends and the bottom bar slides away; otherwise mainLayout redraws
        // the count and buttons. Outside selection mode, a catalog row is announced by event and
        // any other row opens a viewer.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CatalogListActivity.OPERATING_RESOURCES) {
                    if (mAdapter.getData().get(position).isSelected()) {
                        mAdapter.getData().get(position).setSelected(false);
                        selectCount--;
                    } else {
                        mAdapter.getData().get(position).setSelected(true);
                        selectCount++;
                    }
                    // Redraws the rows so their checkboxes match the selected flags.
                    mAdapter.notifyDataSetChanged();
                    if (selectCount == 0){
                                                                        // The same exit steps appear in the child-click
                                                                        // handler and in the MainLayoutEvent handler; keep
                                                                        // all three in step when changing one.
                                                                        CatalogListActivity.OPERATING_RESOURCES=false;
                    tvTitle.setText(getResourceListPrespone.getCustomName());

                        tvLeftTopBar.setVisibility(View.GONE);
                        cbxRightTopBar.setVisibility(View.GONE);
                        imgRightTopBar.setVisibility(View.VISIBLE);
                        mRefresh.setEnabled(true);
                        selectCount = 0;
                    startAnimDown();
                    }else {
                        mainLayout();
                    }

                } else {

                    resourceData = mAdapter.getData().get(position);
                    // The extension is lowercased before the compare, so ".CATALOG" is also
                    // treated as a folder.
                    if (resourceData.getExtension().toLowerCase().equals(".catalog")) {
                        EventBus.getDefault().post(new CreateCatalogFragmentEvent(resourceData.getId(),
                                resourceData.getCustomName(),
                                resourceData.getExtension(),
                                resourceData.getSizeShow(),
                                resourceData.getDate(),
                                resourceData.getPath()));
                    } else {
                        intoNext();
                    }
                }
            }
        });
        // The child view is cast to AppCompatCheckBox, so the adapter's child click is expected to
        // come only from the row checkbox. Its new checked state sets the row flag and moves
        // selectCount. The first check, from a count of 0 up to 1, turns selection mode on.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (((AppCompatCheckBox) view).isChecked()) {
                    mAdapter.getData().get(position).setSelected(true);
                    selectCount++;
                } else {
                    mAdapter.getData().get(position).setSelected(false);
                    selectCount--;
                }

                if (selectCount == 0) {
                    CatalogListActivity.OPERATING_RESOURCES = false;
                    tvTitle.setText(getResourceListPrespone.getCustomName());

                    tvLeftTopBar.setVisibility(View.GONE);
                    cbxRightTopBar.setVisibility(View.GONE);
                    imgRightTopBar.setVisibility(View.VISIBLE);
                    mRefresh.setEnabled(true);
                    selectCount = 0;
                    startAnimDown();
                } else {
                    CatalogListActivity.OPERATING_RESOURCES = true;
                    mainLayout();
                    // startAnimUp only animates when the bar is GONE, so later checks do not
                    // replay the slide-in.
                    startAnimUp();
                    // Pull-to-refresh is disabled while rows are selected, so a swipe cannot
                    // reload the list under the current selection.
                    mRefresh.requestDisallowInterceptTouchEvent(true);
                    mRefresh.setEnabled(false);
                }
            }
        });
        publicSharePopup = new PublicSharePopup(getContext());
        publicSharePopup.setOnPopupItemClickListener(this);
        publicSharePopup.getShowAnimation();
    }

    /**
     * Matching runs on the lowercased extension, so ".JPG" becomes ".jpg" and hits the picture
     * branch. Each pattern starts with .* and ends with $, so the extension only has to end in one
     * of the listed names. For example ".mp4" opens MediaPlayActivity and ".amr" opens
     * AudioResourceActivity.
     */
    private void intoNext() {

        String extension = resourceData.getExtension().toLowerCase();
        if (extension.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            Intent intent = new Intent(getActivity(), PictureResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (extension.matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {
            Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (extension.matches(".*(.wav|.mp3|.aac|.amr)$")) {
            Intent intent = new Intent(getActivity(), AudioResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (extension.matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {
            Intent intent = new Intent(getActivity(), FileResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (extension.matches(".*(url)$")) {
            Intent intent = new Intent(getActivity(), WebResourceActivity.class);
            intent.putExtra("url", resourceData.getPath());
            intent.putExtra("title", resourceData.getCustomName());
            startActivity(intent);
        } else if (extension.equals(".blog")) {

            Intent intent = new Intent(getActivity(), ArticleShowActivity.class);
            String url = Api.API_URL_ANYUN + resourceData.getPath();
            intent.putExtra("isMy", isMy);
            intent.putExtra("blogId", resourceData.getId());
            intent.putExtra("url", url);
            intent.putExtra("title", resourceData.getCustomName());
            intent.putExtra("date", resourceData.getDate());
            startActivity(intent);
        } else {
            showToast("此文件格式暂不支持浏览");
        }
    }

    /**
     * Enables actions by count. At 0, all five are dimmed and disabled. At 1 or more, move and
     * delete are enabled. Share, rename and limit need exactly one row, so with 2 or more they are
     * dimmed, disabled and the limit icon is hidden. For example, 3 selected rows leave only move
     * and delete active.
     */
    private void showBottom() {

        if (selectCount > 0) {

            ivMove.setImageResource(R.mipmap.bottom_move);
            tvMove.setTextColor(getResources().getColor(R.color.textColorBlue));
            llBtnMove.setEnabled(true);
            ivDelect.setImageResource(R.mipmap.bottom_delect);
            tvDelect.setTextColor(getResources().getColor(R.color.textColorBlue));
            llBtnDelect.setEnabled(true);
            if (selectCount > 1) {
                ivShare.setImageResource(R.mipmap.bottom_public_share_light);
                tvShare.setTextColor(getResources().getColor(R.color.Bluelight));
                llBtnShare.setEnabled(false);
                ivRename.setImageResource(R.mipmap.bottom_rename_light);
                tvRename.setTextColor(getResources().getColor(R.color.Bluelight));
                llBtnRename.setEnabled(false);
                ivLimit.setVisibility(View.INVISIBLE);
                tvLimit.setTextColor(getResources().getColor(R.color.Bluelight));
                llBtnLimit.setEnabled(false);
            } else {
                ivShare.setImageResource(R.mipmap.bottom_public_share);
                tvShare.setTextColor(getResources().getColor(R.color.textColorBlue));
                llBtnShare.setEnabled(true);
                ivRename.setImageResource(R.mipmap.bottom_rename);
                tvRename.setTextColor(getResources().getColor(R.color.textColorBlue));
                llBtnRename.setEnabled(true);
                ivLimit.setVisibility(View.VISIBLE);
                tvLimit.setTextColor(getResources().getColor(R.color.textColorBlue));
                llBtnLimit.setEnabled(true);
            }
        } else {

            ivMove.setImageResource(R.mipmap.bottom_move_light);
            tvMove.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnMove.setEnabled(false);
            ivShare.setImageResource(R.mipmap.bottom_public_share_light);
            tvShare.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnShare.setEnabled(false);
            ivDelect.setImageResource(R.mipmap.bottom_delect_light);
            tvDelect.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnDelect.setEnabled(false);
            ivRename.setImageResource(R.mipmap.bottom_rename_light);
            tvRename.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnRename.setEnabled(false);
            ivLimit.setVisibility(View.INVISIBLE);
            tvLimit.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnLimit.setEnabled(false);
        }
    }

    /**
     * Redraws the bars from the static flag. When set, it shows cancel and select-all, hides the
     * add button, writes the count into the title and updates the bottom buttons; it does not
     * slide the bar in, which the child click does. When clear, it restores the title, zeroes
     * selectCount, clears every row's flag and slides the bar out.
     */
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
     * Only the fragment whose user-visible hint is set reacts. An event with isShow false ends
     * selection mode. If isRefresh is also set, the list is reloaded; batchDeleteResource posts
     * MainLayoutEvent(false, true, 0) so that a delete ends here and refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainLayoutEvent mainLayoutEvent) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (!mainLayoutEvent.isShow()) {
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
            if (mainLayoutEvent.isRefresh()) {
                setRefreshing(true);
                getResourceListByCatalog();
            }
            startAnimDown();
        }
    }

    /**
     * Number of rows whose selected flag is set. The clicks add or remove 1, select-all sets it to
     * the row count, and each exit from selection mode sets it to 0. The share, rename and limit
     * loops rely on it matching the flags.
     */
    private int selectCount;

    /**
     * Selecting all sets every flag and sets the count to the row count; for 4 rows the title
     * shows 4, and since the count is above 1 only move and delete stay active. Clearing zeroes
     * the count and dims every bottom button like showBottom's zero case, but leaves the flag and
     * the bar in place, so the user stays in selection mode.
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

            ivMove.setImageResource(R.mipmap.bottom_move_light);
            tvMove.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnMove.setEnabled(false);
            ivShare.setImageResource(R.mipmap.bottom_public_share_light);
            tvShare.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnShare.setEnabled(false);
            ivDelect.setImageResource(R.mipmap.bottom_delect_light);
            tvDelect.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnDelect.setEnabled(false);
            ivRename.setImageResource(R.mipmap.bottom_rename_light);
            tvRename.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnRename.setEnabled(false);
            ivLimit.setVisibility(View.INVISIBLE);
            tvLimit.setTextColor(getResources().getColor(R.color.Bluelight));
            llBtnLimit.setEnabled(false);
        }
    }

    /**
     * Both unbinds null the bound views. That is why code that can run after this point checks
     * mRefresh for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
    }

    /**
     * Only tag 1000 is handled, and only by the user-visible fragment. It ends selection mode and
     * reloads the list. The view redraw is skipped when mRefresh is null after the view was
     * destroyed, but the reload still runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshUiEvent refreshUiEvent) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (refreshUiEvent.getTag() == 1000) {
            CatalogListActivity.OPERATING_RESOURCES = false;
            selectCount = 0;
            if (mRefresh != null) {
                mainLayout();
            }
            getResourceListByCatalog();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * In selection mode a pull only stops the spinner. Reloading would replace the rows while
     * selectCount still counted the old ones.
     */
    @Override
    public void onRefresh() {

        if (CatalogListActivity.OPERATING_RESOURCES) {
            setRefreshing(false);
        } else {
            getResourceListByCatalog();
        }
    }

    /**
     * Posting to the view's queue lets callers request the spinner before the view has been laid
     * out, as initView(inflater, ...) does.
     */
    public void setRefreshing(final boolean Refreshing) {
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(Refreshing);
            }
        });
    }

    /**
     * Maps an extension to the server's resource type: ".catalog" gives 0, ".blog" gives 2, and
     * anything else gives 1. Unlike intoNext the compare is exact and case-sensitive. The result
     * is used in the rename, share, move and delete requests.
     */
    private Integer getResType(String extension) {
        Integer ResType = null;
        if (extension.equals(".catalog")) {
            ResType = 0;
        } else if (extension.equals(".blog")) {
            ResType = 2;
        } else {
            ResType = 1;
        }
        return ResType;
    }


    /**
     * Working state for renaming. The rename button fills all three from the selected row before
     * opening the dialog, and postLinkResource also overwrites extension.
     */
    String ResName = null;
    String extension = null;
    Integer ResId = null;
    /**
     * One builder is shared by the rename and new-folder dialogs. Each call sets the title, view
     * and both buttons again before showing it.
     */
    AlertDialog.Builder builder;

    /**
     * For an ordinary file (type 1) the extension is cut off by character count before editing.
     * For example, "report.pdf" with ".pdf" (4 characters) becomes substring(0, 6), "report". This
     * relies on the name ending with the extension. Folders and articles are edited whole.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog(final int position) {
        Integer ResType = getResType(extension);

        if (builder == null) {
            builder = new AlertDialog.Builder(getContext());// 先得到构造器
        }
        builder.setCancelable(true);
        builder.setTitle("重命名" + extension);
        final EditText editText = new EditText(getContext());
        editText.setBackground(getResources().getDrawable(R.color.colorWhite));
        // The EditText is placed with spacing of 50 on the left and right and 20 on the top and
        // bottom.
        builder.setView(editText, 50, 20, 50, 20);
        // 普通文件的名称去掉扩展名后再编辑
        if (ResType == 1) {
            ResName = ResName.toString().substring(0, ResName.length() - extension.length());
        }
        editText.setText(ResName);
        builder.setNegativeButton("取消", null);
        final Integer finalResType = ResType;
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The trimmed text is what is sent and, on success, what is written back into the
                // row, a file's extension added. An empty name only shows a toast and sends nothing.
                ResName = editText.getText().toString().trim();
                if (finalResType == 1) {

                }
                if (TextUtils.isEmpty(ResName)) {
                    Toast.makeText(getContext(), "命名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("ResName", ResName);
                    // All three values go out as strings, for example ResType "1". ResId is the id
                    // captured when the rename button was pressed.
                    map.put("ResId", ResId + "");
                    map.put("ResType", finalResType + "");
                    renameResourcePost(map, position);
                }

            }
        });
        builder.show();
    }

    /**
     * Sends the map as a JSON body, with a loading indicator from start to finish. On flag 1
     * selection mode ends and the new name is written into the row at position, so the list
     * updates without a reload. A type 1 name gets its extension back, "report" plus ".pdf". Any
     * other flag only shows a toast.
     */
    private void renameResourcePost(HashMap<String, String> map, final int position) {
        JSONObject jsonObject = new JSONObject(map);
        OkUtil.postRequest(Api.RenameResourcePost, this, jsonObject, new JsonCallback<ResponseMessageData>() {
            @Override
            public void onStart(Request<ResponseMessageData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在提交");
            }

            @Override
            public void onSuccess(Response<ResponseMessageData> response) {
                if (response.body().getFlag() == 1) {
                    CatalogListActivity.OPERATING_RESOURCES = false;
                    mainLayout();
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
     * Items 2 to 4 go through the generated dispatcher, which runs openPhoto, openVideo or
     * openAudioRecord only once their permissions are granted. Items 5 and 6 open their screens
     * with this catalogId. Each item except 1 closes the popup.
     */
    @Override
    public void onPopupItemClick(int id) {
        switch (id) {
            case 0://取消
                addPop.dismiss();
                break;
            case 1://新建目录
                editTextDialog();
                addPop.dismiss();
                break;
            case 2://上传图片
                PrivateRoomListFragmentTwoPermissionsDispatcher.openPhotoWithPermissionCheck( this);
                addPop.dismiss();
                break;
            case 3://上传视频
                PrivateRoomListFragmentTwoPermissionsDispatcher.openVideoWithPermissionCheck( this);
                addPop.dismiss();
                break;
            case 4://录制音频

                PrivateRoomListFragmentTwoPermissionsDispatcher.openAudioRecordWithPermissionCheck(this);
                addPop.dismiss();
                break;
            case 5://写文章
                Intent intent = new Intent(getContext(), UploadArticleActivity.class);
                intent.putExtra("catalogId", catalogId);
                startActivity(intent);
                addPop.dismiss();
                break;
            case 6://网页链接
                Intent intent1 = new Intent(getContext(), GetUrlTitleActivity.class);
                intent1.putExtra("catalogId", catalogId);
                startActivity(intent1);
                addPop.dismiss();
                break;
        }

    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void editTextDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(getContext());// 先得到构造器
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
                String trim = editText.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    Toast.makeText(getContext(), "请输入正确的文件名", Toast.LENGTH_SHORT).show();
                } else {
                    postCreateCatalog(trim);
                }
            }
        });
        builder.show();
    }

    /**
     * The new folder's parent is the catalog shown here, and the model is sent as Gson JSON. The
     * list is reloaded only when the flag is 1 and data is present, so the new folder appears. Any
     * other reply leaves the list as it was, with no message.
     */
    private void postCreateCatalog(final String trim) {
        CreateCatalogModel createCatalogModel = new CreateCatalogModel();
        createCatalogModel.setParentId(catalogId);
        createCatalogModel.setCatalogName(trim);
        String param = new Gson().toJson(createCatalogModel);
        OkUtil.postRequest(Api.CreateCatalog, this, param, new JsonCallback<CreateCatalogResponse>() {
            @Override
            public void onStart(Request<CreateCatalogResponse, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在创建");
            }

            @Override
            public void onSuccess(Response<CreateCatalogResponse> response) {
                if (response.body().getFlag() == 1 && response.body().getData() != null) {
                    getResourceListByCatalog();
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
     * Items 1 to 3 only record the lifetime. Item 4 submits it, but only while exactly one row is
     * selected. Item 0 closes the popup without an animation.
     */
    @Override
    public void onSharePopupItemClick(int id) {
        switch (id) {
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
                if (selectCount == 1) {
                    postLinkResource();
                }
                break;
        }
    }

    /**
     * Acts on the row at mPosition, which the share button set. Days goes into the body as a
     * number, while ResId and ResType go as strings. On flag 1 the returned data is appended to
     * API_URL_ANYUN_LINK, the full link is put on the clipboard, selection ends and the popup
     * closes.
     */
    private void postLinkResource() {
        extension = mAdapter.getData().get(mPosition).getExtension();
        int ResType = getResType(extension);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("Days", Days);
        map.put("ResId", mAdapter.getItem(mPosition).getId() + "");
        map.put("ResType", ResType + "");
        JSONObject jsonObject = new JSONObject(map);
        OkUtil.postRequest(Api.LinkResource, this, jsonObject, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在复制");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    String url = Api.API_URL_ANYUN_LINK + response.body().getData();
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", url));
                    CatalogListActivity.OPERATING_RESOURCES = false;
                    selectCount=0;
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

    /**
     * Both helpers check the bar's current visibility first, so calling them repeatedly never
     * replays an animation.
     */
    private void startAnimUp() {
        if (View.GONE == ll_resource_bottom.getVisibility()) {
            Animation pushUpIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
            ll_resource_bottom.startAnimation(pushUpIn);
            ll_resource_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void startAnimDown() {

        if (ll_resource_bottom.getVisibility() == View.VISIBLE) {
            Animation pushUpIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
            ll_resource_bottom.startAnimation(pushUpIn);
            ll_resource_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the host's top-bar and bottom-bar buttons. Cancel ends selection mode. The add icon
     * opens the add popup. Move gathers every selected row's id and type into a list for
     * CatalogMoveActivity, and delete sends the same kind of list straight to the server.
     */
    @Override
    public void onClick(View v) {
        List<BatchMoveResourceModel.ResBasicListBean> batchList;
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_left_top_bar:
                CatalogListActivity.OPERATING_RESOURCES = false;
                selectCount = 0;
                tvTitle.setText(getResourceListPrespone.getCustomName());
                mainLayout();
                break;
            case R.id.img_right_top_bar:
                addPop.showPopupWindow();
                break;
            case R.id.ll_btn_move:
                batchList = new ArrayList<>();
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelected()) {
                        BatchMoveResourceModel.ResBasicListBean resBasic = new BatchMoveResourceModel.ResBasicListBean();
                        resBasic.setResId(mAdapter.getData().get(i).getId());
                        resBasic.setResType(getResType(mAdapter.getData().get(i).getExtension()));
                        batchList.add(resBasic);
                    }
                }
                intent = new Intent(getContext(), CatalogMoveActivity.class);
                intent.putExtra("resBasicList", (Serializable) batchList);
                startActivity(intent);

                break;
            case R.id.ll_btn_share:
                // Share, rename and limit need selectCount of 1. With that count a single row
                // carries the flag, so the loop acts once, on that row.
                if (selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            mPosition = i;
                            publicSharePopup.showPopupWindow();
                        }
                    }
                }
                break;
            case R.id.ll_btn_delect:

                batchDeleteResource();
                break;
            case R.id.ll_btn_rename:
                if (selectCount == 1) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            // Name, id and extension are stored in fields before the dialog opens,
                            // because the dialog and the rename request read them from there.
                            ResName = mAdapter.getData().get(i).getCustomName();
                            ResId = mAdapter.getData().get(i).getId();
                            extension = mAdapter.getData().get(i).getExtension();
                            editTextDialog(i);
                        }
                    }
                }
                break;
            case R.id.ll_btn_limit:
                if (selectCount == 1) {
                    showPopMenu();
                }
                break;
        }
    }

    /**
     * Both menu items open a screen for the first selected row, passing the row as "resourceBean";
     * the break ends the scan there. Item 1 repeats the count check, item 2 does not.
     */
    private void showPopMenu() {
        LimitSetPopup bulPopupMenu = new LimitSetPopup(getActivity());
        bulPopupMenu.showUp(llBtnLimit);
        bulPopupMenu.setOnItemClickListener(new LimitSetPopup.OnItemClickListener() {
            @Override
            public void onClick(PopupMiMessgeMenu.MENUITEM item, View view) {
                switch (view.getId()) {
                    case R.id.ly_item1:
                        if (selectCount == 1) {
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                if (mAdapter.getData().get(i).isSelected()) {
                                    Intent intent = new Intent(getContext(), LimitDisplayActivity.class);
                                    intent.putExtra("resourceBean", (Serializable) mAdapter.getData().get(i));
                                    startActivity(intent);
                                    break;
                                }
                            }
                        }
                        break;
                    case R.id.ly_item2:
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            if (mAdapter.getData().get(i).isSelected()) {
                                Intent intent = new Intent(getContext(), LimitSetSelectMebmerActivity.class);
                                intent.putExtra("resourceBean", (Serializable) mAdapter.getData().get(i));
                                startActivity(intent);
                                break;
                            }
                        }

                        break;
                }
            }
        });
    }

    /**
     * Collects every selected row's id and type. With nothing selected it returns without a
     * request. On flag 1 it shows a toast, ends selection mode and posts MainLayoutEvent(false,
     * true, 0), so the visible fragment reloads the list. Any other flag only drops the loading
     * indicator.
     */
    private void batchDeleteResource() {
        List<BatchDeleteResourceModel.ResBasicListBean> batchList = new ArrayList<>();
        BatchDeleteResourceModel batchDeleteResourceModel = new BatchDeleteResourceModel();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelected()) {
                BatchDeleteResourceModel.ResBasicListBean resBasic = new BatchDeleteResourceModel.ResBasicListBean();
                resBasic.setResId(mAdapter.getData().get(i).getId());
                resBasic.setResType(getResType(mAdapter.getData().get(i).getExtension()));
                batchList.add(resBasic);
            }
        }
        if (batchList.size() == 0) {
            return;
        }

        batchDeleteResourceModel.setResBasicList(batchList);
        String param = new Gson().toJson(batchDeleteResourceModel);
        OkUtil.postRequest(Api.BatchDeleteResource, this, param, new JsonCallback<ResponseMessageStringData>() {

            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在删除");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                if (response.body().getFlag() == 1) {
                    showToast("删除完成");
                    CatalogListActivity.OPERATING_RESOURCES = false;
                    mainLayout();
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
     * Runs only after camera and storage permissions are granted, through the dispatcher. It opens
     * the image picker with the camera option and original-image selection. The chosen paths come
     * back in onActivityResult under SELECT_PHOTO_REQUERY.
     */
    @NeedsPermission(value = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openPhoto() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                GlideLoader.getInstance())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.colorWhite))
                .titleTextColor(getResources().getColor(R.color.colorWhite))
                .selectOriginalImage()
                .showCamera()
                .requestCode(Constants.SELECT_PHOTO_REQUERY)
                .build();
        ImageSelector.open(this, imageConfig);   // 开启选择器
    }

    /**
     * Same picker in video mode, which also needs RECORD_AUDIO. The result arrives as a VideoBean
     * under SELECT_VIDEO_REQUERY.
     */
    @NeedsPermission(value = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openVideo() {
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                GlideLoader.getInstance())
                .steepToolBarColor(getResources().getColor(R.color.colorPrimary))
                .titleBgColor(getResources().getColor(R.color.colorPrimary))
                .titleSubmitTextColor(getResources().getColor(R.color.colorWhite))
                .titleTextColor(getResources().getColor(R.color.colorWhite))
                .showVideo()
                .requestCode(Constants.SELECT_VIDEO_REQUERY)
                .build();
        ImageSelector.open(this, imageConfig);   // 开启选择器
    }

    /**
     * Opens the recorder. Its path and duration return under SELECT_AUDIO_REQUERY.
     */
    @NeedsPermission(value = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void openAudioRecord() {
        Intent intent = new Intent(getContext(), AudioRecordActivity.class);
        startActivityForResult(intent, Constants.SELECT_AUDIO_REQUERY);
    }

    /**
     * Forwards the grant results to the generated dispatcher. Without this, a permission request
     * started from the add popup would never run the open method it was guarding.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PrivateRoomListFragmentTwoPermissionsDispatcher.onRequestPermissionsResult( this, requestCode, grantResults);

    }

    /**
     * Each chain needs RESULT_OK and non-null data, and forwards into an upload screen for this
     * catalogId with request code UPLOAD_RESOURCE_REQUERY. Photo paths come as a list under
     * "select_result", and a picked video is tagged "video". A recording is wrapped in a new
     * VideoBean tagged "audio", with its duration and a name taken from its path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.SELECT_PHOTO_REQUERY && Activity.RESULT_OK == resultCode && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("select_result");
            Intent intent = new Intent(getActivity(), UpResourcePicActivity.class);
            intent.putExtra("catalogId", catalogId);
            intent.putExtra("pathList", pathList);
            startActivityForResult(intent, Constants.UPLOAD_RESOURCE_REQUERY);
        }
        if (requestCode == Constants.SELECT_VIDEO_REQUERY && Activity.RESULT_OK == resultCode && data != null) {
            VideoBean videoBean = (VideoBean) data.getExtras().getSerializable("video");
            Intent intent = new Intent(getActivity(), UpResourceVideoActivity.class);
            videoBean.setType("video");
            intent.putExtra("video", videoBean);
            intent.putExtra("catalogId", catalogId);
            startActivityForResult(intent, Constants.UPLOAD_RESOURCE_REQUERY);
        }
        if (requestCode == Constants.SELECT_AUDIO_REQUERY && Activity.RESULT_OK == resultCode && data != null) {
            String audio = data.getStringExtra("audio");
            long duration = data.getLongExtra("duration", catalogId);
            VideoBean videoBean = new VideoBean();
            videoBean.setType("audio");
            videoBean.setTime(duration);
            videoBean.setVideoPath(audio);
            videoBean.setName(getLocalFileName(audio));
            Intent intent = new Intent(getActivity(), UpResourceVideoActivity.class);
            intent.putExtra("video", videoBean);
            intent.putExtra("catalogId", catalogId);
            startActivityForResult(intent, Constants.UPLOAD_RESOURCE_REQUERY);
        }

    }


    /**
     * Returns the text between the last "/" and the last "."; for example "/sdcard/rec/a1.amr"
     * gives "a1". The path must contain a "." after its last "/", or substring throws.
     */
    public String getLocalFileName(String filePath) {
        String name = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
        return name;
    }

    /**
     * Binds ButterKnife to the view the base class returns. unbinder1 holds this binding until
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, inflate);
        return inflate;
    }
}
