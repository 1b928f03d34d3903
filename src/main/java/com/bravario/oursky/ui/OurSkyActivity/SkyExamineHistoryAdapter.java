/*
 * Supplies one list row per examine-history entry. Each row shows a cycling coloured icon, the
 * pass number, a title built from that number and the score earned. getView inflates a row only
 * when the list view has none to recycle, and it stores the row's ViewHolder in the view tag.
 * Later calls read that holder back instead of looking the views up again. The adapter reads the
 * caller's list directly.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bravario.oursky.R;
import com.bravario.oursky.bean.ExamineHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class SkyExamineHistoryAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<ExamineHistoryBean> mList;
	/**
	 * Six icon drawables, added in order by the constructor. getView picks one by position modulo
	 * six, so the colours repeat every six rows.
	 */
	private List<Integer> iconResourceList = new ArrayList<>();
	
	public SkyExamineHistoryAdapter(Context context, List<ExamineHistoryBean> list) {
		mContext = context;
		mList = list;
		iconResourceList.add(R.drawable.shape_examine_history_icon_1);
		iconResourceList.add(R.drawable.shape_examine_history_icon_2);
		iconResourceList.add(R.drawable.shape_examine_history_icon_3);
		iconResourceList.add(R.drawable.shape_examine_history_icon_4);
		iconResourceList.add(R.drawable.shape_examine_history_icon_5);
		iconResourceList.add(R.drawable.shape_examine_history_icon_6);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never calls getView with it.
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
			// The parent is passed with attachToRoot false, so the row gets the parent's layout
			// params while the list view stays in charge of attaching it.
			view = LayoutInflater.from(mContext).inflate(R.layout.activity_sky_examine_history_item, viewGroup, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			// Only rows inflated above carry a ViewHolder tag, so a recycled view must have come
			// from this adapter.
			holder = (ViewHolder) view.getTag();
		}
		ExamineHistoryBean bean = mList.get(i);
		// A null entry leaves a recycled row showing whatever it displayed before.
		if (bean != null) {
			// Worked example: row 7 gives 7 % 6 = 1, the second icon. Row 12 gives 0, the first
			// icon.
			holder.iv_icon.setImageResource(iconResourceList.get(i % 6));
			holder.tv_number.setText(String.valueOf(bean.getPassNO()));
			holder.tv_title.setText("第" + bean.getPassNO() + "关");
			holder.tv_describe.setText("获得积分：" + String.valueOf(bean.getScore()) + "积分");
			// The detail text is hidden on every row this adapter fills.
			holder.tv_detail.setVisibility(View.GONE);
		}
		return view;
	}
	
	class ViewHolder {
		@BindView(R.id.iv_icon)
		ImageView iv_icon;
		@BindView(R.id.tv_number)
		TextView  tv_number;
		@BindView(R.id.tv_title)
		TextView  tv_title;
		@BindView(R.id.tv_describe)
		TextView  tv_describe;
		@BindView(R.id.tv_detail)
		TextView  tv_detail;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
