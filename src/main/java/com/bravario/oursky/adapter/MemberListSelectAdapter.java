/*
 * Binds members into a selectable row that has a name, an avatar and a selection checkbox. On each
 * bind it reads the current user's id from shared preferences. That user's own row gets an
 * invisible checkbox, so they cannot select themselves. Every other row shows a checkbox whose
 * checked state mirrors the bean's select flag.
 */
package com.bravario.oursky.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.SharedPreUtils;

public class MemberListSelectAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
	public MemberListSelectAdapter(int layoutResId) {
		super(layoutResId);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, MemberBean item) {
		TextView tv_name = helper.getView(R.id.tv_name);
		if (Constants.SKIN == 10) {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
		} else {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}
		// This is read on every bind, not cached, so a change of signed-in user shows up on the
		// next redraw.
		String anUid = SharedPreUtils.getInstance(mContext).getAnUid();
		helper.setText(R.id.tv_name, item.getName());
		
		GlideLoader.getInstance().displayImage(mContext, Api.API_URL_ANYUN_PIC_X0 + item.getHeadImg(),
				(ImageView) helper.getView(R.id.iv_pic));
		AppCompatCheckBox cbx_select = helper.getView(R.id.cbx_select);
		// The numeric member id is turned into a string to compare it with the stored uid. For
		// example, uid "42" and id 42 give "42", so the checkbox is hidden.
		if (anUid.equals(item.getId() + "")) {
			// INVISIBLE keeps the checkbox's space, so the own row lines up with the others.
			cbx_select.setVisibility(View.INVISIBLE);
		} else {
			cbx_select.setVisibility(View.VISIBLE);
		}
		// The checked state is set in both cases so that a recycled row never shows another
		// member's selection.
		if (item.isSelect()) {
			cbx_select.setChecked(true);
		} else {
			cbx_select.setChecked(false);
		}
	}
}
