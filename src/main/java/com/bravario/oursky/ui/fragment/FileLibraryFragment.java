/*
 * Shows the contents of one resource catalog in a swipe-to-refresh list and lets the user either
 * open items or pick some of them to hand back to the host activity. The catalog comes from the
 * arguments, and getResourceListByCatalog loads its items over HTTP into mAdapter on creation and
 * on every refresh. Tapping a row's checkbox switches into selection mode (OPERATING_RESOURCES).
 * In that mode the host's title bar changes, the bottom bar slides in, pull-to-refresh is
 * disabled, and selectCount tracks how many rows carry the selected flag. Confirm returns a single
 * pick directly; for several picks it first registers them with the chat in postAddChatFiles and
 * returns the id the server gives back. The cancel button, or a MainLayoutEvent with show false,
 * leaves selection mode.
 */
package com.bravario.oursky.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.bravario.oursky.bean.AddChatFilesModel;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.ResponseMessageStringData;
import com.bravario.oursky.bean.event.CreateCatalogFragmentEvent;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.jzvdmediaplayer.MediaPlayActivity;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.view.PublicSharePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileLibraryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    PrivateRoomListAdapter mAdapter;
    private Context context;
    private int mPosition;
    Unbinder unbinder;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;
    LinearLayout ll_resource_bottom;
    AppCompatCheckBox cbxRightTopBar;
    AppCompatCheckBox cbx_select;
    GetResourceListPrespone getResourceListPrespone;
    boolean isHidden;
    PublicSharePopup publicSharePopup;
    AppCompatButton btn_cancel;
    AppCompatButton btn_copyUrl;
    AppCompatButton btn_QR_code;
    RadioGroup rg_selectDay;
    AppCompatButton btn_confirm;
    ImageView imgRightTopBar;
    /**
     * Number of rows whose selected flag is set. Click handlers move it by one, select-all sets it
     * to the list size, and leaving selection mode resets it to zero; confirm branches on its
     * value.
     */
    private int selectCount;
    AlertDialog.Builder builder;
    /**
     * Read from the arguments with default 0. A value of 0 picks the catalog-only list endpoint
     * and any other value picks the company-filtered one; it is also passed to the adapter.
     */
    Integer companyId;
    GetMyCompanyResponse getMyCompanyResponse;
    List<GetMyCompanyResponse> getMyCompanyResponseList;
    List<GetResourceListPrespone> getResourceListPresponeList;
    TextView tvTitle;
    TextView tvLeftTopBar;
    /**
     * Chat that picked files are attached to, read from the host activity's intent in onCreate (0
     * when absent) and sent by postAddChatFiles.
     */
    private int ChatId;
    /**
     * Row last tapped outside selection mode; intoNext reads it to choose a viewer.
     */
    GetResourceListPrespone resourceData;
    Integer catalogId;
    Unbinder unbinder1;
    String ResName = null;
    String extension = null;
    Integer ResId = null;
    private int Days;
    /**
     * True while the user is picking items: row taps then toggle selection instead of opening, and
     * onRefresh only stops the spinner.
     */
    public boolean OPERATING_RESOURCES = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Stores "position" and the catalog that the view setup lists. An optional "companyId" is
     * also read from the arguments; a caller adds it before the fragment is shown.
     */
    public static FileLibraryFragment newInstance(int position, GetResourceListPrespone getResourceListPrespone) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        arguments.putSerializable("getResourceListPrespone", getResourceListPrespone);
        FileLibraryFragment fragment = new FileLibraryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so MainLayoutEvent reaches the fragment
        // for its whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
        // getActivity() is available here because onCreate runs after onAttach.
        ChatId = getActivity().getIntent().getIntExtra("ChatId", 0);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_room_list, container, false);

        unbinder = ButterKnife.bind(this, view);
        // The catalog argument must be present, since its id drives every list request; companyId
        // stays 0 unless a caller added it to the arguments.
        getResourceListPrespone = (GetResourceListPrespone) getArguments().getSerializable("getResourceListPrespone");
        catalogId = getResourceListPrespone.getId();
        companyId = getArguments().getInt("companyId", 0);
        initView();
        // The spinner is turned on before the first load, and the request's onFinish turns it off.
        setRefreshing(true);
        onRefresh();
        return view;
    }

    private void getResourceListByCatalog() {
        // Example: catalogId 12 with companyId 0 requests GetResourceListByCatalog?catalogId=12,
        // while companyId 5 requests
        // GetResourceListByCatalogAndCompanyId?catalogId=12&companyId=5.
        String url = companyId == 0 ? Api.API_URL_ANYUN + "api/AnShi/GetResourceListByCatalog?catalogId=" + catalogId
                : Api.API_URL_ANYUN + "api/AnShi/GetResourceListByCatalogAndCompanyId?catalogId=" + catalogId + "&companyId=" + companyId;
        OkUtil.getRequets(url, this, new JsonCallback<List<GetResourceListPrespone>>() {
            @Override
            public void onSuccess(Response<List<GetResourceListPrespone>> response) {
                // Replaces the whole adapter list with the freshly parsed items; an empty list
                // makes the adapter show the empty view set in initView.
                getResourceListPresponeList = response.body();
                mAdapter.setNewData(getResourceListPresponeList);
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after either success or error, so the spinner stops in both
                // cases.
                super.onFinish();
                setRefreshing(false);
            }
        });
    }

    private void initView() {
        // The title, top-bar and bottom-bar views live in the host activity's layout, not in this
        // fragment's view. The host must therefore contain these ids, or the setters below fail on
        // null.
        tvTitle = getActivity().findViewById(R.id.tvTitle);
        tvTitle.setText(getResourceListPrespone.getCustomName());
        ll_resource_bottom = getActivity().findViewById(R.id.ll_resource_bottom);
        tvLeftTopBar = getActivity().findViewById(R.id.tv_left_top_bar);
        tvLeftTopBar.setText("取消");
        tvLeftTopBar.setOnClickListener(this);
        imgRightTopBar = getActivity().findViewById(R.id.img_right_top_bar);
        imgRightTopBar.setOnClickListener(this);
        cbxRightTopBar = getActivity().findViewById(R.id.cbx_right_top_bar);
        // Fires for user taps and for programmatic setChecked alike. Checking selects every row;
        // unchecking clears every row and resets the title to zero selected.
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
        btn_confirm = getActivity().findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        // isFirstOnly(false) lets the adapter's item animation run every time a row appears, not
        // just the first time.
        mAdapter = new PrivateRoomListAdapter(R.layout.item_private_room_directories, companyId);
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.bindToRecyclerView(mRecycler);
        final View headview = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        final View emptyview = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        // Shown by the adapter while its data list is empty, for example before the first load
        // returns or when the catalog has no items.
        mAdapter.setEmptyView(emptyview);
        headview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mRecycler.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode a tap flips the row's flag and moves selectCount the same way.
                // For example, tapping a selected row while selectCount is 3 leaves 2, and the
                // title then shows the new count.
                if (OPERATING_RESOURCES) {
                    if (mAdapter.getData().get(position).isSelected()) {
                        mAdapter.getData().get(position).setSelected(false);
                        --selectCount;
                    } else {
                        mAdapter.getData().get(position).setSelected(true);
                        ++selectCount;
                    }

                    mAdapter.notifyDataSetChanged();
                    showBottom();
                    tvTitle.setText("已选择" + selectCount + "文件");
                } else {
                    resourceData = mAdapter.getData().get(position);
                    // Catalogs are recognised by the extension '.catalog', ignoring case, and are
                    // not opened here. The event carries the row's fields so a subscriber can open
                    // that catalog; every other row goes to intoNext.
                    if (resourceData.getExtension().toLowerCase().equals(".catalog")) {
                        EventBus.getDefault().post(new CreateCatalogFragmentEvent(
                                resourceData.getId(),
                                resourceData.getCustomName(),
                                resourceData.getExtension(),
                                resourceData.getSizeShow(),
                                resourceData.getDate(),
                                resourceData.getPath()
                        ));
                    } else {
                        intoNext();
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The clicked child is expected to be the row's checkbox. Its checked state
                // already reflects the tap, so it tells which way to move the flag and
                // selectCount.
                final AppCompatCheckBox checkBox = (AppCompatCheckBox) view;
                if (checkBox.isChecked()) {
                    mAdapter.getData().get(i).setSelected(true);
                    ++selectCount;
                } else {
                    mAdapter.getData().get(i).setSelected(false);
                    --selectCount;
                }
                for (int j = 0; j < mAdapter.getItemCount(); j++) {

                }
                // Any checkbox tap enters selection mode: the top bar switches to the count and
                // select-all controls and the bottom bar slides in. Pull-to-refresh is disabled so
                // that a drag cannot reload the list mid-selection.
                OPERATING_RESOURCES = true;
                mainLayout();
                startAnimUp();
                mRefresh.requestDisallowInterceptTouchEvent(true);
                mRefresh.setEnabled(false);
            }
        });
    }


    private void intoNext() {
        // Picks a viewer by the lowercased extension, testing images, video, audio, documents, url
        // and blog in that order. Example: '.MP4' becomes '.mp4', fails the image pattern and
        // matches the video one, so MediaPlayActivity receives the row. A '.url' row opens
        // nothing, and any unmatched extension shows a not-supported toast.
        String str = resourceData.getExtension().toLowerCase();
        if (str.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            final Intent intent = new Intent(getActivity(), PictureResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (str.matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {
            final Intent intent = new Intent(getActivity(), MediaPlayActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (str.matches(".*(.wav|.mp3|.aac|.amr)$")) {
            final Intent intent = new Intent(getActivity(), AudioResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (str.matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {
            final Intent intent = new Intent(getActivity(), FileResourceActivity.class);
            intent.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent);
        } else if (str.matches(".*(url)$")) {
            // url resources are not opened here
        } else if (str.equals(".blog")) {
            final Intent intent = new Intent(getActivity(), WebResourceActivity.class);
            // Blog rows open as a web page whose address is the API base joined with the row's
            // path, titled with the row's name.
            intent.putExtra("url", Api.API_URL_ANYUN + resourceData.getPath());
            intent.putExtra("title", resourceData.getCustomName());
            startActivity(intent);
        } else {
            showToast("此文件格式暂不支持浏览");
        }
    }

    /**
     * 操作资源
     */
    private void mainLayout() {
        // Applies the bar state for the current OPERATING_RESOURCES value, so callers set the flag
        // first. Leaving selection mode also clears every row flag, zeroes selectCount, re-enables
        // pull-to-refresh and hides the bottom bar.
        if (OPERATING_RESOURCES) {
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

    private void showBottom() {

    }

    /**
     * 是否显示顶部操作栏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainLayoutEvent event) {
        // Returns early when getUserVisibleHint() is false, so a fragment that is not the visible
        // page ignores the event. Only show == false is handled: it leaves selection mode the same
        // way mainLayout does and, if the event asks, reloads the list with the spinner on.
        if (!getUserVisibleHint()) {
            return;
        }
        if (!event.isShow()) {
            OPERATING_RESOURCES = false;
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
     * 全选，全不选
     * @param isSelected
     */
    private void notifySelectAll(boolean isSelected) {
        // Select-all sets every flag, sets selectCount to the list size (7 rows give 7) and
        // redraws the top bar through mainLayout. Clearing sets every flag false and selectCount
        // to 0. With an empty list neither loop runs, and selectCount is left unchanged.
        if (!getUserVisibleHint()) {
            return;
        }
        if (isSelected) {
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
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both ButterKnife bindings, the one kept in unbinder and the one from
        // onCreateView, so the bound view fields are cleared along with the view.
        unbinder.unbind();
        unbinder1.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // In selection mode a pull only cancels the spinner and leaves the list and the current
        // picks as they are; otherwise it reloads the catalog.
        if (OPERATING_RESOURCES){
            setRefreshing(false);
        }else {
            getResourceListByCatalog();
        }
    }

    public void setRefreshing(final boolean refreshing) {
        // Does nothing when the view is not bound. Posting runs the change on the layout's message
        // queue after the current pass, which lets the spinner appear even when called during view
        // creation.
        if (mRefresh == null) {
            return;
        }
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(refreshing);
            }
        });
    }

    private Integer getResType(String str) {
        // Maps an extension to the resource type sent to the server: '.catalog' gives 0, '.blog'
        // gives 2 and any other extension gives 1. The comparison is exact, so '.Catalog' gives 1.
        return str.equals(".catalog") ? 0 : str.equals(".blog") ? 2 : 1;
    }

    private void postAddChatFiles() {
        List<AddChatFilesModel.ResourceListBean> list = new ArrayList<>();
        AddChatFilesModel addChatFilesModel = new AddChatFilesModel();
        // Collects each selected row as a type and id pair in list order, then wraps the list
        // together with ChatId into a single JSON body.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isSelected()) {
                AddChatFilesModel.ResourceListBean resourceListBean = new AddChatFilesModel.ResourceListBean();
                extension = mAdapter.getData().get(i).getExtension();
                resourceListBean.setResType(getResType(extension));
                resourceListBean.setResId(mAdapter.getData().get(i).getId());
                list.add(resourceListBean);
            }
        }
        addChatFilesModel.setResourceList(list);
        addChatFilesModel.setChatId(ChatId);
        String json = new Gson().toJson(addChatFilesModel);

        OkUtil.postRequest(Api.AddChatFiles, this, json, new JsonCallback<ResponseMessageStringData>() {
            @Override
            public void onStart(Request<ResponseMessageStringData, ? extends Request> request) {
                super.onStart(request);
                showLoading("正在生成链接");
            }

            @Override
            public void onSuccess(Response<ResponseMessageStringData> response) {
                // A flag of 1 means success, and the data holds the id of the top-level entry the
                // server created for the selection. An empty id ends here, with no result set and
                // the activity left open. Otherwise the id is parsed as an integer and returned as
                // one 'files' entry named from selectCount, for example 3 plus the files label,
                // and the host activity is finished.
                if (response.body().getFlag() == 1) {
                    String id = response.body().getData(); //id为最外层级id
                    if (TextUtils.isEmpty(id)){
                        return;
                    }
                    Intent intent = new Intent();
                    GetResourceListPrespone resourceListPrespone = new GetResourceListPrespone();
                    resourceListPrespone.setId(Integer.valueOf(id));
                    resourceListPrespone.setCustomName(selectCount+"个文件");
                    intent.putExtra("type", "files");
                    intent.putExtra("fileData", resourceListPrespone);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } else {
                    showToast("生成链接失败");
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
     * 底部出现
     */
    private void startAnimUp() {
        // Animates only on a real change from GONE to VISIBLE, so repeated calls while the bar is
        // already shown do nothing.
        if (View.GONE == ll_resource_bottom.getVisibility()) {
            ll_resource_bottom.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
            ll_resource_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 底部隐藏
     */
    private void startAnimDown() {
        // Animates only when the bar is actually visible, so hiding an already hidden bar does
        // nothing.
        if (ll_resource_bottom.getVisibility() == View.VISIBLE) {
            ll_resource_bottom.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out));
            ll_resource_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm with more than one pick goes through the server. With exactly one pick it
        // returns that row directly, typed 'files' for a catalog and 'file' otherwise, and
        // finishes the host. With no picks it does nothing.
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (selectCount > 1) {
                    postAddChatFiles();
                } else if (selectCount == 1) {
                    GetResourceListPrespone resourceListPrespone=new GetResourceListPrespone();
                    // Scans the whole list and keeps the last flagged row found in list order.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            resourceListPrespone=mAdapter.getData().get(i);
                        }
                    }
                    if (resourceListPrespone.getExtension().equals(".catalog")) {
                        Intent intent = new Intent();
                        intent.putExtra("type", "files");
                        intent.putExtra("fileData", resourceListPrespone);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("type", "file");
                        intent.putExtra("fileData", resourceListPrespone);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    getActivity().finish();
                }
                break;
            case R.id.tv_left_top_bar:  // 取消
                // Clears the flag and the count before calling mainLayout, which then restores the
                // catalog title and top bar, clears every row flag and hides the bottom bar.
                OPERATING_RESOURCES = false;
                selectCount = 0;
                tvTitle.setText(getResourceListPrespone.getCustomName());
                mainLayout();
                break;
            case R.id.img_right_top_bar:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getLocalFileName(String path) {
        // Returns the text between the last '/' and the last '.', for example
        // 'media/2/clip.final.mp4' gives 'clip.final'. The path needs a '.' after its last '/';
        // otherwise the end index precedes the start and substring throws.
        return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields to the view returned by the base class and keeps that
        // Unbinder in unbinder1, which onDestroyView releases.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }
}
