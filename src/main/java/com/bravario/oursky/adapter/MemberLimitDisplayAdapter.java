/*
 * Shows one resource's permissions per user as a row of checkboxes that cannot be toggled, next to
 * the user's name and avatar. The resource type passed at construction decides which permission
 * columns every row hides. The see flag is read from the bean itself, while the other six come
 * from its privacy object, so each bean must carry a non-null privacy. Label colors follow
 * Constants.SKIN.
 */
package com.bravario.oursky.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetResPrivacyBean;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;

public class MemberLimitDisplayAdapter extends BaseQuickAdapter<GetResPrivacyBean, BaseViewHolder> {

    /**
     * This is compared with int literals, which unboxes it, so it must not be null.
     */
    Integer resType;
    public MemberLimitDisplayAdapter(int layoutResId, Integer resType) {
        super(layoutResId);
        this.resType = resType;
    }

    @Override
    protected void convert(BaseViewHolder holder, GetResPrivacyBean getResPrivacyBean) {
        TextView tv_name, tv_isSee,tv_isCreate,tv_isUp,tv_isPost,tv_isShare,tv_isEdit,tv_isCheck;
        tv_name = holder.getView(R.id.tv_name);
        tv_isSee = holder.getView(R.id.tv_isSee);
        tv_isCreate = holder.getView(R.id.tv_isCreate);
        tv_isUp = holder.getView(R.id.tv_isUp);
        tv_isPost = holder.getView(R.id.tv_isPost);
        tv_isShare = holder.getView(R.id.tv_isShare);
        tv_isEdit = holder.getView(R.id.tv_isEdit);
        tv_isCheck = holder.getView(R.id.tv_isCheck);

        AppCompatCheckBox cbx_isSee,cbx_isUp,cbx_isCreate,cbx_isShare,cbx_isPost,cbx_isEdit,cbx_isCheck;

        cbx_isSee = holder.getView(R.id.cbx_isSee);
        cbx_isCreate = holder.getView(R.id.cbx_isCreate);
        cbx_isUp = holder.getView(R.id.cbx_isUp);
        cbx_isPost = holder.getView(R.id.cbx_isPost);
        cbx_isShare = holder.getView(R.id.cbx_isShare);
        cbx_isEdit = holder.getView(R.id.cbx_isEdit);
        cbx_isCheck = holder.getView(R.id.cbx_isCheck);

        // Disabling every box keeps this list read-only, so a tap never changes what is shown.
        cbx_isSee.setEnabled(false);
        cbx_isCreate.setEnabled(false);
        cbx_isPost.setEnabled(false);
        cbx_isUp.setEnabled(false);
        cbx_isShare.setEnabled(false);
        cbx_isEdit.setEnabled(false);
        cbx_isCheck.setEnabled(false);
        // resType 0 hides edit and check, 2 hides create, post and up, and any other value hides
        // all five, leaving only see and share. Because resType is fixed for the adapter, every
        // row hides the same columns and nothing needs to be made visible again.
        if(resType == 0){
            holder.getView(R.id.ll_isEdit).setVisibility(View.GONE);
            holder.getView(R.id.ll_isCheck).setVisibility(View.GONE);
        }else if(resType == 2){
            holder.getView(R.id.ll_isCreate).setVisibility(View.GONE);
            holder.getView(R.id.ll_isPost).setVisibility(View.GONE);
            holder.getView(R.id.ll_isUp).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.ll_isCreate).setVisibility(View.GONE);
            holder.getView(R.id.ll_isPost).setVisibility(View.GONE);
            holder.getView(R.id.ll_isUp).setVisibility(View.GONE);
            holder.getView(R.id.ll_isEdit).setVisibility(View.GONE);
            holder.getView(R.id.ll_isCheck).setVisibility(View.GONE);
        }
        // With a SKIN of 10 only the name turns black and the permission labels keep their layout
        // color. With any other skin all eight labels turn white.
        if (Constants.SKIN==10){
            tv_name.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
        }else{
            tv_name.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_isSee.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_isCreate.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_isUp.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_isPost.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_isShare.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_isEdit.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_isCheck.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // Each box is set to both true and false explicitly, so a reused row never keeps the
        // previous user's state.
        if((getResPrivacyBean.isIsSee())){
            cbx_isSee.setChecked(true);
        }else{
            cbx_isSee.setChecked(false);
        }
        if((getResPrivacyBean.getPrivacy().isIsCreate())){
            cbx_isCreate.setChecked(true);
        }else{
            cbx_isCreate.setChecked(false);
        }
        if((getResPrivacyBean.getPrivacy().isIsUp())){
            cbx_isUp.setChecked(true);
        }else{
            cbx_isUp.setChecked(false);
        }
        if((getResPrivacyBean.getPrivacy().isIsPost())){
            cbx_isPost.setChecked(true);
        }else{
            cbx_isPost.setChecked(false);
        }
        if((getResPrivacyBean.getPrivacy().isIsShare())){
            cbx_isShare.setChecked(true);
        }else{
            cbx_isShare.setChecked(false);
        }
        if((getResPrivacyBean.getPrivacy().isIsEdit())){
            cbx_isEdit.setChecked(true);
        }else{
            cbx_isEdit.setChecked(false);
        }
        // The check column shows the privacy object's review flag.
        if((getResPrivacyBean.getPrivacy().isIsReview())){
            cbx_isCheck.setChecked(true);
        }else{
            cbx_isCheck.setChecked(false);
        }
        holder.setText(R.id.tv_name,getResPrivacyBean.getUserName());
        // The avatar URL is API_URL_ANYUN_PIC_X0 followed by the user's picture path.
        GlideLoader.getInstance().displayImage(mContext, Api.API_URL_ANYUN_PIC_X0 + getResPrivacyBean.getUserPic(),(ImageView) holder.getView(R.id.iv_pic));
    }
}
