/*
 * Binds phone-book classes (groups) as rows that show the class name. The text colour follows the
 * skin: black for skin 10 and white otherwise. Both branches set a colour so that a recycled row
 * never keeps a stale one.
 */
package com.bravario.oursky.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.PhoneBookClassBean;
import com.bravario.oursky.contants.Constants;

public class PhoneBookClassAdapter extends BaseQuickAdapter<PhoneBookClassBean, BaseViewHolder> {

	public PhoneBookClassAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, PhoneBookClassBean item) {
		helper.setText(R.id.tv_Name,item.getName());
		TextView tv_Name = helper.getView(R.id.tv_Name);
		if (Constants.SKIN == 10) {
		    tv_Name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
		} else {
			tv_Name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}
	}
}
