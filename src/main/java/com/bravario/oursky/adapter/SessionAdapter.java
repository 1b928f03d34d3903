/*
 * Binds chat sessions with swipe and drag support, showing name, last message, formatted time, an
 * unread badge and an avatar. Colors follow the skin setting. The time and unread count arrive as
 * strings and are parsed here. The row's content area and its delete control are registered as
 * child click targets, and the content also as a long-click target.
 */
package com.bravario.oursky.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.msg.Session;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.TimeTool;

import java.util.List;

public class SessionAdapter extends BaseItemDraggableAdapter<Session,BaseViewHolder> {

	public SessionAdapter(int layoutResId, List<Session> data) {
           super(layoutResId, data);
    }

    @Override
	protected void convert(BaseViewHolder helper, Session item) {
		TextView tv_name = (TextView) helper.getView(R.id.tv_name);
		TextView tv_message = (TextView) helper.getView(R.id.tv_message);
		TextView tv_time = (TextView) helper.getView(R.id.tv_time);
		if (Constants.SKIN == 10) {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
			tv_message.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
			tv_time.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
		} else {
			tv_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
			tv_message.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
			tv_time.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}
		// Stays null if the stored time is not a valid long, so the time view then gets no text
		// instead of the row failing.
		String time = null;
		try {
			time = TimeTool.getTime(Long.valueOf(item.getTime()));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		helper.setText(R.id.tv_name,item.getUserName()).setText(R.id.tv_message,item.getContent()).setText(R.id.tv_time,time);
		// An empty count hides the badge. Otherwise the count must be a decimal integer: "5" shows
		// "5", "150" shows "99+", and "0" hides the badge.
		if (!TextUtils.isEmpty(item.getNotReadCount())&&Integer.parseInt(item.getNotReadCount())>0){
			helper.getView(R.id.tv_red_dot).setVisibility(View.VISIBLE);
			if (Integer.parseInt(item.getNotReadCount())>99){
				helper.setText(R.id.tv_red_dot,"99+");
			}else {
				helper.setText(R.id.tv_red_dot,item.getNotReadCount());
			}
		}else {
			helper.getView(R.id.tv_red_dot).setVisibility(View.GONE);
		}

        // Only "chat" sessions use the user's picture. A picture that already begins with
        // API_URL_ANYUN is used as is; otherwise it is appended to API_URL_ANYUN_PIC_Y0. Every
        // other type gets the fixed group avatar.
        if (item.getType().equals("chat")){

            String userPicUrl = item.getUserPic().startsWith(Api.API_URL_ANYUN) ? item.getUserPic() : (Api.API_URL_ANYUN_PIC_Y0 + item.getUserPic());
            GlideLoader.getInstance().displayImage(mContext, userPicUrl, (ImageView)helper.getView(R.id.iv_pic));
        }else {
            GlideLoader.getInstance().displayImage(mContext, Api.API_URL_ANYUN + "Content/images/groupChatDefaultAvtor-icon.jpg", (ImageView)helper.getView(R.id.iv_pic));
        }

		// Tap and long-press on the content, and tap on the delete control, go to the base
		// adapter's child listeners along with the position.
		helper.addOnClickListener(R.id.content);
		helper.addOnLongClickListener(R.id.content);
		helper.addOnClickListener(R.id.ll_delect);
    }
}
