package com.bravario.oursky.ui.index;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.MainViewPagerAdapter;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetAppLatestVersionBean;
import com.bravario.oursky.bean.event.MainLayoutEvent;
import com.bravario.oursky.bean.event.MainLayoutLimitEvent;
import com.bravario.oursky.bean.event.ResourceOperateEvent;
import com.bravario.oursky.bean.event.SelectAllEvent;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.db.ChatMsgDao;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.ui.fragment.AddressFragment;
import com.bravario.oursky.ui.fragment.AddressInstitutionFragment;
import com.bravario.oursky.ui.fragment.MoreFragment;
import com.bravario.oursky.ui.fragment.PrivateShareFragment;
import com.bravario.oursky.util.BottomNavigationViewHelper;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.view.CustomViewPager;
import com.bravario.oursky.view.LimitSetPopup;
import com.bravario.oursky.view.PopupMiMessgeMenu;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.bottomnavigationview)
    BottomNavigationView bottomnavigationview;
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.tv_delect)
    TextView tvDelect;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_shareIns)
    TextView tvShareIns;
    @BindView(R.id.iv_move)
    ImageView ivMove;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_delect)
    ImageView ivDelect;
    @BindView(R.id.iv_limit)
    ImageView ivLimit;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.iv_shareins)
    ImageView ivShareins;
    @BindView(R.id.ll_resource_bottom)
    LinearLayout llResourceBottom;
    @BindView(R.id.ll_resource_bottom_ins)
    LinearLayout llResourceBottomIns;
    @BindView(R.id.ll_btn_share)
    LinearLayout llBtnShare;
    @BindView(R.id.ll_btn_move)
    LinearLayout llBtnMove;
    @BindView(R.id.ll_btn_delect)
    LinearLayout llBtnDelect;
    @BindView(R.id.ll_btn_create)
    LinearLayout llBtnCreate;
    @BindView(R.id.ll_btn_rename)
    LinearLayout llBtnRename;
    @BindView(R.id.iv_rename)
    ImageView ivRename;
    @BindView(R.id.tv_rename)
    TextView tvRename;
    @BindView(R.id.ll_btn_post)
    LinearLayout llBtnPost;
    @BindView(R.id.ll_btn_up)
    LinearLayout llBtnUp;
    @BindView(R.id.ll_btn_shareIns)
    LinearLayout llBtnShareIns;
    @BindView(R.id.ll_btn_limit)
    LinearLayout llBtnLimit;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.tv_post)
    TextView tvPost;
    private long firstTime = 0;
    private MenuItem menuItem;
    boolean isStartService = true;
    public static int selectCount;
    public static boolean isShow;
    private Context mContext;
    private ChatMsgDao chatMsgDao;
    private int msgCount;
    private NewMsgReciver newMsgReciver;
    private AlertDialog mAlertDialog;
    private String currentVersion;
    private String onlineVersion;
    private String apkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The skin is read before setContentView so anything reading Constants.SKIN during
        // inflation sees the stored value. A stored skin that is not a number makes
        // Integer.valueOf throw here.
        Constants.SKIN = Integer.valueOf(SharedPreUtils.getInstance(mContext).getSkin());
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, otherwise the @BindView fields stay unset.
        ButterKnife.bind(this);
        //注册event bus
        EventBus.getDefault().register(this);
        // This is static and public so other classes can write the current selection size.
        // Resetting it here makes a new activity start with the action buttons disabled.
        selectCount = 0;
        // Only the exact, case-sensitive string "False" counts as non-enterprise. Any other value
        // gets the enterprise layout, and the same test recurs in initView, setupViewPager and
        // onNavigationItemSelected.
        if (SharedPreUtils.getInstance(this).getIsenterprise().equals("False")){
            llBtnLimit.setVisibility(View.GONE);
        }


        initView();
        initData();
    }
    private void getAppLatestVersion() {
        GetRequest request = (GetRequest) OkGo.get(Api.GetAppLatestVersion).tag(this);
        request.execute(new JsonCallback<GetAppLatestVersionBean>() {
            @Override
            public void onSuccess(Response<GetAppLatestVersionBean> response) {
                if (response.body().getFlag() == 1) {
                    GetAppLatestVersionBean getAppLatestVersionBean = response.body();
                    onlineVersion = getAppLatestVersionBean.getApp().getVersion();
                    String description = getAppLatestVersionBean.getApp().getDescription();
                    apkUrl = getAppLatestVersionBean.getApp().getUrl();
                    if (!currentVersion.equals(onlineVersion)) {
                        mAlertDialog.setMessage(description);
                        mAlertDialog.show();
                    }
                }
            }
        });
    }
    private void initChat() {
        chatMsgDao = new ChatMsgDao(mContext);
        //初始化广播
        newMsgReciver = new NewMsgReciver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.android.qq.newmsg");
        registerReceiver(newMsgReciver, mIntentFilter);
        //开启MsfService连接
        if (isStartService) {
            startService(new Intent(mContext, MsfService.class));
        }

    }

    private class NewMsgReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            initMsgCount();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initView() {
        // The dialog is built once and reused. It cannot be cancelled, so only its buttons close
        // it. apkUrl is read when the button is tapped, so it uses the last fetched value, not the
        // one current at build time.
        mAlertDialog = new AlertDialog.Builder(this).setTitle("发现新版本")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openBrowserUpdate(apkUrl);
                    }
                }).create();
        // The menu chosen here must have one item per page added in setupViewPager. onPageSelected
        // looks up menu items by page position, so a count mismatch checks the wrong item or
        // indexes past the menu.
        if (SharedPreUtils.getInstance(this).getIsenterprise().equals("False")) {
            bottomnavigationview.inflateMenu(R.menu.main_bottom);
        } else {
            bottomnavigationview.inflateMenu(R.menu.main_bottom_institution);
        }
        BottomNavigationViewHelper.disableShiftMode(bottomnavigationview);
        bottomnavigationview.setOnNavigationItemSelectedListener(this);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On the first page change no item has been remembered yet, so item 0 is cleared,
                // because it is the one checked by default after inflation.
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    bottomnavigationview.getMenu().getItem(0).setChecked(false);
                }
                menuItem = bottomnavigationview.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //禁止viewpager滑动
        viewpager.setSlidingEnable(false);
        setupViewPager(viewpager);
    }

    private void initData() {
        currentVersion = getVersionInfo();
        initChat();
        getAppLatestVersion();
    }


    /**
     * Page indices come from the order of addFragment calls, and onNavigationItemSelected
     * hard-codes them. Without the "False" flag the pages are 0 PrivateShare, 1 Address, 2 More.
     * Otherwise they are 0 AddressInstitution, 1 More. Reorder both places together.
     */
    private void setupViewPager(ViewPager viewPager) {
        MainViewPagerAdapter adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        if (SharedPreUtils.getInstance(this).getIsenterprise().equals("False")) {
            adapter.addFragment(new PrivateShareFragment());
            adapter.addFragment(new AddressFragment());
        } else {
            adapter.addFragment(new AddressInstitutionFragment());
        }
        adapter.addFragment(new MoreFragment());
        viewPager.setAdapter(adapter);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_chat:
                viewpager.setCurrentItem(0);
                break;
            case R.id.menu_address:
                if (SharedPreUtils.getInstance(this).getIsenterprise().equals("False")) {
                    viewpager.setCurrentItem(1);
                } else {
                    viewpager.setCurrentItem(0);
                }
                break;
            case R.id.menu_mine:
                if (SharedPreUtils.getInstance(this).getIsenterprise().equals("False")) {
                    viewpager.setCurrentItem(2);
                } else {
                    viewpager.setCurrentItem(1);
                }
                break;

        }
        // Returning false keeps the navigation view from checking the tapped item itself. The
        // checked state is set only in onPageSelected, after setCurrentItem changes the page.
        return false;
    }


    /**
     * Showing hides the navigation bar (INVISIBLE keeps its space) and slides up the resource
     * action bar. Button state follows selectCount: 0 disables all, above 0 enables move and
     * delete. Rename and permission setting are enabled only when exactly one item is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainLayoutEvent event) {
        if (event.isShow()) {
            bottomnavigationview.setVisibility(View.INVISIBLE);
            startAnimUp();
            if (selectCount > 0) {
                // Each button is set as a triple of icon, text color and enabled flag. The
                // "_light" icon with Bluelight text marks disabled and textColorBlue marks
                // enabled, so keep all three in step.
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
        } else {
            // Hiding restores the navigation bar and slides the action bar out. Button state is
            // left as it was, and the next show event sets it again.
            bottomnavigationview.setVisibility(View.VISIBLE);
            startAnimDown();
        }
    }
    /**
     * This is the same show and hide toggle, but for the institution action bar,
     * llResourceBottomIns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventIns(MainLayoutLimitEvent event) {
        if (event.isShow()) {
            bottomnavigationview.setVisibility(View.INVISIBLE);
            startAnimUpLimit();
            if (selectCount > 0) {
            } else {

            }
        } else {
            bottomnavigationview.setVisibility(View.VISIBLE);
            startAnimDownLimit();
        }
    }
    /**
     * Only deselection is handled, and it puts every button into the same disabled state as
     * selectCount 0. Selecting all changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SelectAllEvent event) {
        if (!event.isSelectAll()) {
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
     * The new-message receiver and EventBus hold this activity from onCreate. Unregistering stops
     * them from calling the UI handlers of a destroyed activity, and the check skips the EventBus
     * call if registration never happened.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(newMsgReciver);
        SharedPreUtils.getInstance(this).getIsenterprise().equals("False");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each button posts a ResourceOperateEvent whose code the receiving fragment acts on. The
     * codes are 1 move, 2 share, 3 delete, 4 rename, 11 new folder, 12 post, 13 upload, 14
     * shareIns, 15 edit and 16 check. Listed ids without a case do nothing.
     */
    @OnClick({R.id.ll_btn_move, R.id.ll_btn_share, R.id.ll_btn_delect, R.id.ll_btn_rename,
            R.id.ll_btn_limit, R.id.ll_btn_create, R.id.ll_btn_post, R.id.ll_btn_up,
            R.id.ll_btn_shareIns, R.id.ll_btn_edit, R.id.ll_btn_check, R.id.ll_resource_bottom_ins})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_btn_shareIns:
                EventBus.getDefault().post(new ResourceOperateEvent(14));
                break;
            case R.id.ll_btn_edit://编辑
                EventBus.getDefault().post(new ResourceOperateEvent(15));
                break;
            case R.id.ll_btn_share://分享
                EventBus.getDefault().post(new ResourceOperateEvent(2));
                break;
            case R.id.ll_btn_move://移动
                EventBus.getDefault().post(new ResourceOperateEvent(1));
                break;
            case R.id.ll_btn_delect://删除
                EventBus.getDefault().post(new ResourceOperateEvent(3));
                break;
            case R.id.ll_btn_rename://重命名
                EventBus.getDefault().post(new ResourceOperateEvent(4));
                break;
            case R.id.ll_btn_create://新建文件夹
                EventBus.getDefault().post(new ResourceOperateEvent(11));
                break;

            case R.id.ll_btn_up://上传
                EventBus.getDefault().post(new ResourceOperateEvent(13));
                break;
            case R.id.ll_btn_post://发布
                EventBus.getDefault().post(new ResourceOperateEvent(12));
                break;
            case R.id.ll_btn_check://查看
                EventBus.getDefault().post(new ResourceOperateEvent(16));
                break;
            // Permission setting does not post directly. The popup posts 5 or 6 depending on which
            // item is tapped.
            case R.id.ll_btn_limit://权限设置
                showPopMenu();
                break;
        }
    }

    private void showPopMenu() {
        LimitSetPopup popup = new LimitSetPopup(this);
        // The listener is attached right after showUp. Both run on the main thread, so no tap can
        // be handled before it is set.
        popup.showUp(llBtnLimit);
        popup.setOnItemClickListener(new LimitSetPopup.OnItemClickListener() {
            @Override
            public void onClick(PopupMiMessgeMenu.MENUITEM item, View view) {
                switch (view.getId()) {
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
     * The GONE check means repeated show events do not restart the slide-in on an already visible
     * bar.
     */
    private void startAnimUp() {
        if (View.GONE == llResourceBottom.getVisibility()) {
            llResourceBottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
            llResourceBottom.setVisibility(View.VISIBLE);
        }
    }

    private void startAnimUpLimit() {
        if (View.GONE == llResourceBottomIns.getVisibility()) {
            llResourceBottomIns.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
            llResourceBottomIns.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view is set GONE right after its slide-out starts. The parent keeps drawing a child that
     * is still animating, so the animation is still seen.
     */
    private void startAnimDown() {
        if (llResourceBottom.getVisibility() == View.VISIBLE) {
            llResourceBottom.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_out));
            llResourceBottom.setVisibility(View.GONE);
        }
    }

    private void startAnimDownLimit() {
        if (llResourceBottomIns.getVisibility() == View.VISIBLE) {
            llResourceBottomIns.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.push_bottom_out));
            llResourceBottomIns.setVisibility(View.GONE);
        }
    }

    private void initMsgCount() {
        msgCount = chatMsgDao.queryAllNotReadCount();
    }

    /**
     * This returns the manifest versionName of this package as a plain string.
     */
    public String getVersionInfo() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    /**
     * The update link is handed to whatever app handles ACTION_VIEW for the URL. The download
     * happens there, not in this app.
     */
    private void openBrowserUpdate(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
