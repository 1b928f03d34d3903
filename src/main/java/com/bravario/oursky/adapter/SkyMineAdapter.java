/*
 * Binds file resources, showing a custom name, date and either a 120-wide thumbnail for images or
 * an extension icon. The selection checkbox is registered and its checked state synced, but it
 * ends each bind hidden, so this list shows no selection control.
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
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.ResIdUtils;

import java.util.List;

public class SkyMineAdapter extends BaseQuickAdapter<GetResourceListPrespone,BaseViewHolder> {
	int companyId;
	/**
	 * Reassigned on every bind, so it holds only the checkbox of the latest row.
	 */
	AppCompatCheckBox cbx_select;
    public SkyMineAdapter(int layoutResId,@Nullable List<GetResourceListPrespone> data) {
        super(layoutResId,data);
    }

    /**
     * Creates the adapter with no data; items are added through the base adapter later.
     */
    public SkyMineAdapter(int layoutResId, int companyId) {
    	super(layoutResId);
    	this.companyId = companyId;
    }
    @Override
    protected void convert(BaseViewHolder helper, final GetResourceListPrespone item) {

		TextView tv_title = (TextView)helper.getView(R.id.tv_title);
		TextView tv_time = (TextView) helper.getView(R.id.tv_time);

		helper.addOnClickListener(R.id.cbx_select);
		cbx_select = (AppCompatCheckBox)  helper.getView(R.id.cbx_select);

            // Fills title and date directly from the item.
            helper
                    .setText(R.id.tv_title,item.getCustomName())
                    .setText(R.id.tv_time, item.getDate());
				String picUrl = item.getThumb();

				final ImageView img_pic = (ImageView)helper.getView(R.id.img_pic);
				final ImageView img_pic_ic = (ImageView)helper.getView(R.id.img_pic_ic);
				//是否图片
				if (item.getExtension().matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")){
					// The "{1}" size slot becomes "w120" and the base URL is prepended.
					picUrl = Api.API_URL_ANYUN + (picUrl.replace("{1}", "w120"));

					GlideLoader.getInstance().displayImage(mContext, picUrl, (ImageView)helper.getView(R.id.img_pic),R.mipmap.ic__pic);

					// Each branch sets both image views because a recycled row may show either
					// one.
					img_pic_ic.setVisibility(View.GONE);
					img_pic.setVisibility(View.VISIBLE);
				}else {

					helper.setImageResource(R.id.img_pic_ic, ResIdUtils.getPictureResId( item.getExtension().toLowerCase()));

					img_pic_ic.setVisibility(View.VISIBLE);
					img_pic.setVisibility(View.GONE);
				};



			// The check still follows the item even though the box is hidden at the end of the
			// bind.
			if (item.isSelected()){
				cbx_select.setChecked(true);
			}else{
				cbx_select.setChecked(false);
			}
		//隐藏操作按钮
		cbx_select.setVisibility(View.GONE);
    }
}
