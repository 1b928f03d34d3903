/*
 * Shows the signed-in user's settings screen: picture, nickname and account read from
 * SharedPreUtils, the app's version name, rows that open other screens or apps, and a logout
 * button. onCreate inflates the layout, binds the annotated fields through ButterKnife, then runs
 * init. init colors the screen from the stored skin number and fills in the values. Clicks on the
 * rows and on logout arrive at onViewClicked(View) and are sorted by view id. The top-left back
 * button reaches the no-argument onViewClicked, which closes the screen.
 */
package com.bravario.oursky.ui.MineActivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.index.LoginActivity;
import com.bravario.oursky.util.ActivityManage;
import com.bravario.oursky.util.ResIdUtils;
import com.bravario.oursky.util.SharedPreUtils;
import com.bravario.oursky.view.CircleImageView;

public class MineActivity extends BaseActivity {
    String PACKAGENAME;
    /**
     * MineActivity_ViewBinding fills each annotated field during ButterKnife.bind. The fields are
     * null before that call and after unbind.
     */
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
    @BindView(R.id.tv_head_pic)
    TextView tvHeadPic;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_style_title)
    TextView tvStyleTitle;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.tv_recycle_title)
    TextView tvRecycleTitle;
    @BindView(R.id.tv_recycle)
    TextView tvRecycle;
    @BindView(R.id.ll_recycle)
    LinearLayout llRecycle;
    @BindView(R.id.tv_yunClass_title)
    TextView tvYunClassTitle;
    @BindView(R.id.tv_yunClass)
    TextView tvYunClass;
    @BindView(R.id.ll_yunClass)
    LinearLayout llYunClass;
    @BindView(R.id.tv_weixing_title)
    TextView tvWeixingTitle;
    @BindView(R.id.tv_weixing)
    TextView tvWeixing;
    @BindView(R.id.ll_weixing)
    LinearLayout llWeixing;
    @BindView(R.id.tv_sahara_title)
    TextView tvSaharaTitle;
    @BindView(R.id.tv_sahara)
    TextView tvSahara;
    @BindView(R.id.ll_sahara)
    LinearLayout llSahara;
    @BindView(R.id.tv_vision_title)
    TextView tvVisionTitle;
    @BindView(R.id.tv_vision)
    TextView tvVision;
    @BindView(R.id.ll_vision)
    LinearLayout llVision;

    @BindView(R.id.btn_out)
    AppCompatButton btnOut;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    public MineActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because binding searches the window's decor view. Binding comes
        // before init because init writes to the bound fields.
        setContentView(R.layout.fragment_mine);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        String skin = SharedPreUtils.getInstance(MineActivity.this).getSkin();
        // The stored skin string is parsed as a decimal integer. A value that can't be parsed
        // throws NumberFormatException out of onCreate.
        int i = Integer.valueOf(SharedPreUtils.getInstance(MineActivity.this).getSkin());
        // Skin 10 gets a white background, black labels and gray values. Any other number asks
        // ResIdUtils.getSkinResId for the background and turns all of this text white. For
        // example, skin 3 shows whatever resource getSkinResId(3) returns, with white labels and
        // values.
        if (i == 10) {
            llBg.setBackground(getResources().getDrawable(R.color.colorWhite));
            tvHeadPic.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvNameTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvAccountTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvStyleTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvRecycleTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvName.setTextColor(getResources().getColor(R.color.textColorGray));
            tvAccount.setTextColor(getResources().getColor(R.color.textColorGray));
            tvVision.setTextColor(getResources().getColor(R.color.textColorGray));
            tvVisionTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvYunClass.setTextColor(getResources().getColor(R.color.textColorGray));
            tvYunClassTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvSahara.setTextColor(getResources().getColor(R.color.textColorGray));
            tvSaharaTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
            tvWeixing.setTextColor(getResources().getColor(R.color.textColorGray));
            tvWeixingTitle.setTextColor(getResources().getColor(R.color.textColorBlack));
        } else {

            // The id returned by getSkinResId goes straight into getDrawable, so it has to name a
            // resource that can be loaded as a drawable. Neither branch recolors tvStyle or
            // tvRecycle, so they keep their layout colors.
            llBg.setBackground(getResources().getDrawable(ResIdUtils.getSkinResId(i)));
            tvHeadPic.setTextColor(getResources().getColor(R.color.colorWhite));
            tvNameTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvAccountTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvStyleTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvRecycleTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvName.setTextColor(getResources().getColor(R.color.colorWhite));
            tvAccount.setTextColor(getResources().getColor(R.color.colorWhite));
            tvVision.setTextColor(getResources().getColor(R.color.colorWhite));
            tvVisionTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvYunClass.setTextColor(getResources().getColor(R.color.colorWhite));
            tvYunClassTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvSahara.setTextColor(getResources().getColor(R.color.colorWhite));
            tvSaharaTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvWeixing.setTextColor(getResources().getColor(R.color.colorWhite));
            tvWeixingTitle.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        tvTitle.setText("设置");
        // A failed version lookup is printed and swallowed, and tvVision keeps whatever text the
        // layout gave it.
        try {
            tvVision.setText(getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picture address is the base in Api.API_URL_ANYUN_PIC_Z0 with the stored head picture
        // value appended as is. No separator is added between them.
        String url = Api.API_URL_ANYUN_PIC_Z0 + SharedPreUtils.getInstance(MineActivity.this).getHeadpic();
        GlideLoader.getInstance().displayImage(MineActivity.this, url, ivPic);
        tvName.setText(SharedPreUtils.getInstance(MineActivity.this).getNickname());
        tvAccount.setText(SharedPreUtils.getInstance(MineActivity.this).getUserName());
    }

    /**
     * One handler serves the logout button and six rows. The bound listener passes the clicked
     * view, so the switch picks the action by its id.
     */
    @OnClick({R.id.btn_out, R.id.ll_recycle,R.id.ll_style,R.id.ll_sahara,R.id.ll_vision,R.id.ll_yunClass,R.id.ll_weixing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Logout wipes every stored preference, empties the shared Constants.AUTHORIZATION
            // value and stops MsfService before opening LoginActivity. The stored user data is
            // therefore gone by the time the login screen appears.
            case R.id.btn_out:
                SharedPreUtils.getInstance(MineActivity.this).clear();
                Constants.AUTHORIZATION = "";
                stopService(new Intent(MineActivity.this, MsfService.class));
                Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                startActivity(intent);
                // setResult has to come before finish: finish reads the result at the moment it is
                // called, so a result set afterwards would not reach the activity that started
                // this one.
                setResult(RESULT_OK);
                finish();
                break;
            // The recycle and style rows only start RecycleActivity and SelectBackgroundsActivity,
            // with no extras.
            case R.id.ll_recycle:
                Intent intent1 = new Intent(MineActivity.this, RecycleActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_style:
                Intent intent2 = new Intent(MineActivity.this, SelectBackgroundsActivity.class);
                startActivity(intent2);
                break;
            // The same links as the More page's rows.
            case R.id.ll_sahara:
                // The page address and title are passed as extras under the keys "url" and
                // "title".
                Intent intent3 = new Intent(MineActivity.this, WebResourceActivity.class);
                intent3.putExtra("url", "https://portal.example/wap");
                intent3.putExtra("title", "撒哈拉");
                startActivity(intent3);
                break;
            case R.id.ll_vision:
                break;
            case R.id.ll_yunClass:
                // ActivityManage.companionApp receives a package name and a web page address, and
                // the Intent it returns is started directly.
                startActivity(ActivityManage.companionApp(this, "com.bravario.yunclassroom", "http://downloads.example/app_mobile.html?id=2"));
                break;
            case R.id.ll_weixing:
                startActivity(ActivityManage.companionApp(this, "com.bravario.worlducwechat", "http://downloads.example/app_mobile.html?id=1"));
                break;
        }
    }

    /**
     * Reads the versionName of this app's own package. getPackageInfo throws NameNotFoundException
     * when the package can't be found, and init catches that.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    @OnClick(R.id.iv_left_top_bar)
    public void onViewClicked() {
        finish();
    }
}
