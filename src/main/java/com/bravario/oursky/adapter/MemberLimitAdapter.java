/*
 * Binds each member to a row with a name and an avatar. The name color depends on Constants.SKIN,
 * and the avatar URL is built from a fixed prefix.
 */
package com.bravario.oursky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;

public class MemberLimitAdapter extends BaseQuickAdapter<MemberBean,BaseViewHolder> {

    public MemberLimitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        final ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Black text for a SKIN of 10 and white for any other value, reapplied on each bind for
        // reused rows.
        if (Constants.SKIN==10){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
        }else{
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        helper.setText(R.id.tv_name, item.getName());
        // The avatar URL is always API_URL_ANYUN_PIC_X0 followed by headImg, with no check for a
        // value that is already a full URL.
        GlideLoader.getInstance().displayImage(mContext,Api.API_URL_ANYUN_PIC_X0 + item.getHeadImg(),iv_pic);
    }
}
