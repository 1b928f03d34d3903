/*
 * Shows a stack of FileSelectFragment pages inside fl_content, starting from the
 * GetResourceListPrespone in the launching intent, and titles the toolbar with the current level's
 * name. Each CreateCatalogFragmentEvent arriving on the main thread pushes a new page for that
 * event's data, with the old page kept on the back stack. The activity stays registered on the
 * EventBus from onCreate until onDestroy.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.event.CreateCatalogFragmentEvent;
import com.bravario.oursky.ui.fragment.FileSelectFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileSelectActivity extends BaseActivity {

    @BindView(R.id.tv_left_top_bar)
    TextView tvLeftTopBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbx_right_top_bar)
    AppCompatCheckBox cbxRightTopBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_resource_bottom)
    LinearLayout llResourceBottom;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    FileSelectFragment fragmentNow;
    FragmentManager mFragmentManager;
    /**
     * Taken from the intent extra "getResourceListPrespone"; initView dereferences it, so the
     * extra must be present.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Set by Event just before addFragment reads it.
     */
    GetResourceListPrespone resourceData;

    public static boolean OPERATING_RESOURCES = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);
        // Must follow setContentView and precede initView, which sets tvTitle.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mFragmentManager = getSupportFragmentManager();
        getResourceListPrespone = (GetResourceListPrespone) getIntent().getSerializableExtra("getResourceListPrespone");
        initView();
        // When the activity is recreated, the FragmentManager restores its pages and back stack,
        // so adding the first page again would duplicate it.
        if (savedInstanceState == null) {
            initFragment();
        }
        initData();
    }


    private void initFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        FileSelectFragment catalogFragment = new FileSelectFragment();
        //2、创建的时候就将数据传递到需要的地方
        catalogFragment.setArguments(getIntent().getExtras());
        // The first page gets no back stack entry, so back from it closes the activity.
        transaction.add(R.id.fl_content, catalogFragment);
        transaction.commit();
        fragmentNow = catalogFragment;
    }

    private void addFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("getResourceListPrespone", resourceData);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        //2、创建的时候就将数据传递到需要的地方
        FileSelectFragment catalogFragment = new FileSelectFragment();
        catalogFragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, catalogFragment);
        // Each event adds one entry; after two events, two presses of back return to the first
        // page.
        transaction.addToBackStack(null);
        transaction.commit();
        fragmentNow = catalogFragment;
        tvTitle.setText(resourceData.getCustomName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CreateCatalogFragmentEvent event) {
        this.resourceData = event;
        addFragment();
    }

    private void initData() {
    }

    private void initView() {
        tvTitle.setText(getResourceListPrespone.getCustomName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only while registered, so the bus stops delivering events to this destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }


}
