/*
 * Runs the app's main screen: a five-tab bottom bar whose selection shows one of five lazily
 * created fragments, a startup version check, and a row of resource-action buttons that broadcast
 * numeric ResourceOperateEvent codes over EventBus for other components to act on. In onCreate the
 * update dialog is built before the network check is started, so the callback always has a dialog
 * to show. The fragment manager is looked up before the first tab is selected, because selecting a
 * tab runs a fragment transaction on it. EventBus registration in onCreate lets ChangeTabEvent
 * switch tabs after a 500 ms delay on the shared Handler; both are released in onDestroy.
 */
package com.bravario.oursky.ui.index;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetAppLatestVersionBean;
import com.bravario.oursky.bean.event.ChangeTabEvent;
import com.bravario.oursky.bean.event.ResourceOperateEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.db.ChatMsgDao;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.ui.fragment.SkyCultureFragment;
import com.bravario.oursky.ui.fragment.SkyInteractFragment;
import com.bravario.oursky.ui.fragment.SkyLiveFragment;
import com.bravario.oursky.ui.fragment.SkySchoolFragment;
import com.bravario.oursky.ui.fragment.SkyVideoFragment;
import com.bravario.oursky.util.Global;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.view.BottomBarMain;
import com.bravario.oursky.view.BottomBarTabMain;
import com.bravario.oursky.view.LimitSetPopup;
import com.bravario.oursky.view.PopupMiMessgeMenu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivityOurSky extends BaseActivity {

    /**
     * Tab bar whose items are added in initViewTeacher; the position of each item is the index
     * passed to setTabSelectionTeacher.
     */
    @BindView(R.id.bottom_tab)
    BottomBarMain bottomTab;

    @BindView(R.id.ll_btn_move)
    LinearLayout llBtnMove;
    @BindView(R.id.ll_btn_share)
    LinearLayout llBtnShare;
    @BindView(R.id.ll_btn_create)
    LinearLayout llBtnCreate;
    @BindView(R.id.ll_btn_delect)
    LinearLayout llBtnDelect;
    @BindView(R.id.ll_btn_rename)
    LinearLayout llBtnRename;
    @BindView(R.id.ll_btn_post)
    LinearLayout llBtnPost;
    @BindView(R.id.ll_btn_up)
    LinearLayout llBtnUp;
    @BindView(R.id.ll_btn_edit)
    LinearLayout llBtnEdit;
    @BindView(R.id.ll_btn_check)
    LinearLayout llBtnCheck;
    @BindView(R.id.ll_btn_limit)
    LinearLayout llBtnLimit;
    @BindView(R.id.ll_btn_shareIns)
    LinearLayout llBtnShareIns;

    /**
     * Container of the resource-operation buttons; startAnimUp and startAnimDown slide it in and
     * out.
     */
    @BindView(R.id.ll_resource_bottom)
    LinearLayout llResourceBottom;
    /**
     * Second button container, shown and hidden by the Limit variants of the slide methods.
     */
    @BindView(R.id.ll_resource_bottom_ins)
    LinearLayout llResourceBottomIns;

    @BindView(R.id.iv_move)
    ImageView ivMove;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.iv_delect)
    ImageView ivDelect;
    @BindView(R.id.iv_rename)
    ImageView ivRename;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.iv_limit)
    ImageView ivLimit;
    @BindView(R.id.iv_shareins)
    ImageView ivShareins;

    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_delect)
    TextView tvDelect;
    @BindView(R.id.tv_rename)
    TextView tvRename;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_shareIns)
    TextView tvShareIns;

    /**
     * 退出程序
     */
    private long firstTime = 0;
    /**
     * Built once in initView and reused by the version check, which only replaces its message
     * before showing it.
     */
    private AlertDialog mAlertDialog;
    private Context mContext;
    /**
     * Installed versionName, read once in initData and compared as a plain string with
     * onlineVersion.
     */
    private String currentVersion;
    private String onlineVersion;
    /**
     * Download URL from the latest successful version response, read when the update button is
     * pressed.
     */
    private String apkUrl;
    private FragmentManager fragmentManager;
    /**
     * Each stays null until its tab is first selected, or until findFragmentManager recovers it by
     * tag after recreation; the tags "mTab01" to "mTab05" must match those used in
     * setTabSelectionTeacher.
     */
    private Fragment mTab01, mTab02, mTab03, mTab04, mTab05;
    private ChatMsgDao chatMsgDao;
    private int msgCount;
    private MenuItem menuItem;
    /**
     * Carries the delayed tab switch from onEvent; pending posts are dropped in onDestroy.
     */
    private final Handler mHandler = new Handler();
    public static boolean isShow;
    public static int selectCount;
    boolean isStartService = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The stored skin value must parse as an integer. It is set before setContentView so that
        // the value is in place when the layout is inflated.
        Constants.SKIN = Integer.valueOf(SharedPreUtils.getInstance(mContext).getSkin());
        setContentView(R.layout.activity_main_our_sky);
        ButterKnife.bind(this);
        // Registration is needed for onEvent to receive ChangeTabEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The permission-setting button is hidden only when the stored value is exactly "False"
        // (case-sensitive); any other value leaves it visible.
        boolean isenterprise = SharedPreUtils.getInstance(this).getIsenterprise().equals("False");
        if (isenterprise){
            llBtnLimit.setVisibility(View.GONE);
        }
        // initView must come before initData, because the version-check callback shows the dialog
        // that initView creates.
        initView();

        initData();
        Global.getScoreShow(this,null);
        initViewTeacher();
        // Must run before setCurrentItem, since the tab listener fired by it calls
        // setTabSelectionTeacher, which uses fragmentManager.
        findFragmentManager(savedInstanceState);
        // Position 2 is the middle tab, so the app opens on the school fragment.
        bottomTab.setCurrentItem(2);
        fullScreen(this);
        Global.addScore(0,0,0,this);
    }

    private void initData() {
        // Done before the request starts, because the response handler compares against this
        // value.
        currentVersion = getVersionInfo();
        getAppLatestVersion();
    }

    /**
     * On 5.0 and later, content is laid out under a transparent status bar. On 4.4 the status bar
     * is made translucent instead. Below 4.4 nothing changes.
     */
    private void fullScreen(Activity activity){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取window的decorView
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上
                Window window = activity.getWindow();

                // Lets the layout extend behind the status bar without hiding the bar itself.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                // The window must draw the system bar backgrounds for setStatusBarColor to have
                // any effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // OR-ing keeps the window's existing flags and adds only the translucent-status
                // flag.
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }

    }

    private void getAppLatestVersion() {
        // Tags the request with this activity so that OkGo can find or cancel it by that tag.
        GetRequest<GetAppLatestVersionBean> request = OkGo.<GetAppLatestVersionBean>get(Api.GetAppLatestVersion).tag(this);
        request.execute(new JsonCallback<GetAppLatestVersionBean>() {
            @Override
            public void onSuccess(Response<GetAppLatestVersionBean> response) {
                // Only a flag of 1 is handled; any other flag leaves the version fields unchanged
                // and shows nothing.
                if (response.body().getFlag() == 1) {
                    GetAppLatestVersionBean latestVersionBean = response.body();
                    onlineVersion = latestVersionBean.getApp().getVersion();
                    String message = latestVersionBean.getApp().getDescription();
                    apkUrl = latestVersionBean.getApp().getUrl();
                    // This checks inequality, not order: an installed "1.2" against an online
                    // "1.1" still differs, so the dialog appears.
                    if (!currentVersion.equals(onlineVersion)){
                        mAlertDialog.setMessage(message);
                        mAlertDialog.show();
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initView() {
        // Non-cancelable, so back presses and outside taps cannot close it; only the two buttons
        // dismiss it.
        mAlertDialog = new AlertDialog.Builder(this).setTitle("发现新版本").setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses apkUrl as it stands at click time, which is the value from the
                        // response that showed the dialog.
                        openBrowserUpdate(apkUrl);
                    }
                }).create();
    }


    private void initViewTeacher() {
        // The order of addItem fixes positions 0 to 4: interact, culture, school (no label),
        // video, live.
        bottomTab.addItem(new BottomBarTabMain(this, R.drawable.sky_hudong_selected, R.drawable.sky_hudong, "互动"))
                .addItem(new BottomBarTabMain(this, R.drawable.sky_bottom_culture_blue, R.drawable.sky_bottom_culture, "文化"))
                .addItem(new BottomBarTabMain(this, R.drawable.sky_bottom_xuexi_selected, R.drawable.sky_bottom_xuexi_normal, ""))
                .addItem(new BottomBarTabMain(this, R.drawable.sky_bottom_video_blue, R.drawable.sky_bottom_video_gray, "视听"))
                .addItem(new BottomBarTabMain(this, R.drawable.sky_bottom_zhibo_blue, R.drawable.sky_bottom_zhibo, "直播"));
        bottomTab.setOnTabSelectedListener(new BottomBarMain.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Each position maps to the same fragment index. Positions outside 0 to 4 do
                // nothing.
                if (position == 0) {
                    setTabSelectionTeacher(0);
                } else if (position == 1) {
                    setTabSelectionTeacher(1);
                } else if (position == 2) {
                    setTabSelectionTeacher(2);
                } else if (position == 3) {
                    setTabSelectionTeacher(3);
                } else if (position == 4) {
                    setTabSelectionTeacher(4);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }



    /**
     * After recreation the FragmentManager restores the earlier fragments itself. Finding them by
     * tag keeps setTabSelectionTeacher from adding duplicates on top of them, as it would if the
     * fields stayed null.
     */
    private void findFragmentManager(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        if (null != savedInstanceState) {
            mTab01 = fragmentManager.findFragmentByTag("mTab01");
            mTab02 = fragmentManager.findFragmentByTag("mTab02");
            mTab03 = fragmentManager.findFragmentByTag("mTab03");
            mTab04 = fragmentManager.findFragmentByTag("mTab04");
            mTab05 = fragmentManager.findFragmentByTag("mTab05");
        }
    }

    @SuppressLint("NewApi")
    public void setTabSelectionTeacher(int index) {
        // Fragments are hidden and shown rather than replaced, so each tab keeps its views and
        // state once created. On first selection the fragment is created and added with its tag
        // instead.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the selected one visible. With an index
        // outside 0 to 4, everything is hidden and nothing is shown.
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (mTab01 == null) {
                    mTab01 = new SkyInteractFragment();
                    transaction.add(R.id.fl_content, mTab01, "mTab01");
                } else {
                    transaction.show(mTab01);
                }
                break;
            case 1:
                if (mTab02 == null) {
                    mTab02 = new SkyCultureFragment();
                    transaction.add(R.id.fl_content, mTab02, "mTab02");
                } else {
                    transaction.show(mTab02);
                }
                break;
            case 2:
                if (mTab03 == null) {
                    mTab03 = new SkySchoolFragment();
                    transaction.add(R.id.fl_content, mTab03, "mTab03");
                } else {
                    transaction.show(mTab03);
                }
                break;
            case 3:
                if (mTab04 == null) {
                    mTab04 = new SkyVideoFragment();
                    transaction.add(R.id.fl_content, mTab04, "mTab04");
                } else {
                    transaction.show(mTab04);
                }
                break;
            case 4:
                if (mTab05 == null) {
                    mTab05 = new SkyLiveFragment();
                    transaction.add(R.id.fl_content, mTab05, "mTab05");
                } else {
                    transaction.show(mTab05);
                }
                break;
        }
        // commitAllowingStateLoss() runs asynchronously. If it runs after the activity state has
        // been saved, this change is not kept in the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are skipped, so this is valid on the very first transaction.
        if (mTab01 != null) {
            transaction.hide(mTab01);
        }
        if (mTab02 != null) {
            transaction.hide(mTab02);
        }
        if (mTab03 != null) {
            transaction.hide(mTab03);
        }
        if (mTab04 != null) {
            transaction.hide(mTab04);
        }
        if (mTab05 != null) {
            transaction.hide(mTab05);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a tab switch posted by onEvent that has not run yet, so it cannot touch views
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // Guarded so unregister is called only while this instance is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The ll_resource_bottom_ins container is bound too, but it falls through to default. Having a
     * click listener makes it clickable, so taps on it are consumed there.
     */
    @OnClick({R.id.ll_btn_move, R.id.ll_btn_shareIns, R.id.ll_btn_share, R.id.ll_btn_create, R.id.ll_btn_delect, R.id.ll_btn_rename, R.id.ll_btn_post, R.id.ll_btn_up, R.id.ll_btn_edit, R.id.ll_btn_check, R.id.ll_btn_limit, R.id.ll_resource_bottom_ins})
    public void onViewClicked(View view) {
        // Each button posts a fixed code that subscribers interpret: move 1, share 2, delete 3,
        // rename 4, create folder 11, post 12, upload notices 13, shareIns 14, edit 15, check
        // trail 16. The limit button instead opens a popup that posts 5 or 6.
        switch (view.getId()) {
            //移动
            case R.id.ll_btn_move:
                EventBus.getDefault().post(new ResourceOperateEvent(1));
                break;
            //分享
            case R.id.ll_btn_share:
                EventBus.getDefault().post(new ResourceOperateEvent(2));
                break;
            //创建文件夹
            case R.id.ll_btn_create:
                EventBus.getDefault().post(new ResourceOperateEvent(11));
                break;
            //删除
            case R.id.ll_btn_delect:
                EventBus.getDefault().post(new ResourceOperateEvent(3));
                break;
            //重命名
            case R.id.ll_btn_rename:
                EventBus.getDefault().post(new ResourceOperateEvent(4));
                break;
            //投稿
            case R.id.ll_btn_post:
                EventBus.getDefault().post(new ResourceOperateEvent(12));
                break;
            //上传完资源后的通知列表
            case R.id.ll_btn_up:
                EventBus.getDefault().post(new ResourceOperateEvent(13));
                break;
            //编辑
            case R.id.ll_btn_edit:
                EventBus.getDefault().post(new ResourceOperateEvent(15));
                break;
            //查看轨迹
            case R.id.ll_btn_check:
                EventBus.getDefault().post(new ResourceOperateEvent(16));
                break;

            case R.id.ll_btn_shareIns:
                EventBus.getDefault().post(new ResourceOperateEvent(14));
                break;
            //权限设置
            case R.id.ll_btn_limit:
                showPopMenu();
                break;
            default:
                break;
        }
    }

    /**
     * The popup is anchored to the limit button. It posts code 5 for the first item and 6 for the
     * second, using only the clicked view's id and ignoring the menu item argument.
     */
    private void showPopMenu() {
        final LimitSetPopup limitSetPopup = new LimitSetPopup(this);
        limitSetPopup.showUp(llBtnLimit);
        limitSetPopup.setOnItemClickListener(new LimitSetPopup.OnItemClickListener() {
            @Override
            public void onClick(PopupMiMessgeMenu.MENUITEM menuitem, View v) {
                switch (v.getId()) {
                    case R.id.ly_item1:
                        EventBus.getDefault().post(new ResourceOperateEvent(5));
                        break;
                    case R.id.ly_item2:
                        EventBus.getDefault().post(new ResourceOperateEvent(6));
                        break;
                }
            }
        });
    }

    /**
     * Acts only when the panel is GONE, so repeated calls neither restart the animation nor replay
     * it on a panel already showing.
     */
    private void startAnimUp() {
        if (View.GONE == llResourceBottom.getVisibility()) {
            llResourceBottom.startAnimation(AnimationUtils.loadAnimation(this,R.anim.push_bottom_in));
            llResourceBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same show logic as startAnimUp, applied to the second container.
     */
    private void startAnimUpLimit() {
        if (View.GONE == llResourceBottomIns.getVisibility()) {
            llResourceBottomIns.startAnimation(AnimationUtils.loadAnimation(this,R.anim.push_bottom_in));
            llResourceBottomIns.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Acts only when the panel is VISIBLE, so calling it on a hidden panel does nothing.
     */
    private void startAnimDown() {
        if (View.VISIBLE == llResourceBottom.getVisibility()) {
            llResourceBottom.startAnimation(AnimationUtils.loadAnimation(this,R.anim.push_bottom_out));
            llResourceBottom.setVisibility(View.GONE);

        }
    }
    /**
     * Same hide logic as startAnimDown, applied to the second container.
     */
    private void startAnimDownLimit() {
        if (View.VISIBLE == llResourceBottomIns.getVisibility()) {
            llResourceBottomIns.startAnimation(AnimationUtils.loadAnimation(this,R.anim.push_bottom_out));
            llResourceBottomIns.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // firstTime starts at 0, so the first press always shows the toast. A press at t=10000 ms
        // records that time. A second press at 11500 (gap 1500 ≤ 2000) exits. One at 12500 (gap
        // 2500) shows the toast again and becomes the new reference.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            firstTime = secondTime;
        } else {
            super.onBackPressed();
        }
    }

    private void initMsgCount() {
        // Stores the count of unread chat messages from the DAO in msgCount.
        msgCount = chatMsgDao.queryAllNotReadCount();
    }

    /**
     * 版本信息
     */
    public String getVersionInfo() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 request only the basic package info, which includes versionName.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * Sends a generic VIEW intent for the URL, so the system picks an app that can open it,
     * typically a browser.
     */
    private void openBrowserUpdate(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse( url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the tab bar may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChangeTabEvent event){
        if (event!=null){
            // The Handler is created on the main thread along with the activity. The switch
            // happens 500 ms later. The index is passed on unchecked, and setCurrentItem fires the
            // tab listener, which only handles 0 to 4.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomTab.setCurrentItem(event.getIndex());
                }
            },500);

        }
    }


}
