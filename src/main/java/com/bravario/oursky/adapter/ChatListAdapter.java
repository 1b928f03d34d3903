/*
 * Binds conversation list rows on the drag-and-swipe capable base adapter, writing the user name,
 * last message and date text and loading the avatar. Taps on the content area and on ll_delect are
 * forwarded to the host's child-click listener.
 */
package com.bravario.oursky.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.ChatListBean;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;

import java.util.List;

public class ChatListAdapter extends BaseItemDraggableAdapter<ChatListBean, BaseViewHolder> {
    public ChatListAdapter(int layoutResId, @Nullable List<ChatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListBean item) {
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_message, item.getMessage())
                .setText(R.id.tv_time, item.getDate());
        // The avatar address is the API_URL_ANYUN base followed by the item's user picture path.
        GlideLoader.getInstance().displayImage(mContext, Api.API_URL_ANYUN + item.getUserPic(),(ImageView) helper.getView(R.id.iv_pic));
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.ll_delect);
    }
}
