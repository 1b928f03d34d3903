/*
 * Lists members with editable permission checkboxes for one resource, and each row reflects the
 * flags stored on its MemberBean. A tap on any of the seven boxes is reported through the
 * adapter's child-click listener, which must update the bean and refresh the row, since this
 * adapter changes no bean fields. The resource type decides which permission columns are hidden
 * for all rows. The see flag also decides whether the remaining boxes are visible in a row.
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

public class MemberLimitSetAdapter extends BaseQuickAdapter<MemberBean,BaseViewHolder> {

    /**
     * This is unboxed by the == comparisons below, so a null value throws when the first row is
     * bound.
     */
    Integer resType;
    public MemberLimitSetAdapter(int layoutResId, Integer resType) {
        super(layoutResId);
        this.resType = resType;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberBean item) {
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
        // All seven box ids are registered, so the child-click listener has to tell them apart by
        // the clicked view's id.
        holder.addOnClickListener(R.id.cbx_isSee)
                .addOnClickListener(R.id.cbx_isCreate)
                .addOnClickListener(R.id.cbx_isUp)
                .addOnClickListener(R.id.cbx_isPost)
                .addOnClickListener(R.id.cbx_isShare)
                .addOnClickListener(R.id.cbx_isEdit)
                .addOnClickListener(R.id.cbx_isCheck);
        // Same column rule as the read-only permission list: 0 hides edit and check, 2 hides
        // create, post and up, and any other value hides all five.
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
        // On a SKIN of 10 only the name is set to black. On any other skin the name and all seven
        // permission labels turn white.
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
        // The other permission boxes are only shown when "see" is granted
        if((item.isIsSee())){
            // INVISIBLE keeps each hidden box's space in the row, unlike GONE. The checked states
            // below are still applied to hidden boxes, so they show the stored values as soon as
            // see is granted again.
            cbx_isSee.setChecked(true);
            cbx_isCreate.setVisibility(View.VISIBLE);
            cbx_isUp.setVisibility(View.VISIBLE);
            cbx_isShare.setVisibility(View.VISIBLE);
            cbx_isPost.setVisibility(View.VISIBLE);
            cbx_isEdit.setVisibility(View.VISIBLE);
            cbx_isCheck.setVisibility(View.VISIBLE);
        }else{
            cbx_isSee.setChecked(false);
            cbx_isCreate.setVisibility(View.INVISIBLE);
            cbx_isUp.setVisibility(View.INVISIBLE);
            cbx_isShare.setVisibility(View.INVISIBLE);
            cbx_isPost.setVisibility(View.INVISIBLE);
            cbx_isEdit.setVisibility(View.INVISIBLE);
            cbx_isCheck.setVisibility(View.INVISIBLE);
        }
        // Every flag is written both ways because rows are reused, so no box keeps the previous
        // member's value.
        if((item.isIsCreate())){
            cbx_isCreate.setChecked(true);
        }else{
            cbx_isCreate.setChecked(false);
        }
        if((item.isIsUp())){
            cbx_isUp.setChecked(true);
        }else{
            cbx_isUp.setChecked(false);
        }
        if((item.isIsPost())){
            cbx_isPost.setChecked(true);
        }else{
            cbx_isPost.setChecked(false);
        }
        if((item.isIsShare())){
            cbx_isShare.setChecked(true);
        }else{
            cbx_isShare.setChecked(false);
        }
        if((item.isIsEdit())){
            cbx_isEdit.setChecked(true);
        }else{
            cbx_isEdit.setChecked(false);
        }
        // The check box reflects the member's review flag.
        if((item.isIsReview())){
            cbx_isCheck.setChecked(true);
        }else{
            cbx_isCheck.setChecked(false);
        }
        // The avatar URL is API_URL_ANYUN_PIC_X0 followed by headImg, loaded into iv_pic.
        holder.setText(R.id.tv_name, item.getName());
        GlideLoader.getInstance().displayImage(mContext,Api.API_URL_ANYUN_PIC_X0 + item.getHeadImg(),(ImageView) holder.getView(R.id.iv_pic));
    }
}
