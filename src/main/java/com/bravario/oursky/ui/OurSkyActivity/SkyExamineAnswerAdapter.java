package com.bravario.oursky.ui.OurSkyActivity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravario.oursky.bean.ExamineAnswerBean;
import com.bravario.oursky.R;

import java.util.List;

/**
 * The options of one question. Option n carries the letter 'A' + n; the answer holds the letters
 * of the right options ("B", or "AC" when several are right).
 */
public class SkyExamineAnswerAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamineAnswerBean> mList;
    private String mAnswer;
    private boolean mShowRight;

    public SkyExamineAnswerAdapter(Context context, List<ExamineAnswerBean> list, String answer) {
        mContext = context;
        mList = list;
        mAnswer = answer;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_sky_examine_answer_item, parent, false);
        }
        TextView tv_answer = convertView.findViewById(R.id.tv_answer);
        ExamineAnswerBean bean = mList.get(position);
        tv_answer.setText(bean.getAnswer());
        // Grey for a plain option, blue for a pick; once shown, green for right and red for a wrong pick.
        int background = 0xfff1f3f5;
        if (mShowRight && isRight(position)) {
            background = 0xff4caf50;
        } else if (bean.isSelected()) {
            background = mShowRight ? 0xffdf0f1a : 0xff1e88e5;
        }
        tv_answer.setBackgroundColor(background);
        tv_answer.setTextColor(background == 0xfff1f3f5 ? 0xff333333 : Color.WHITE);
        return convertView;
    }

    private boolean isRight(int position) {
        return mAnswer != null && mAnswer.indexOf('A' + position) >= 0;
    }

    /**
     * Marks the right options, and the wrongly picked ones.
     */
    public void showRightAnswer() {
        mShowRight = true;
        notifyDataSetChanged();
    }

    /**
     * Picks an option; a question with one right option keeps one pick.
     */
    public void select(int position) {
        boolean selected = !mList.get(position).isSelected();
        if (mAnswer == null || mAnswer.length() < 2) {
            for (ExamineAnswerBean bean : mList) {
                bean.setSelected(false);
            }
        }
        mList.get(position).setSelected(selected);
        notifyDataSetChanged();
    }

    public boolean hasSelected() {
        for (ExamineAnswerBean bean : mList) {
            if (bean.isSelected()) return true;
        }
        return false;
    }

    /**
     * True when the picks are exactly the right options.
     */
    public boolean isAnsweredRight() {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelected() != isRight(i)) return false;
        }
        return true;
    }
}
