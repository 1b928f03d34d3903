/*
 * Opens a screen with a fixed question-bank title and fills its list with every question fetched
 * from the server. onCreate sets the layout, sets the title, then sends the GET request. When a
 * non-null body arrives, the callback wraps it in a SkyExamineQuestionAdapter, attaches that to
 * the list and appends a footer row. The list stays empty until then, and also stays empty if the
 * response or its body is null.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.ExamineQuestionBean;
import com.bravario.oursky.callbck.JsonCallback;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.net.OkUtil;
import com.bravario.oursky.util.LogUtils;

import java.util.List;

public class SkyExamineQuestionActivity extends BaseActivity {
	
	@BindView(R.id.tv_title)
	TextView                    tv_title;
	@BindView(R.id.lv_question)
	ListView                    lv_question;
	private SkyExamineQuestionAdapter mSkyExamineQuestionAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sky_examine_question);
		initView();
		// The request is sent after initView, so the title is already set while the questions
		// load.
		requestGetAllQuestions();
	}
	
	private void initView() {
		tv_title.setText("学习题库");
	}
	
	@OnClick(R.id.iv_back)
	public void onViewClicked(View view) {
		// Only the back icon is wired here, and it just closes the screen.
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}
	
	private void requestGetAllQuestions() {
		OkUtil.getRequets(Api.GetAllQuestions, this, new JsonCallback<List<ExamineQuestionBean>>() {
			@Override
			public void onSuccess(Response<List<ExamineQuestionBean>> response) {
				// Both the response and its body are checked, so a null on either side leaves the
				// list empty.
				if (response != null && response.body() != null) {
					List<ExamineQuestionBean> examineQuestionBeanList = response.body();
					LogUtils.treason("SkyExamineQuestionActivity | requestGetAllQuestions | onSuccess | examineQuestionBeanList = " + new Gson().toJson(examineQuestionBeanList));
					// A new adapter is built around the list the server returned; no copy is made.
					mSkyExamineQuestionAdapter = new SkyExamineQuestionAdapter(mContext, examineQuestionBeanList);
					lv_question.setAdapter(mSkyExamineQuestionAdapter);
					// The footer is inflated with no parent, so its root layout params are not
					// taken from the list.
					lv_question.addFooterView(getLayoutInflater().inflate(R.layout.activity_sky_examine_footer_15, null,
						false));
				}
			}
		});
	}
}
