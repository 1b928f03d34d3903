/*
 * Supplies one list row per question from the question bank. Each row shows the question type, its
 * 1-based number out of the total, the question text and its options, with the correct answer
 * passed along. The options are listed in a nested FitListView driven by a new
 * SkyExamineAnswerAdapter, and the submit and next controls are hidden. Rows are recycled through
 * a ViewHolder stored in the view tag, as in the history adapter.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravario.oursky.R;
import com.bravario.oursky.bean.ExamineAnswerBean;
import com.bravario.oursky.bean.ExamineQuestionBean;
import com.bravario.oursky.view.FitListView;

import java.util.ArrayList;
import java.util.List;

public class SkyExamineQuestionAdapter extends BaseAdapter {
	
	private Context                   mContext;
	private List<ExamineQuestionBean> mList;
	
	public SkyExamineQuestionAdapter(Context context, List<ExamineQuestionBean> list) {
		mContext = context;
		mList = list;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows. The same count is also shown on each row as the total.
		return mList == null ? 0 : mList.size();
	}
	
	@Override
	public Object getItem(int index) {
		return index;
	}
	
	@Override
	public long getItemId(int index) {
		return index;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.activity_sky_examine_question_item, viewGroup,
				false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		ExamineQuestionBean bean = mList.get(i);
		if (bean != null) {
			holder.tv_question_type.setText(bean.getQuesTypeStr());
			// Positions start at 0 but the display starts at 1. Worked example: with 20 questions,
			// the first row shows 1 against a count of 20.
			holder.tv_question_index.setText(String.valueOf(i + 1));
			holder.tv_question_count.setText(String.valueOf(getCount()));
			holder.tv_question_content.setText(bean.getQuestion());
			// A fresh options list is built on every bind, so a recycled row never keeps the
			// previous question's options.
			List<ExamineAnswerBean> mList = new ArrayList<>();
			// Empty strings and the literal text NULL are skipped. Worked example: options A, B,
			// NULL and an empty string give two entries. getQuesOptions must not return null, or
			// the loop throws.
			for (String option : bean.getQuesOptions()) {
				if (!TextUtils.isEmpty(option) && !option.equals("NULL")) {
					mList.add(new ExamineAnswerBean(option));
				}
			}
			// The question's answer is handed to the answer adapter together with the filtered
			// options.
			SkyExamineAnswerAdapter adapter = new SkyExamineAnswerAdapter(mContext, mList,
				bean.getAnswer());
			holder.lv_question_options.setAdapter(adapter);
			// This is called after the adapter is attached to the options list.
			adapter.showRightAnswer();
			holder.tv_question_from.setText("出自：我们的太空");
			// In this list the questions are only viewed, so the submit and next controls are
			// hidden on every row.
			holder.tv_submit.setVisibility(View.GONE);
			holder.tv_next.setVisibility(View.GONE);
		}
		return view;
	}
	
	/**
	 * Returns the adapter's own list reference, not a copy.
	 */
	protected List<ExamineQuestionBean> getList() {
		return mList;
	}
	
	class ViewHolder {
		@BindView(R.id.tv_question_type)
		TextView     tv_question_type;
		@BindView(R.id.tv_question_index)
		TextView     tv_question_index;
		@BindView(R.id.tv_question_count)
		TextView     tv_question_count;
		@BindView(R.id.tv_question_content)
		TextView     tv_question_content;
		@BindView(R.id.lv_question_options)
		FitListView  lv_question_options;
		@BindView(R.id.tv_question_from)
		TextView     tv_question_from;
		@BindView(R.id.tv_submit)
		TextView     tv_submit;
		@BindView(R.id.tv_next)
		TextView     tv_next;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
