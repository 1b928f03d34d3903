/*
 * Binds each member to an avatar only, loading API_URL_ANYUN_PIC_X0 followed by headImg into
 * iv_pic. It has no name and no sentinel-id handling, and it always adds the prefix, even when
 * headImg is already a full URL.
 */
package com.bravario.oursky.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.MemberBean;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;

public class MemberAddAdapter extends BaseQuickAdapter<MemberBean,BaseViewHolder> {

    public MemberAddAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        final ImageView iv_pic = helper.getView(R.id.iv_pic);
                GlideLoader.getInstance().displayImage(mContext,Api.API_URL_ANYUN_PIC_X0 + item.getHeadImg(),iv_pic);
    }
}
