/*
 * Shows a menu screen whose rows open other activities, web content or companion apps, and
 * restyles itself from a stored skin value each time it resumes. onCreateView inflates the layout,
 * binds the annotated view fields through ButterKnife and then calls init to set up the top bar;
 * onDestroyView releases those bindings. onResume reads the skin through SharedPreUtils and picks
 * background and text colours, so it relies on the views bound earlier. Row clicks funnel into
 * onViewClicked(View), which switches on the view id, while the back button has its own
 * no-argument handler.
 */
package com.bravario.oursky.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bravario.oursky.R;
import com.bravario.oursky.ui.FeedbackActivity;
import com.bravario.oursky.ui.MineActivity.MineActivity;
import com.bravario.oursky.ui.PhonebookActivity.PhonebookActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.util.ActivityManage;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;

public class MoreFragment extends Fragment {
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
    /**
     * Returned by ButterKnife.bind in onCreateView and kept so onDestroyView can clear the bound
     * views and their click listeners.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.iv_sahara)
    ImageView ivSahara;
    @BindView(R.id.tv_sahara)
    TextView tvSahara;
    @BindView(R.id.rl_sahara)
    RelativeLayout rlSahara;
    @BindView(R.id.iv_yunclass)
    ImageView ivYunclass;
    @BindView(R.id.tv_yunclass)
    TextView tvYunclass;
    @BindView(R.id.rl_yunclass)
    RelativeLayout rlYunclass;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    /**
     * Set inside onViewClicked just before it is handed to ActivityManage.companionApp; holds the
     * package of whichever companion row was tapped last.
     */
    String PACKAGENAME;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;

    @BindView(R.id.tv_feedback)
    TextView tvFeedback;

    public MoreFragment() {
    }

    /**
     * Takes no arguments and sets no Bundle, because everything this fragment shows comes from
     * resources and SharedPreUtils.
     */
    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Binding must come before init, which writes to tvTitle and the top-bar views; calling
        // init first would hit null fields.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Runs on every resume, not just once, so a skin value changed while another screen was on top
     * is applied on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreUtils.getInstance(getContext()).getSkin();
        // The skin is stored as a string and parsed to an int. A value of 10 gives a white
        // background with gray labels. Any other value, say 3, takes its background drawable from
        // ResIdUtils.getSkinResId(3) and gives white labels.
        int skin = Integer.valueOf(SharedPreUtils.getInstance(getContext()).getSkin());
        if(skin==10){
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tvYunclass.setTextColor(getResources().getColor(R.color.textColorGray));
            tvSahara.setTextColor(getResources().getColor(R.color.textColorGray));
            tvWeixin.setTextColor(getResources().getColor(R.color.textColorGray));
            tvPhone.setTextColor(getResources().getColor(R.color.textColorGray));
            tvSet.setTextColor(getResources().getColor(R.color.textColorGray));
            tvFeedback.setTextColor(getResources().getColor(R.color.textColorGray));

        }else {
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(skin)));
            tvYunclass.setTextColor(getResources().getColor(R.color.colorWhite));
            tvSahara.setTextColor(getResources().getColor(R.color.colorWhite));
            tvWeixin.setTextColor(getResources().getColor(R.color.colorWhite));
            tvPhone.setTextColor(getResources().getColor(R.color.colorWhite));
            tvSet.setTextColor(getResources().getColor(R.color.colorWhite));
            tvFeedback.setTextColor(getResources().getColor(R.color.colorWhite));

        }
    }

    /**
     * Called once per view creation. The right top-bar label gets text but is hidden with GONE, so
     * it takes no room and cannot be tapped until something makes it visible.
     */
    private void init() {
        ivLeftTopBar.setVisibility(View.VISIBLE);
        tvTitle.setText("我的");
        tvRightTopBar.setText("设置");
        tvRightTopBar.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Handles every row plus the hidden right top-bar label. tv_right_top_bar and rl_set both open
     * MineActivity, and rl_feedback has no bound field and is only wired for clicks. An id not
     * listed in the switch starts nothing.
     */
    @OnClick({R.id.rl_sahara, R.id.rl_yunclass, R.id.rl_weixin, R.id.tv_right_top_bar, R.id.rl_phone, R.id.rl_feedback, R.id.rl_set})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_sahara:
                intent = new Intent(getContext(), WebResourceActivity.class);
                intent.putExtra("url", "https://portal.example/wap");
                intent.putExtra("title", "撒哈拉");
                startActivity(intent);
                break;
            case R.id.rl_yunclass:
                PACKAGENAME = "com.bravario.yunclassroom";
                // The installed companion app, or its download page.
                startActivity(ActivityManage.companionApp(getContext(), PACKAGENAME, "http://downloads.example/app_mobile.html?id=2"));
                break;

            case R.id.rl_weixin:
                // Same flow as rl_yunclass with a different package and download page; the Intent
                // built by ActivityManage is started as returned.
                PACKAGENAME = "com.bravario.worlducwechat";
                startActivity(ActivityManage.companionApp(getContext(), PACKAGENAME, "http://downloads.example/app_mobile.html?id=1")); //下载路径
                break;
            case R.id.tv_right_top_bar:
                startActivity(new Intent(getContext(), MineActivity.class));
                break;
            case R.id.rl_phone:
                startActivity(new Intent(getContext(), PhonebookActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;
            case R.id.rl_set:
                startActivity(new Intent(getContext(), MineActivity.class));
                break;
        }
    }

    /**
     * Reads versionName for this app's own package from PackageManager. getPackageInfo throws
     * NameNotFoundException when the package is not found, and the broad throws clause passes that
     * on to the caller.
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getActivity().getPackageManager();
        // getPackageName()是应用的包名，0表示不附加额外标志
        PackageInfo packInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Back button on the top bar: it finishes the host activity, so the whole screen closes rather
     * than only this fragment being removed.
     */
    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        getActivity().finish();
    }
}
