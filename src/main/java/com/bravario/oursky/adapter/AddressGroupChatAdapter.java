/*
 * Binds group chat entries to list rows, writing the chat name in a colour chosen by the current
 * skin and loading the group picture through the shared Glide wrapper.
 */
package com.bravario.oursky.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetGroupChatListResponse;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;

public class AddressGroupChatAdapter extends BaseQuickAdapter<GetGroupChatListResponse, BaseViewHolder> {
    public AddressGroupChatAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGroupChatListResponse item) {
        TextView tvName = helper.getView(R.id.tv_name);
        // Skin value 10 selects black text; every other value selects white.
        if (Constants.SKIN == 10){
            tvName.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
        }else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        helper.setText(R.id.tv_name, item.getChatName());
        // The load address is the API_URL_ANYUN base with the item's group picture path appended,
        // shown in iv_pic.
        GlideLoader.getInstance().displayImage(mContext, Api.API_URL_ANYUN + item.getGroupPic() , (ImageView) helper.getView(R.id.iv_pic));
    }
}
