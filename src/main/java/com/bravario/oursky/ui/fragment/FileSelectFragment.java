/*
 * Shows one catalog's resources in a three-column grid and lets the user pick one file to hand
 * back to the hosting activity. initView reads the catalog and company id from the arguments, sets
 * up the adapter and the host activity's title bar and confirm button, then onRefresh loads the
 * list through getResourceListByCatalog. Ticking an item's checkbox turns on selection mode
 * (OPERATING_RESOURCES), which blocks item navigation and pull-to-refresh. The top-left button or
 * a MainLayoutEvent turns it off, and the confirm button returns the selected item as the
 * "fileData" result. Outside selection mode, tapping a folder posts a CreateCatalogFragmentEvent,
 * and tapping a file opens a viewer that intoNext picks by extension.
 */
package com.bravario.oursky.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.FileSelectAdapter;
import com.bravario.oursky.base.BaseFragment;
import com.bravario.oursky.bean.GetMyCompanyResponse;
import com.bravario.oursky.bean.GetResourceListPrespone;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileSelectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    Unbinder unbinder;
    AlertDialog.Builder builder;
    String ResName = null;
    /**
     * Read from the host activity's intent in onCreate; 0 when the extra is absent.
     */
    private int ChatId;
    String extension = null;
    Integer ResId = null;
    TextView tvTitle;
    TextView tvLeftTopBar;
    ImageView imgRightTopBar;
    PublicSharePopup publicSharePopup;
    //公司id
    Integer companyId;
    //公司集合
    List<GetMyCompanyResponse> getMyCompanyResponseList;
    //取消&确认
    LinearLayout ll_resource_bottom;
    //取消
    AppCompatButton btn_cancel;
    //确认
    AppCompatButton btn_confirm;
    //点击选择
    public boolean OPERATING_RESOURCES = false;
    //已选择数量
    private int selectCount;
    private int mPosition;
    /**
     * The catalog being listed, taken from the arguments; its id drives the request and its custom
     * name is the default title.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Item most recently tapped outside selection mode; intoNext reads it to choose and fill the
     * viewer intent.
     */
    GetResourceListPrespone resourceData;
    FileSelectAdapter mAdapter;
    @BindView(R.id.ll_bg)
    FrameLayout llBg;
    //分享二维码
    AppCompatButton btn_QR_code;
    //资源url
    AppCompatButton btn_copyUrl;
    RadioGroup rg_selectDay;
    private int Days;
    /**
     * Last list returned by the server; it is also the list handed to the adapter.
     */
    List<GetResourceListPrespone> getResourceListPresponeList;

    GetMyCompanyResponse getMyCompanyResponse;
    Integer catalogId;

    /**
     * Binding made in onCreateView, separate from unbinder; onDestroyView releases both.
     */
    private Unbinder unbinder1;
    private Context context;
    boolean isHidden;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Stores "position" and the catalog that initView lists. initView also reads "companyId",
     * which defaults to 0.
     */
    public static FileSelectFragment newInstance(int position, GetResourceListPrespone getResourceListPrespone) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("getResourceListPrespone", getResourceListPrespone);
        FileSelectFragment fragment = new FileSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the MainLayoutEvent subscriber stays
        // registered for the fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
        ChatId = getActivity().getIntent().getIntExtra("ChatId", 0);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_room_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        getResourceListPrespone = (GetResourceListPrespone) getArguments().getSerializable("getResourceListPrespone");
        catalogId = getResourceListPrespone.getId();
        // newInstance never stores "companyId", so fragments built that way get 0 and use the
        // image-list endpoint.
        companyId = getArguments().getInt("companyId", 0);
        initView();
        setRefreshing(true);
        onRefresh();
        return view;
    }

    /**
     * 通过目录ID查询文件列表
     */
    private void getResourceListByCatalog() {
        OkUtil.getRequets(companyId == 0 ? Api.API_URL_ANYUN + "api/AnShi/GetImageListByCatalog?catalogId=" + catalogId
                        : Api.API_URL_ANYUN + "api/AnShi/GetResourceListByCatalogAndCompanyId?catalogId=" + catalogId + "&companyId=" + companyId,
                this,
                new JsonCallback<List<GetResourceListPrespone>>() {
                    @Override
                    public void onSuccess(Response<List<GetResourceListPrespone>> response) {
                        getResourceListPresponeList = response.body();
                        mAdapter.setNewData(getResourceListPresponeList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        setRefreshing(false);
                    }
                });
    }

    /**
     * The title, the bottom bar, the left top-bar button and the confirm button are looked up in
     * the host activity, not in this fragment's layout, so the activity's layout must contain
     * tvTitle, ll_resource_bottom, tv_left_top_bar and btn_confirm.
     */
    private void initView() {
        //操作界面的顶部
        tvTitle = (TextView) getActivity().findViewById(R.id.tvTitle);
        tvTitle.setText(getResourceListPrespone.getCustomName());
        ll_resource_bottom = (LinearLayout) getActivity().findViewById(R.id.ll_resource_bottom);
        //取消
        tvLeftTopBar = (TextView) getActivity().findViewById(R.id.tv_left_top_bar);
        tvLeftTopBar.setText("取消");
        tvLeftTopBar.setOnClickListener(this);
        //确认
        btn_confirm = (AppCompatButton) getActivity().findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecycler.setLayoutManager(manager);
        mAdapter = new FileSelectAdapter(R.layout.item_select_image, companyId);
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mAdapter.bindToRecyclerView(mRecycler);
        View view = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        View mEmpty = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        // Shown by the adapter in place of the grid whenever the loaded list is empty.
        mAdapter.setEmptyView(mEmpty);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //如果操作状态正确，禁止页面跳转
                    if (!OPERATING_RESOURCES) {
                        // The click position indexes the adapter data directly.
                        resourceData = mAdapter.getData().get(position);
                        //如果文件类型是文件夹
                        if (resourceData.getExtension().toLowerCase().equals(".catalog")) {
                            EventBus.getDefault().post(new CreateCatalogFragmentEvent(resourceData.getId(),
                                    resourceData.getCustomName(),
                                    resourceData.getExtension(),
                                    resourceData.getSizeShow(),
                                    resourceData.getDate(),
                                    resourceData.getPath()));
                        //如果不是文件夹
                        } else {
                            intoNext();
                        }
                    }
                }
        });
        //多选框
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child is treated as the item's checkbox, and its new checked state
                // decides the selection.
                AppCompatCheckBox ck = (AppCompatCheckBox) view;
                // Enforces single selection: the clicked item takes the checkbox state and every
                // other item is cleared, so selectCount ends as 1 or 0. For example, checking item
                // 2 while item 0 is selected clears item 0, selects item 2 and sets the count to
                // 1.
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (i == position) {
                        if (ck.isChecked()) {
                            (mAdapter.getData().get(position)).setSelected(true);
                            selectCount = 1;
                        } else {
                            (mAdapter.getData().get(position)).setSelected(false);
                            selectCount = 0;
                        }
                    } else {
                        (mAdapter.getData().get(i)).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Selection mode turns on even when the box was just unchecked, so the title can
                // read "已选择0文件" until the user cancels.
                OPERATING_RESOURCES = true;
                mainLayout();
                startAnimUp();
                // Disabling the SwipeRefreshLayout stops pull-to-refresh while selecting;
                // onRefresh also checks the flag.
                mRefresh.requestDisallowInterceptTouchEvent(true);
                mRefresh.setEnabled(false);
            }
        });
    }

    /**
     * The lowercased extension is tested in order: image, video, audio, then document; each match
     * gets a viewer receiving the whole item as "getResourceListPrespone". For example, ".mp4"
     * opens MediaPlayActivity. ".blog" opens WebResourceActivity; an extension ending in "url"
     * opens nothing; anything else shows a toast.
     */
    private void intoNext() {
        //文件扩展名
        String extension = resourceData.getExtension().toLowerCase();
        //正则表达式的编码 匹配正则表达式.*(结尾)$，不区分大小写
        //如果是图片
        //以格式.jpg|.jpeg|.png|.gif|.bmp|结尾，不区分大小写
        if (extension.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            //查看图片
            Intent intent1 = new Intent(getActivity(), PictureResourceActivity.class);
            intent1.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent1);
            //如果是视频
            //以格式.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg结尾
        } else if (extension.matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {
            //播放视频
            Intent intent2 = new Intent(getActivity(), MediaPlayActivity.class);
            intent2.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent2);
            //如果是音频
            //以格式.wav|.mp3|.aac|.amr结尾
        } else if (extension.matches(".*(.wav|.mp3|.aac|.amr)$")) {
            //播放音频
            Intent intent2 = new Intent(getActivity(), AudioResourceActivity.class);
            intent2.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent2);
            //如果是文档
            //以格式.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx结尾
        } else if (extension.matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {
            //查看文件
            Intent intent3 = new Intent(getActivity(), FileResourceActivity.class);
            intent3.putExtra("getResourceListPrespone", resourceData);
            startActivity(intent3);
            //如果是文件地址
            //以格式url结尾
        } else if (!extension.matches(".*(url)$")) {
            //如果是博客
            if (extension.equals(".blog")) {
                Intent intent = new Intent(getActivity(), WebResourceActivity.class);
                // The page address is the API base followed by the item's path.
                intent.putExtra("url", Api.API_URL_ANYUN + resourceData.getPath());
                intent.putExtra("title", resourceData.getCustomName());
                startActivity(intent);
                //如果格式暂不支持
            } else {
                showToast("此文件格式暂不支持浏览");
            }
        }
    }

    /**
     * Applies one of two states. In selection mode it shows the selected count in the title and
     * the cancel button. Otherwise it restores the catalog name, hides the cancel button,
     * re-enables refresh, clears every item's selection and slides the bottom bar out.
     */
    private void mainLayout() {
        if (OPERATING_RESOURCES) {
            tvLeftTopBar.setText("取消");
            tvTitle.setText("已选择" + selectCount + "文件");
            tvLeftTopBar.setVisibility(View.VISIBLE);
            showBottom();
        } else {
            tvTitle.setText(getResourceListPrespone.getCustomName());
            tvLeftTopBar.setVisibility(View.GONE);
            mRefresh.setEnabled(true);
            selectCount = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ((mAdapter.getData().get(i))).setSelected(false);
                mAdapter.notifyDataSetChanged();
            }
            startAnimDown();
        }
    }

    /**
     * 处理主界面状态事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainLayoutEvent event) {
        if(!getUserVisibleHint()){
            return;
        }
        if (!event.isShow()) {
            //恢复未选择状态
            OPERATING_RESOURCES = false;
            tvTitle.setText(getResourceListPrespone.getCustomName());
            tvLeftTopBar.setVisibility(View.GONE);
            mRefresh.setEnabled(true);
            selectCount = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelected(false);
                mAdapter.notifyDataSetChanged();
            }
            //如果需要刷新，则刷新recycler
            if (event.isRefresh()) {
                setRefreshing(true);
                getResourceListByCatalog();
            }
            startAnimDown();

        }
    }

    /**
     * 全选
     *
     * @param isSelected
     */
    private void notifySelectAll(boolean isSelected) {
        if(!getUserVisibleHint()){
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister runs only when this instance is currently registered with the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        if (OPERATING_RESOURCES) {
            setRefreshing(false);
        } else {
            getResourceListByCatalog();
        }
    }

    //加载数据
    @Override
    protected void initData() {

    }

    /**
     * Returns quietly when mRefresh is not bound, as before binding or after unbind. The change is
     * posted to the view's queue rather than applied at once, so the spinner shows even when
     * called from initView before layout.
     */
    public void setRefreshing(final boolean refreshing) {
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

    /**
     * Exact, case-sensitive match: ".catalog" gives 0, ".blog" gives 2, and any other extension,
     * including ".CATALOG", gives 1.
     */
    private Integer getResType(String extension) {
        if (extension.equals(".catalog")) {
            return 0;
        } else if (extension.equals(".blog")) {
            return 2;
        }
        return 1;
    }

    /**
     * Runs the slide-in only when the bar is hidden, so repeated checkbox clicks don't replay it.
     */
    private void startAnimUp() {
        if (View.GONE == ll_resource_bottom.getVisibility()) {
            ll_resource_bottom.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in));
            ll_resource_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors startAnimUp: slides the bar out only if it is visible.
     */
    private void startAnimDown() {
        if (ll_resource_bottom.getVisibility() == View.VISIBLE) {
            ll_resource_bottom.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out));
            ll_resource_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_top_bar://更多
                break;
            case R.id.tv_left_top_bar:
                OPERATING_RESOURCES = false;
                selectCount = 0;
                tvTitle.setText(getResourceListPrespone.getCustomName());
                mainLayout();
                break;
            //点击确定
            case R.id.btn_confirm:
                if (selectCount==1) {
                    // Starts as an empty object and is replaced by the selected item found in the
                    // scan.
                    GetResourceListPrespone  data = new GetResourceListPrespone();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) {
                            data = mAdapter.getData().get(i);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("fileData", data);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

                break;



        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns the text between the last "/" and the last ".", so "/sdcard/pic/a.b.jpg" gives
     * "a.b". The path needs a "." after its last "/".
     */
    public String getLocalFileName(String filePath) {
        return filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    private void showBottom() {

    }


}
