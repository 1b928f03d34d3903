/*
 * Shows a fixed title and a block of rule text in a shared text layout, with the back arrow
 * closing the screen. SkyScoreCautionActivity reuses this onCreate and then overwrites both texts.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;

/**
 * 积分规则: how each kind of points is earned, with the daily caps of the points screen.
 */
public class SkyScoreRuleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tv_title and tv_content are written right after setContentView, so they must be bound by
        // then.
        setContentView(R.layout.activity_sky_score_text);
        tv_title.setText("积分规则");
        tv_content.setText("每日登录：每日首次登录获得1积分，每日上限1分。\n"
                + "文章云说：阅读文章按阅读时长获得积分，每日上限10分。\n"
                + "音视频云说：收听、观看音视频按时长获得积分，每日上限10分。\n"
                + "健康闯关：参加闯关按答对题数获得积分，每日上限50分。");
    }

    /**
     * The back arrow just closes the screen; the caution subclass inherits this handler.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
