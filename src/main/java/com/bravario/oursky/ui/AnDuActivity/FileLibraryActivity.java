/*
 * Shows a resource library as a stack of FileLibraryFragment pages inside fl_content, starting
 * from the GetResourceListPrespone in the launching intent. onCreate binds the views, registers on
 * the EventBus, titles the toolbar and adds the first page. Each CreateCatalogFragmentEvent swaps
 * in a new page and pushes the old one onto the back stack, so back walks up one level at a time.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.bravario.oursky.ui.fragment.FileLibraryFragment;
import com.bravario.oursky.util.ResIdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileLibraryActivity extends BaseActivity {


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

    FileLibraryFragment fragmentNow;
    FragmentManager mFragmentManager;
    /**
     * Read from the intent extra "getResourceListPrespone"; initView calls getCustomName on it, so
     * the intent must carry that extra.
     */
    GetResourceListPrespone getResourceListPrespone;
    /**
     * Data of the latest CreateCatalogFragmentEvent; addFragment reads it, so Event sets it first.
     */
    GetResourceListPrespone resourceData;

    public static boolean OPERATING_RESOURCES = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_library);
        // Binding must come after setContentView and before initView, which writes to tvTitle and
        // llBg.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mFragmentManager = getSupportFragmentManager();
        getResourceListPrespone = (GetResourceListPrespone) getIntent().getSerializableExtra("getResourceListPrespone");
        initView();
        // On recreation the FragmentManager restores its fragments and back stack itself, so
        // adding here again would put a second page in fl_content.
        if (savedInstanceState == null) {
            initFragment();
        }
        initData();
    }


    private void initFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        FileLibraryFragment catalogFragment = new FileLibraryFragment();
        //2、创建的时候就将数据传递到需要的地方
        catalogFragment.setArguments(getIntent().getExtras());
        // Added with no back stack entry, so back from the first level leaves the activity.
        transaction.add(R.id.fl_content, catalogFragment);
        transaction.commit();
        fragmentNow = catalogFragment;
    }

    private void addFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("getResourceListPrespone", resourceData);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        FileLibraryFragment catalogFragment = new FileLibraryFragment();
        catalogFragment.setArguments(bundle);
        transaction.replace(R.id.fl_content, catalogFragment);
        // For example, opening level A and then level B leaves two entries, and back pops B to
        // show A again.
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
        // A SKIN value of 10 uses plain white; any other value is mapped to a background through
        // ResIdUtils.getSkinResId.
        if (Constants.SKIN == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
        } else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(Constants.SKIN)));
        }
        tvTitle.setText(getResourceListPrespone.getCustomName());
        imgRightTopBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }


}
