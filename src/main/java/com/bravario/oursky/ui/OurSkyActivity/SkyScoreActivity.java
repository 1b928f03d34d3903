/*
 * Shows the user's points: the running total, today's sum, and one progress row for each earning
 * category with its daily cap. onCreate sets the title and requests the data through
 * Global.getScoreShow. The callback fills both totals and calls setScoreData for each of the four
 * rows, passing the action for that row's button. An unfinished row's button either posts a
 * ChangeTabEvent and goes back, or opens the exam screen through RouterUtils.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.GetScoreShowBean;
import com.bravario.oursky.bean.event.ChangeTabEvent;
import com.bravario.oursky.util.Global;
import com.bravario.oursky.util.RouterUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：今日积分
 *
 */
public class SkyScoreActivity extends BaseActivity {

    @BindView(R.id.tv_score_total)
    TextView tv_score_total;
    @BindView(R.id.tv_score_today)
    TextView tv_score_today;
    @BindView(R.id.pb_login_process)
    ProgressBar pb_login_process;
    @BindView(R.id.tv_login_process)
    TextView tv_login_process;
    @BindView(R.id.tv_login_status)
    TextView tv_login_status;
    @BindView(R.id.pb_blog_process)
    ProgressBar pb_blog_process;
    @BindView(R.id.tv_blog_process)
    TextView tv_blog_process;
    @BindView(R.id.tv_blog_status)
    TextView tv_blog_status;
    @BindView(R.id.pb_answer_process)
    ProgressBar pb_answer_process;
    @BindView(R.id.tv_answer_process)
    TextView tv_answer_process;
    @BindView(R.id.tv_answer_status)
    TextView tv_answer_status;
    @BindView(R.id.pb_audio_process)
    ProgressBar pb_audio_process;
    @BindView(R.id.tv_audio_process)
    TextView tv_audio_process;
    @BindView(R.id.tv_audio_status)
    TextView tv_audio_status;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_score);

        tv_title.setText("积分");
        getScoreShow();

    }

    @OnClick({R.id.tv_score_caution, R.id.tv_score_rule, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // 积分提醒
            case R.id.tv_score_caution:
                startActivity(new Intent(this, SkyScoreCautionActivity.class));
                break;
            // 获得规则
            case R.id.tv_score_rule:
                startActivity(new Intent(this, SkyScoreRuleActivity.class));
                break;
            default:
                break;
        }
    }

    private void getScoreShow() {
        Global.getScoreShow(this, new Global.OnGetScoreShowSuccess() {
            @Override
            public void onGetScoreShowSuccess(GetScoreShowBean bean) {
                // A null result returns early, leaving the totals and rows as they were inflated.
                if (null == bean) {
                    return;
                }

                Log.e("treason", "getScoreShow | postRequest | onSuccess | data = " + new Gson().toJson(bean));

                // This builder only feeds the log line below; nothing on screen reads it.
                StringBuilder builder = new StringBuilder();
                String scoreSum = "总分-ScoreSum = " + bean.getScoreSum();
                String login = "登录积分-Login = " + bean.getLogin();
                String blog = "文章积分-Blog = " + bean.getBlog();
                String audioVideo = "音视频分-AudioVideo = " + bean.getAudioVideo();
                String answerQues = "闯关积分-AnswerQues = " + bean.getAnswerQues();
                builder.append("分数")
                        .append("\n" + scoreSum + "\n" + login + "\n" + blog
                                + "\n" + audioVideo + "\n" + answerQues + "\n");
                Log.e("treason", "getScoreShow | postRequest | onSuccess | builder = " + builder);

                int scoreSum1 = bean.getScoreSum();
                tv_score_total.setText(String.valueOf(scoreSum1));
                // Today's figure is computed here as the sum of the four categories, not read from
                // the response. For example, login 1, blog 10, audio/video 5 and answers 20 give
                // 36.
                int scoreToday = bean.getLogin() + bean.getBlog() + bean.getAudioVideo()
                        + bean.getAnswerQues();
                // The login row that follows passes cap 1 and no action. Until its one point is
                // earned, its button shows but does nothing when clicked.
                tv_score_today.setText(String.valueOf(scoreToday));

                // 每日登录
                setScoreData(pb_login_process, tv_login_process, tv_login_status, 1,
                        bean.getLogin(), null);
                // 文章云说
                setScoreData(pb_blog_process, tv_blog_process, tv_blog_status, 10,
                        bean.getBlog(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The blog and audio/video rows post ChangeTabEvent with 2 and 3
                                // on the default bus, then leave this screen with onBackPressed.
                                EventBus.getDefault().post(new ChangeTabEvent(2));
                                onBackPressed();
                            }
                        });
                // 音视频云说
                setScoreData(pb_audio_process, tv_audio_process, tv_audio_status, 10,
                        bean.getAudioVideo(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EventBus.getDefault().post(new ChangeTabEvent(3));
                                onBackPressed();
                            }
                        });
                // 健康闯关
                setScoreData(pb_answer_process, tv_answer_process, tv_answer_status, 50,
                        bean.getAnswerQues(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The answer row, capped at 50, opens the exam screen through
                                // RouterUtils with mActivity and does not close this screen.
                                RouterUtils.startSkyExamineActivity(mActivity);
                            }
                        });

            }
        });
    }

    /**
     * Progress is value over totalScore as a percent, truncated toward zero by the int cast. For
     * example, 5 of 10 gives 50, 25 of 50 gives 50, and 1 of 1 gives 100. Only a result of exactly
     * 100 counts as done, which shows the grey label and removes any listener. Any other result
     * shows the red button with the given listener, which may be null.
     */
    private void setScoreData(ProgressBar progressBar, TextView tv_processValue,
                              TextView tv_status, int totalScore, int value,
                              View.OnClickListener onClickListener) {
        int progress = (int) (value * 1.0f / totalScore * 100);
        progressBar.setProgress(progress);
        tv_processValue.setText("已获" + value + "分/每日上限" + totalScore + "分");
        if (progress == 100) {
            tv_status.setText("已完成");
            tv_status.setTextColor(Color.parseColor("#76797a"));
            tv_status.setBackgroundColor(Color.parseColor("#f1f3f5"));
            tv_status.setOnClickListener(null);
        } else {
            tv_status.setText("去看看");
            tv_status.setTextColor(Color.parseColor("#ffffff"));
            tv_status.setBackgroundColor(Color.parseColor("#df0f1a"));
            tv_status.setOnClickListener(onClickListener);
        }
    }


}
