/*
 * Lists every resource returned by Api.GetAllRes in a pull-to-refresh list and opens a tapped item
 * in a viewer chosen by its extension. onCreate binds the views, sets the bar text and builds the
 * adapter, then shows the spinner and calls onRefresh. The request's success callback replaces the
 * adapter data, and its finish callback hides the spinner. Selection mode is shared state: the
 * static Constants.OPERATING_RESOURCES flag and MainActivity.selectCount are read and written
 * here, and changes are announced as MainLayoutEvent and MainLayoutLimitEvent on the default
 * EventBus. While the flag is set, a row tap toggles selection instead of opening the item.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.SkyMineAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.bean.event.MainLayoutLimitEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.jzvdmediaplayer.MediaPlayActivity;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceArticleActivity;
import com.bravario.oursky.ui.index.MainActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SkyMineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.iv_left_top_bar)
    AppCompatImageButton ivLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_right_top_bar)
    TextView tvRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.include_top_bar)
    FrameLayout includeTopBar;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    SwipeRefreshLayout mRefresh;
    GetResourceListPrespone resourceBean;
    SkyMineAdapter mAdapter;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    /**
     * Holds the item from the most recent row tap outside selection mode. intoNext reads its
     * extension, id, path, name and date, so it has to be assigned before intoNext is called.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Holds the latest list from the server. It is replaced wholesale on each successful refresh
     * and passed to the adapter as its data.
     */
    List<GetResourceListPrespone> getResourceListPresponeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_mine);
        // Binding has to happen before init and initView, because both use the bound views.
        ButterKnife.bind(this);

        init();
        // initView must run before onRefresh, because the response callback writes into mAdapter.
        initView();

        // Calling onRefresh directly does not make SwipeRefreshLayout show its indicator, so the
        // indicator is switched on here first.
        setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        getResourceListByCatalog();
    }

    /**
     * 在 mRefresh 的消息队列中设置刷新状态
     *
     * @param refreshing 是否显示刷新
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting to the view's queue delays the change until the view has been laid out; set
        // directly during onCreate, it might not show. The null check covers mRefresh being set to
        // null before the runnable runs, which the binding's unbind does.
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(refreshing);
                }
            }
        });
    }

    private void init() {
        tvTitle.setText("管理员");
        tvRightTopBar.setText("我的");
        tvRightTopBar.setVisibility(View.VISIBLE);
    }

    // 获取所有资源列表
    private void getResourceListByCatalog() {
        // onFinish runs after either success or error, so the spinner is hidden even when the
        // request fails.
        OkUtil.getRequets(Api.GetAllRes, this, new JsonCallback<List<GetResourceListPrespone>>() {
            @Override
            public void onSuccess(Response<List<GetResourceListPrespone>> response) {
                getResourceListPresponeList = response.body();

                // An empty list makes the adapter display the empty view set up in initView.
                mAdapter.setNewData(getResourceListPresponeList);
            }

            @Override
            public void onFinish() {
                setRefreshing(false);
            }
        });
    }

    private void initView() {
        mRefresh.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        mRefresh.setOnRefreshListener(this);

        // The adapter is built before any data has arrived. Rows appear once
        // getResourceListByCatalog calls setNewData.
        mAdapter = new SkyMineAdapter(R.layout.item_private_room_directories, getResourceListPresponeList);
        // With isFirstOnly(false), the row animation plays every time a row comes into view, not
        // only the first time.
        mAdapter.isFirstOnly(false);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecycler);
        // The view is inflated with the recycler's parent only to get layout params, and attach is
        // false. The adapter adds it itself when there is no data.
        View emptyView = getLayoutInflater().inflate(R.layout.empty_data_activity, (ViewGroup) mRecycler.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        View headView = getLayoutInflater().inflate(R.layout.head_view_search_layout, (ViewGroup) mRecycler.getParent(), false);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mRecycler.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode, a tap flips the item's selected flag and moves the shared
                // count by one. For example, with selectCount at 1, tapping the only selected item
                // drops the count to 0 and leaves selection mode below.
                if (Constants.OPERATING_RESOURCES) {
                    if (mAdapter.getData().get(position).isSelected()) {
                        mAdapter.getData().get(position).setSelected(false);
                        MainActivity.selectCount--;
                    } else {
                        mAdapter.getData().get(position).setSelected(true);
                        MainActivity.selectCount++;
                    }
                    // Redraws every row so that each checkbox reflects its item's flag after the
                    // toggle.
                    mAdapter.notifyDataSetChanged();
                    // Leaving selection mode posts both events with (false, false, 0), clears the
                    // shared flag, resets the title and turns pull-to-refresh back on.
                    if (MainActivity.selectCount == 0) {
                        EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));  //显示主布局
                        EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                        Constants.OPERATING_RESOURCES = false;
                        MainActivity.selectCount = 0;
                        tvTitle.setText("暗室");  //标题恢复显示
                        mRefresh.setEnabled(true);
                    } else {
                        // In this listener, only MainLayoutEvent carries the running count;
                        // MainLayoutLimitEvent is posted only when the count reaches 0.
                        EventBus.getDefault().post(new MainLayoutEvent(true, false, MainActivity.selectCount));
                    }
                } else {
                    getResourceListPrespone = mAdapter.getData().get(position);
                    // 判断资源类型  -  .catalog "目录"   其余: 根据后缀判断
                    if (getResourceListPrespone.getExtension().equals(".catalog")) {
                        Intent intent = new Intent(SkyMineActivity.this, CatalogListActivity.class);
                        intent.putExtra("companyId", getResourceListPrespone.getId());
                        intent.putExtra("getResourceListPrespone", getResourceListPrespone);
                        startActivity(intent);
                    } else {
                        intoNext();
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            // A checkbox click enters selection mode whatever the flag was before. The checkbox's
            // new checked state, not the item's stored flag, decides whether the count goes up or
            // down.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast requires the clicked child to be an AppCompatCheckBox; any other child
                // view registered for child clicks would throw ClassCastException here.
                AppCompatCheckBox checkbox = (AppCompatCheckBox) view;
                if (checkbox.isChecked()) {
                    mAdapter.getData().get(position).setSelected(true);
                    MainActivity.selectCount++;
                } else {
                    mAdapter.getData().get(position).setSelected(false);
                    MainActivity.selectCount--;
                }
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                }
                // The flag is set before the count check, so a count of 0 switches it straight
                // back off below.
                Constants.OPERATING_RESOURCES = true;
                if (MainActivity.selectCount == 0) {
                    EventBus.getDefault().post(new MainLayoutEvent(false, false, 0));  //显示主布局
                    EventBus.getDefault().post(new MainLayoutLimitEvent(false, false, 0));
                    Constants.OPERATING_RESOURCES = false;
                    MainActivity.selectCount = 0;
                    tvTitle.setText("暗室");  //标题恢复显示
                    mRefresh.setEnabled(true);
                } else {
                    EventBus.getDefault().post(new MainLayoutEvent(true, false, MainActivity.selectCount));
                    // While items are selected, the refresh gesture is turned off, so a pull on
                    // the list cannot reload and replace the items whose flags are being counted.
                    mRefresh.requestDisallowInterceptTouchEvent(true);
                    mRefresh.setEnabled(false);
                }

            }
        });
    }

    /**
     * Lower-cases the extension, then tries the groups in this order: image, video, audio,
     * document, anything ending in "url", and finally an exact ".blog". The first match picks the
     * viewer, and anything else only shows a toast. For example, ".MP4" becomes ".mp4", fails the
     * image pattern and matches the video one.
     */
    private void intoNext() {

        String type = getResourceListPrespone.getExtension().toLowerCase();
        if (type.matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {//  图片
            Intent intent = new Intent(SkyMineActivity.this, PictureResourceActivity.class);
            intent.putExtra("companyId", getResourceListPrespone.getId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (type.matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {  //  视频
            // The video player gets only the item itself, without the "companyId" extra that the
            // other viewers receive.
            Intent intent = new Intent(SkyMineActivity.this, MediaPlayActivity.class);
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (type.matches(".*(.wav|.mp3|.aac|.amr)$")) {  //  音频
            Intent intent = new Intent(SkyMineActivity.this, AudioResourceActivity.class);
            intent.putExtra("companyId", getResourceListPrespone.getId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (type.matches(".*(.txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx)$")) {    //  文档
            Intent intent = new Intent(SkyMineActivity.this, FileResourceActivity.class);
            intent.putExtra("companyId", getResourceListPrespone.getId());
            intent.putExtra("getResourceListPrespone", getResourceListPrespone);
            startActivity(intent);
        } else if (type.matches(".*(url)$")) {   // 网址
            // Web links pass the item's path as the address and its custom name as the title,
            // instead of the item itself.
            Intent intent = new Intent(SkyMineActivity.this, WebResourceActivity.class);
            intent.putExtra("url", getResourceListPrespone.getPath());
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);
        } else if (type.equals(".blog")) {   // 文章
            Intent intent = new Intent(SkyMineActivity.this, WebResourceArticleActivity.class);
            // The article address is Api.API_URL_ANYUN followed by the item's path, and "isMy" is
            // always true from this screen.
            String url = Api.API_URL_ANYUN + getResourceListPrespone.getPath();
            intent.putExtra("isMy", true);
            intent.putExtra("blogId", getResourceListPrespone.getId());
            intent.putExtra("url", url);
            intent.putExtra("date", getResourceListPrespone.getDate());
            intent.putExtra("title", getResourceListPrespone.getCustomName());
            startActivity(intent);
        } else  {
            showToast("此文件格式暂不支持浏览");
        }
    }


    /**
     * The back icon closes this screen. The right-hand text starts MainActivity on top of it
     * without finishing this one.
     */
    @OnClick({R.id.iv_left_top_bar, R.id.tv_right_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_top_bar:
                finish();
                break;
            case R.id.tv_right_top_bar:
                startActivity(new Intent(this, MainActivity.class));
                break;

        }
    }
}
