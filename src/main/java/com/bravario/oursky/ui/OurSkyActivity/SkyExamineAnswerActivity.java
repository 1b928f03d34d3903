/*
 * Runs one quiz level. onCreate reads the bundle passed in the intent, picks the question list for
 * today's level and shows question 0. Each question builds a fresh SkyExamineAnswerAdapter from
 * its non-empty options. The submit button scores the picks and reveals the answer. The next
 * button either advances or, after the last question, writes the right count and the pass flag
 * into the same bundle and opens the result screen. The visibility of tv_submit serves as the
 * question's state: visible means the options can still be picked.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravario.oursky.R;
import com.bravario.oursky.base.BaseActivity;
import com.bravario.oursky.bean.ExamineAnswerBean;
import com.bravario.oursky.bean.ExamineBundleBean;
import com.bravario.oursky.bean.ExamineQuestionBean;
import com.bravario.oursky.util.RouterUtils;
import com.bravario.oursky.util.ToastUtils;
import com.bravario.oursky.view.FitListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关: answers today's level one question at a time, then hands the count of right answers to
 * the result screen. The level passes when every answer is right.
 */
public class SkyExamineAnswerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_question_type)
    TextView tv_question_type;
    @BindView(R.id.tv_question_index)
    TextView tv_question_index;
    @BindView(R.id.tv_question_count)
    TextView tv_question_count;
    @BindView(R.id.tv_question_content)
    TextView tv_question_content;
    @BindView(R.id.lv_question_options)
    FitListView lv_question_options;
    @BindView(R.id.tv_question_from)
    TextView tv_question_from;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Arrives through the intent. The score is written into it, and it is forwarded to the result
     * screen.
     */
    private ExamineBundleBean mExamineBundleBean;
    private List<ExamineQuestionBean> mQuestions;
    private SkyExamineAnswerAdapter mAdapter;
    /**
     * mIndex is the 0-based position of the question on screen. mRightCount counts the questions
     * answered right and only grows.
     */
    private int mIndex;
    private int mRightCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky_examine_answer);
        mExamineBundleBean = getIntent().getParcelableExtra(RouterUtils.EXAMINE_BUNDLE_BEAN);
        // getTodayLevelCount is used as a 1-based index, so a count of 2 selects
        // getQuestionData().get(1).
        mQuestions = mExamineBundleBean.getQuestionData().get(mExamineBundleBean.getTodayLevelCount() - 1).getQuestions();
        // The title number comes from getTotalLevelCount, not from the count used to choose the
        // questions.
        tv_title.setText("第" + mExamineBundleBean.getTotalLevelCount() + "关");
        lv_question_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After submit, tv_submit is hidden, so the picks stay as they were when the
                // answer was revealed.
                if (tv_submit.getVisibility() == View.VISIBLE) {
                    mAdapter.select(position);
                }
            }
        });
        showQuestion(0);
    }

    private void showQuestion(int index) {
        mIndex = index;
        ExamineQuestionBean bean = mQuestions.get(index);
        tv_question_type.setText(bean.getQuesTypeStr());
        tv_question_index.setText(String.valueOf(index + 1));
        tv_question_count.setText(String.valueOf(mQuestions.size()));
        tv_question_content.setText(bean.getQuestion());
        // Empty options and the literal "NULL" are dropped before the adapter sees them. The
        // adapter's letter 'A' + position therefore counts only the kept options: with options [x,
        // "NULL", y], y gets letter B.
        List<ExamineAnswerBean> list = new ArrayList<>();
        for (String option : bean.getQuesOptions()) {
            if (!TextUtils.isEmpty(option) && !option.equals("NULL")) {
                list.add(new ExamineAnswerBean(option));
            }
        }
        // A new adapter is built for each question, so the picks and the revealed state of the
        // previous question don't carry over.
        mAdapter = new SkyExamineAnswerAdapter(mContext, list, bean.getAnswer());
        lv_question_options.setAdapter(mAdapter);
        tv_question_from.setText("出自：我们的太空");
        // Reopens the question for picking, which the item click listener checks.
        tv_submit.setVisibility(View.VISIBLE);
        tv_next.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Submitting with nothing picked only shows a toast. The question stays open and
                // nothing is counted.
                if (!mAdapter.hasSelected()) {
                    ToastUtils.show("请选择答案");
                    return;
                }
                // Scored before the answer is revealed. Submit is hidden right after, so each
                // question adds to mRightCount at most once.
                if (mAdapter.isAnsweredRight()) {
                    mRightCount++;
                }
                mAdapter.showRightAnswer();
                tv_submit.setVisibility(View.GONE);
                // On the last question (mIndex + 1 == size, for example question 5 of 5), the
                // button is labelled as a results button rather than the next question.
                tv_next.setText(mIndex + 1 < mQuestions.size() ? "下一题" : "查看结果");
                tv_next.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_next:
                if (mIndex + 1 < mQuestions.size()) {
                    showQuestion(mIndex + 1);
                } else {
                    mExamineBundleBean.setRightCount(mRightCount);
                    // The level passes only when every answer was right, so 4 of 5 gives
                    // setSuccess(false).
                    mExamineBundleBean.setSuccess(mRightCount == mQuestions.size());
                    RouterUtils.startSkyExamineResultActivity(mActivity, mExamineBundleBean);
                    // finish removes the quiz from the back stack, so going back from the result
                    // screen does not return to a finished level.
                    finish();
                }
                break;
        }
    }
}
