/*
 * Binds each row of a file list whose items wrap a file object, showing its name, date, a
 * thumbnail or type icon, and a selection checkbox. BaseQuickAdapter calls convert once per
 * visible row, and the row's views are recycled between items. So every branch here sets both
 * visibility states and the checked state explicitly, so that nothing is left over from the item a
 * view showed before. Checkbox taps are routed through the base adapter's item-child click
 * listener rather than being handled here.
 */
package com.bravario.oursky.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetResourceListAndPrivacyBean;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.ResIdUtils;

import java.util.List;

public class PrivateRoomListAndPrivacyAdapter extends BaseQuickAdapter<GetResourceListAndPrivacyBean,BaseViewHolder>{
	int companyId;
	/**
	 * Overwritten on every convert call, so it only ever refers to the checkbox of the row bound
	 * most recently; it is only read within the same call.
	 */
	AppCompatCheckBox cbx_select;
    public PrivateRoomListAndPrivacyAdapter(int resId,@Nullable List<GetResourceListAndPrivacyBean> data) {
        super(resId,data);
    }

    /**
     * Creates the adapter with no data, so items must be supplied later through the base adapter.
     */
    public PrivateRoomListAndPrivacyAdapter(int layoutResId, int companyId) {
    	super(layoutResId);
    	this.companyId = companyId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetResourceListAndPrivacyBean item) {

		TextView tv_title = (TextView)helper.getView(R.id.tv_title);
		TextView tv_time = (TextView) helper.getView(R.id.tv_time);

		// Registers the checkbox as a clickable child so that taps reach the owner's item-child
		// click listener along with the row position.
		helper.addOnClickListener(R.id.cbx_select);
		cbx_select = (AppCompatCheckBox)  helper.getView(R.id.cbx_select);
		// A SKIN value of 10 selects black title and gray time text; any other value makes both
		// white.
		if(Constants.SKIN == 10){
			tv_title.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
			tv_time.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
		}else {
			tv_title.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
			tv_time.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}
		helper
            .setText(R.id.tv_title,item.getFile().getCustomName())
            .setText(R.id.tv_time, item.getFile().getDate());
        // Sets a type icon first; for image files it is replaced below by the thumbnail, with
        // R.mipmap.ic__pic as the placeholder.
        helper.setImageResource(R.id.img_pic, ResIdUtils.getPictureResId(item.getFile().getExtension().toLowerCase()));

		String picUrl = item.getFile().getThumb();

		final ImageView img_pic = (ImageView)helper.getView(R.id.img_pic);
		final ImageView img_pic_ic = (ImageView)helper.getView(R.id.img_pic_ic);

		//是否图片
		if (item.getFile().getExtension().matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")){
			// The thumb path carries a "{1}" size slot. For example, "a/{1}/b.jpg" becomes
			// API_URL_ANYUN + "a/w120/b.jpg".
			picUrl = Api.API_URL_ANYUN + (picUrl.replace("{1}", "w120"));

			GlideLoader.getInstance().displayImage(mContext, picUrl, (ImageView)helper.getView(R.id.img_pic),R.mipmap.ic__pic);

			// Exactly one of the two image views is shown per row. Both are set in each branch
			// because a recycled view may have the other one visible.
			img_pic_ic.setVisibility(View.GONE);
			img_pic.setVisibility(View.VISIBLE);
		}else {

			helper.setImageResource(R.id.img_pic_ic, ResIdUtils.getPictureResId(item.getFile().getExtension().toLowerCase()));

			img_pic_ic.setVisibility(View.VISIBLE);
			img_pic.setVisibility(View.GONE);
		}

		// Both states are written so that a recycled checkbox does not keep the previous item's
		// check.
		if (item.isSelected()){
			cbx_select.setChecked(true);
		}else{
			cbx_select.setChecked(false);
		}
    }
}
