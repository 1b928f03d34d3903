/*
 * Binds each member from a member-list response to a list row showing the member's name and
 * avatar. The name colour follows the global skin setting: black text for skin 10, white for any
 * other skin. The avatar URL is the API image prefix joined with the member's head-image path, and
 * the shared Glide loader fetches it.
 */
package com.bravario.oursky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetMemberListResponse;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;

public class MemberListAdapter extends BaseQuickAdapter<GetMemberListResponse.DataBean.MembersBean, BaseViewHolder> {
	public MemberListAdapter(int layoutResId) {
		super(layoutResId);
	}
	
	@Override
	protected void convert(BaseViewHolder helper, GetMemberListResponse.DataBean.MembersBean item) {
		TextView tv_name = helper.getView(R.id.tv_name);
		// The colour is set in both branches so that a recycled row never keeps the colour from an
		// earlier skin.
		if (Constants.SKIN == 10) {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
		} else {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}
		helper.setText(R.id.tv_name, item.getName());
		
		// The head-image path is appended as is. An empty path leaves only the prefix.
		GlideLoader.getInstance().displayImage(mContext, Api.API_URL_ANYUN_PIC_X0 + item.getHeadImg(),
				(ImageView) helper.getView(R.id.iv_pic));
	}
}
