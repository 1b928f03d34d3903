/*
 * Shows the outcome of one level from an ExamineBundleBean passed in the intent under
 * examine_bundle_bean. The screen shows the level number, a success or failure image and text, and
 * the right-answer count, with the score fields set to "-". It then posts the right-answer count
 * to the server and fills both score fields from the reply. If the intent carries no bundle,
 * onCreate stops after setting the layout: no view is filled and no request is sent. The next
 * button either advances both level counters on the same bundle and opens the answer screen with
 * it, or shows a toast and closes.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.ExamineBundleBean;
import com.bravario.oursky.bean.ExamineResultBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.LogUtils;
import com.bravario.oursky.util.RouterUtils;
import com.bravario.oursky.util.ToastUtils;

public class SkyExamineResultActivity extends BaseActivity {
	
	@BindView(R.id.tv_title)
	TextView             tv_title;
	@BindView(R.id.tv_level)
	TextView             tv_level;
	@BindView(R.id.iv_result)
	ImageView            iv_result;
	@BindView(R.id.tv_result)
	TextView             tv_result;
	@BindView(R.id.tv_score_1)
	TextView             tv_score_1;
	@BindView(R.id.tv_score_2)
	TextView             tv_score_2;
	@BindView(R.id.tv_score_3)
	TextView             tv_score_3;
	@BindView(R.id.tv_right_count)
	TextView             tv_right_count;
	@BindView(R.id.tv_right_score)
	TextView             tv_right_score;
	@BindView(R.id.tv_next)
	TextView             tv_next;
	/**
	 * Stays null until the submit request succeeds. It is only read inside that callback.
	 */
	private ExamineResultBean mExamineResultBean;
	/**
	 * Set from the intent. Every other step depends on it, and onClick mutates it before passing
	 * it on.
	 */
	private ExamineBundleBean mExamineBundleBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sky_examine_result);
		if (getIntent() != null) {
			mExamineBundleBean = getIntent().getParcelableExtra("examine_bundle_bean");
			LogUtils.treason("SkyExamineResultActivity | onCreate | mExamineBundleBean = " + new Gson().toJson(mExamineBundleBean));
		}
		// Returning here keeps initView and the request from dereferencing a null bundle. The
		// layout is left with its default content.
		if (mExamineBundleBean == null) {
			return;
		}
		initView();
		requestSubmitRightQuesGetResult(mExamineBundleBean.getRightCount());
	}
	
	private void initView() {
		tv_title.setText("闯关结果");
		// The level shown is the running total count, not today's count.
		tv_level.setText("当前关卡：" + "第" + mExamineBundleBean.getTotalLevelCount() + "关");
		iv_result.setImageResource(mExamineBundleBean.isSuccess() ? R.drawable.ic_examine_result_success : R.drawable.ic_examine_result_failure);
		tv_result.setText(mExamineBundleBean.isSuccess() ? "恭喜您，闯关成功！" : "非常遗憾，闯关失败！");
		// Placeholders stay until the server answers. A failed or empty response leaves the "-"
		// showing.
		tv_score_1.setText("得分  ");
		tv_score_2.setText("-");
		tv_score_3.setText("  积分");
		tv_right_count.setText("答对数：" + mExamineBundleBean.getRightCount());
		tv_right_score.setText("-");
	}
	
	@OnClick({R.id.iv_back, R.id.tv_next})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_next:
				// With no bundle, the next button does nothing and the screen stays open.
				if (mExamineBundleBean != null) {
					// 如果当日的关卡数，没有超出题库数量，则允许进入下一关
					if (mExamineBundleBean.getTodayLevelCount() + 1 <= mExamineBundleBean.getQuestionData().size()) {
						// Worked example: a bundle with today's count 3 and 4 questions gives 3 +
						// 1 = 4 ≤ 4, so it advances to today 4. From today 4, 5 > 4, so it falls
						// to the toast branch.
						mExamineBundleBean.setTotalLevelCount(mExamineBundleBean.getTotalLevelCount() + 1);
						mExamineBundleBean.setTodayLevelCount(mExamineBundleBean.getTodayLevelCount() + 1);
						// The same mutated bundle carries the new counts to the answer screen.
						// finishing this screen keeps back navigation from returning to a stale
						// result.
						RouterUtils.startSkyExamineAnswerActivity(mActivity, mExamineBundleBean);
						finish();
					} else {
						ToastUtils.show("今日已闯完4关，请明日再来挑战吧~");
						// Both branches close the screen, so the next button never leaves the user
						// here.
						finish();
					}
				}
				break;
		}
	}
	
	private void requestSubmitRightQuesGetResult(int rightQues) {
		LogUtils.treason("SkyExamineResultActivity | requestSubmitRightQuesGetResult | rightQues = " + rightQues);
		// The right-answer count goes in the query string of a POST request, not in the body.
		OkUtil.postRequest(Api.SubmitRightQuesRtnResult + "?rightQues=" + rightQues, this, new JsonCallback<ExamineResultBean>() {
			@Override
			public void onSuccess(Response<ExamineResultBean> response) {
				// A null response or body keeps the placeholders and leaves mExamineResultBean
				// null.
				if (response != null && response.body() != null) {
					mExamineResultBean = response.body();
					LogUtils.treason("SkyExamineResultActivity | requestSubmitRightQuesGetResult | onSuccess | mExamineResultBean = " + new Gson().toJson(mExamineResultBean));
					tv_score_2.setText(String.valueOf(mExamineResultBean.getScore()));
					// The same score fills both the large score field and the "+" points line.
					tv_right_score.setText("积分：+" + mExamineResultBean.getScore());
				}
			}
		});
	}
}
