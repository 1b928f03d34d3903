/*
 * Binds a plain list of strings, such as a contact's detail values, into rows with a single label.
 * Each string is shown as given. The label colour is black for skin 10 and white for every other
 * skin.
 */
package com.bravario.oursky.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.contants.Constants;

import java.util.List;

public class PhonebookDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public PhonebookDetailsAdapter(int layoutResId, @Nullable List<String> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		TextView tv_Name = helper.getView(R.id.tv_Name);
		helper.setText(R.id.tv_Name,item);
		if (Constants.SKIN == 10) {
			tv_Name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
		} else {
			tv_Name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}
	}
}
