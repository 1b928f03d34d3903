/*
 * Supplies the rows of the quiz menu ListView from a list of ExamineMenuBean, reusing row views
 * through a ViewHolder stored in each view's tag. Each row's button reports the row's icon
 * resource id to the listener set with setOnButtonClickListener, which is the only way a click
 * leaves the adapter.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.oursky.R;
import com.bravario.oursky.bean.ExamineMenuBean;

import java.util.List;

/**
 * Package：com.bravario.oursky.ui.OurSkyActivity
 * Class：SkyExamineAdapter
 * Description:SkyExamineActivity
 */

public class SkyExamineAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamineMenuBean> mList;
    private OnButtonClickListener mOnButtonClickListener;

    public SkyExamineAdapter(Context context, List<ExamineMenuBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; callers needing the bean must read the list
        // they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries its holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_sky_examine_item, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_describe = convertView.findViewById(R.id.tv_describe);
            holder.tv_button = convertView.findViewById(R.id.tv_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ExamineMenuBean examineMenuBean = mList.get(position);
        // A null bean skips all binding, so a recycled view keeps the previous row's text, icon
        // and listener.
        if (examineMenuBean != null) {
            holder.iv_icon.setImageResource(examineMenuBean.getIconResId());
            holder.tv_title.setText(examineMenuBean.getTitle());
            holder.tv_describe.setText(examineMenuBean.getDescribe());
            holder.tv_button.setText(examineMenuBean.getButton());
            // A new listener is set on every bind so a recycled button reports the current row's
            // bean, not the one it was first built for.
            holder.tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at click time, so the listener may be set after rows are shown; with
                    // none set, clicks do nothing.
                    if(mOnButtonClickListener!=null){
                        mOnButtonClickListener.onButtonClick(examineMenuBean.getIconResId());
                    }
                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        public ImageView iv_icon;
        public TextView tv_title;
        public TextView tv_describe;
        public TextView tv_button;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mOnButtonClickListener = onButtonClickListener;
    }

    interface OnButtonClickListener {
        void onButtonClick(int iconResId);
    }
}
