/*
 * Shows a stack of catalog lists in one container, each list a PrivateRoomListFragmentTwo.
 * onCreate binds the views, registers with EventBus and reads the starting resource from the
 * intent. It then sets the title and skin background, and adds the first fragment only on a fresh
 * start. Each CreateCatalogFragmentEvent replaces the shown fragment with one for that event's
 * resource, puts the old one on the back stack and retitles the toolbar. onDestroy resets the
 * shared OPERATING_RESOURCES flag and unregisters from EventBus.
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
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.event.CreateCatalogFragmentEvent;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.ui.fragment.PrivateRoomListFragmentTwo;
import com.bravario.oursky.util.ResIdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CatalogListActivity extends BaseActivity {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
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
    @BindView(R.id.iv_move)
    ImageView ivMove;
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.ll_btn_move)
    LinearLayout llBtnMove;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_btn_share)
    LinearLayout llBtnShare;
    @BindView(R.id.iv_delect)
    ImageView ivDelect;
    @BindView(R.id.tv_delect)
    TextView tvDelect;
    @BindView(R.id.ll_btn_delect)
    LinearLayout llBtnDelect;
    @BindView(R.id.iv_rename)
    ImageView ivRename;
    @BindView(R.id.tv_rename)
    TextView tvRename;
    @BindView(R.id.ll_btn_rename)
    LinearLayout llBtnRename;
    @BindView(R.id.ll_resource_bottom)
    LinearLayout llResourceBottom;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    FragmentManager mFragmentManager;

    PrivateRoomListFragmentTwo fragmentNow;//当前显示的Fragment

    GetResourceListPrespone getResourceListPrespone;
    /**
     * Holds the resource from the latest CreateCatalogFragmentEvent; addFragment reads it, so it
     * must be set before that call.
     */
    GetResourceListPrespone resourceData;
    /**
     * Static, so every instance and any other class sees the same value; this activity only resets
     * it, in onDestroy.
     */
    public static boolean OPERATING_RESOURCES = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and then ButterKnife.bind must both run before initView, which writes to
        // tvTitle and llBg.
        setContentView(R.layout.activity_catalog_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mFragmentManager = getSupportFragmentManager();
        // initView dereferences this value, so the intent must carry a GetResourceListPrespone
        // under the key "getResourceListPrespone".
        getResourceListPrespone= (GetResourceListPrespone) getIntent().getSerializableExtra("getResourceListPrespone");
        initView();
        // On recreation the FragmentManager restores the fragments it held, so adding one here
        // would stack a duplicate; fragmentNow is then not assigned by this method.
        if (savedInstanceState == null) {
            initFragment();
        }
        initData();
    }

    private void initFragment() {

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        PrivateRoomListFragmentTwo fragment1 = new PrivateRoomListFragmentTwo();
        // The first fragment gets the activity's whole extras Bundle, which includes the same
        // "getResourceListPrespone" key that addFragment supplies on its own.
        fragment1.setArguments(getIntent().getExtras());
        fragmentTransaction.add(R.id.fl_content, fragment1);
        fragmentTransaction.commit();
        fragmentNow = fragment1;
    }

    private void addFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("getResourceListPrespone", resourceData);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        PrivateRoomListFragmentTwo fragment2 = new PrivateRoomListFragmentTwo();
        fragment2.setArguments(bundle);
        // replace together with addToBackStack lets the back button pop back to the previous list.
        // For example, after two events the back stack holds two entries, and two presses return
        // to the starting list.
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
        // A SKIN value of 10 selects a plain white background; any other value is turned into a
        // drawable id by ResIdUtils.getSkinResId.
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

        OPERATING_RESOURCES = false;

        // The isRegistered check skips unregister when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }
}
