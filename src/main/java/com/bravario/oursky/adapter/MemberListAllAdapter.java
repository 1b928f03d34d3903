/*
 * Binds each member into a permission-editing row. The row holds the name, the avatar and five
 * checkboxes for see, create, upload, post and share rights. Each checkbox is registered as a
 * child click target, so the adapter's child-click listener (set by whoever owns the adapter) gets
 * taps and can update the member. The checked states are then redrawn from the MemberBean on every
 * bind. The name colour follows the same skin rule as the other member lists.
 */
package com.bravario.oursky.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;

public class MemberListAllAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {
	public MemberListAllAdapter(int layoutResId) {
		super(layoutResId);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, MemberBean item) {
		TextView tv_name = helper.getView(R.id.tv_name);
		// Registering these lets one item-child-click listener tell the five permissions apart by
		// view id. The checkbox does not change the bean by itself.
		helper.addOnClickListener(R.id.cbx_isSee)
				.addOnClickListener(R.id.cbx_isCreate)
				.addOnClickListener(R.id.cbx_isUp)
				.addOnClickListener(R.id.cbx_isPost)
				.addOnClickListener(R.id.cbx_isShare);
		// Each checkbox shows this member's grant, so a reused row never keeps another member's.
		((CheckBox) helper.getView(R.id.cbx_isSee)).setChecked(item.isIsSee());
		((CheckBox) helper.getView(R.id.cbx_isCreate)).setChecked(item.isIsCreate());
		((CheckBox) helper.getView(R.id.cbx_isUp)).setChecked(item.isIsUp());
		((CheckBox) helper.getView(R.id.cbx_isPost)).setChecked(item.isIsPost());
		((CheckBox) helper.getView(R.id.cbx_isShare)).setChecked(item.isIsShare());
		// Skin 10 uses dark text and every other skin uses white text. Both branches set a colour
		// so that recycled rows stay correct.
		if (Constants.SKIN == 10) {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
		} else {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}
		helper.setText(R.id.tv_name, item.getName());
		
		GlideLoader.getInstance().displayImage(mContext, Api.API_URL_ANYUN_PIC_X0 + item.getHeadImg(),
				(ImageView) helper.getView(R.id.iv_pic));
	}
}
