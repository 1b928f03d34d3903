/*
 * Binds members to a grid of avatars and names, where id -1 draws an add button and id -2 draws a
 * remove button, both with a blank name. Any other id shows the member's name and avatar. Text
 * color follows Constants.SKIN.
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

public class GroupMemberListAdapter extends BaseQuickAdapter<MemberBean,BaseViewHolder> {



    public GroupMemberListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MemberBean item) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        final ImageView iv_pic = helper.getView(R.id.iv_pic);
        // A SKIN of 10 gives black names and any other value gives white. The color is set on
        // every bind so reused rows match the current skin.
        if (Constants.SKIN==10){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
        }else{
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        if(item.getId()==-1){
            helper.setImageResource(R.id.iv_pic,R.mipmap.member_add);
            // The name is cleared so a reused row does not keep a previous member's name under the
            // button icon.
            helper.setText(R.id.tv_name,"");
        }else {
            if(item.getId()==-2){
                helper.setImageResource(R.id.iv_pic,R.mipmap.member_subtract);
                helper.setText(R.id.tv_name,"");
            }else {
                helper.setText(R.id.tv_name,item.getName());
                // A headImg that already starts with API_URL_ANYUN is used as it is; otherwise it
                // is prefixed with API_URL_ANYUN_PIC_Y0, so x.png loads API_URL_ANYUN_PIC_Y0 +
                // x.png.
                GlideLoader.getInstance().displayImage(mContext,item.getHeadImg().startsWith(Api.API_URL_ANYUN)?item.getHeadImg():(Api.API_URL_ANYUN_PIC_Y0 + item.getHeadImg()),iv_pic);
            }
        }
    }
}
