/*
 * Shows a stack of privacy catalog lists in one container, each list a
 * PrivateRoomListPrivacyFragmentTwo. Its flow matches CatalogListActivity: onCreate binds the
 * views, registers with EventBus, reads the starting resource from the intent, sets the title and
 * skin background, and adds the first fragment only on a fresh start. Each
 * CreateCatalogFragmentEvent pushes a new fragment for that resource onto the back stack and
 * retitles the toolbar. onDestroy resets CatalogListActivity's static flag and unregisters from
 * EventBus.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListAndPrivacyBean;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.event.CreateCatalogFragmentEvent;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.ui.fragment.PrivateRoomListPrivacyFragmentTwo;
import com.bravario.oursky.util.ResIdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CatalogListPrivacyActivity extends BaseActivity {


    /**
     * These fields are set by ButterKnife.bind in onCreate and must not be used before it.
     */
    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbx_right_top_bar)
    AppCompatCheckBox cbxRightTopBar;
    @BindView(R.id.img_right_top_bar)
    ImageView imgRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_resource_bottom)
    LinearLayout llResourceBottom;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_create)
    ImageView ivCreate;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.ll_btn_create)
    LinearLayout llBtnCreate;
    @BindView(R.id.iv_post)
    ImageView ivPost;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.ll_btn_post)
    LinearLayout llBtnPost;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.tv_up)
    TextView tvUp;
    @BindView(R.id.ll_btn_up)
    LinearLayout llBtnUp;
    @BindView(R.id.iv_shareins)
    ImageView ivShareins;
    @BindView(R.id.tv_shareIns)
    TextView tvShareIns;
    @BindView(R.id.ll_btn_shareIns)
    LinearLayout llBtnShareIns;

    FragmentManager mFragmentManager;


    PrivateRoomListPrivacyFragmentTwo fragmentNow;//当前显示的Fragment

    GetResourceListPrespone getResourceListPrespone;
    /**
     * Set from each incoming CreateCatalogFragmentEvent before addFragment reads it.
     */
    GetResourceListPrespone resourceData;
    /**
     * Static, like the flag on CatalogListActivity, but onDestroy here resets
     * CatalogListActivity.OPERATING_RESOURCES rather than this field.
     */
    public static boolean OPERATING_RESOURCES = false;
    GetResourceListAndPrivacyBean resourceListAndPrivacyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initView, which writes to tvTitle and llBg.
        setContentView(R.layout.activity_catalog_list_privacy);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mFragmentManager = getSupportFragmentManager();
        // The intent must carry this extra under "getResourceListPrespone", since initView calls
        // getCustomName on it without a check.
        getResourceListPrespone= (GetResourceListPrespone) getIntent().getSerializableExtra("getResourceListPrespone");
        initView();
        // A restored FragmentManager already holds the earlier fragment, so adding here only on a
        // fresh start avoids a second copy in fl_content.
        if (savedInstanceState == null) {
            initFragment();
        }
        initData();
    }

    private void initFragment() {

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        PrivateRoomListPrivacyFragmentTwo fragment1 = new PrivateRoomListPrivacyFragmentTwo();
        // The whole extras Bundle is passed on, so the fragment sees the same
        // "getResourceListPrespone" entry that addFragment builds on its own.
        fragment1.setArguments(getIntent().getExtras());
        fragmentTransaction.add(R.id.fl_content, fragment1);
        fragmentTransaction.commit();
        fragmentNow = fragment1;
    }

    private void addFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("getResourceListPrespone", resourceData);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        PrivateRoomListPrivacyFragmentTwo fragment2 = new PrivateRoomListPrivacyFragmentTwo();
        fragment2.setArguments(bundle);
        // Because of addToBackStack, each back press undoes one replace; after three events, three
        // presses return to the first list.
        fragmentTransaction.replace(R.id.fl_content, fragment2);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        fragmentNow = fragment2;
        tvTitle.setText(resourceData.getCustomName());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CreateCatalogFragmentEvent spaceResourceBean) {

        resourceData = spaceResourceBean;
        addFragment();
    }

    private void initView() {
        tvTitle.setText(getResourceListPrespone.getCustomName());
        // SKIN 10 means a white background; any other value goes through ResIdUtils.getSkinResId
        // for a drawable id.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
        }

    }

    private void initData() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This writes the static on CatalogListActivity, so the value is shared with that activity
        // whichever one closes.
        CatalogListActivity.OPERATING_RESOURCES = false;

        // unregister is called only when this instance is currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
