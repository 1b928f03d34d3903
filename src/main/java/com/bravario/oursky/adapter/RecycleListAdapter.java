/*
 * Binds recycle-bin entries, showing name, deletion date, size, days remaining and a selection
 * checkbox. Blogs and catalogs get fixed icons. Other entries are treated as files and show either
 * a 320-wide thumbnail or an extension icon. Rows are recycled, so the checkbox state is rewritten
 * on every bind, and checkbox taps go to the base adapter's child click listener.
 */
package com.bravario.oursky.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.RecycleBinListResponse;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.ResIdUtils;

public class RecycleListAdapter extends BaseQuickAdapter<RecycleBinListResponse,BaseViewHolder> {
	int companyId;
	/**
	 * Holds only the checkbox of the row bound most recently; it is reassigned in every convert
	 * call.
	 */
	AppCompatCheckBox cbx_select;
    public RecycleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecycleBinListResponse item) {

		TextView tv_title = (TextView)helper.getView(R.id.tv_title);
		TextView tv_time = (TextView) helper.getView(R.id.tv_time);
		TextView tv_resSize = (TextView) helper.getView(R.id.tv_resSize);
		TextView tv_delDate = (TextView) helper.getView(R.id.tv_delDate);

		helper.addOnClickListener(R.id.cbx_select);
		cbx_select = (AppCompatCheckBox)  helper.getView(R.id.cbx_select);
		// With SKIN equal to 10, only the title and time colors change, and size and delete date
		// keep their layout colors. Any other value turns all four white.
		if(Constants.SKIN == 10){
			tv_title.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
			tv_time.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
		}else {
			tv_title.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
			tv_time.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
			tv_resSize.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
			tv_delDate.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}


        // The type string picks the icon: "blog" and "catalog" have fixed icons, and anything else
        // goes through the file branch.
        if(item.getResTypeStr().equals("blog")){
			helper.setImageResource(R.id.img_pic,R.mipmap.ic_blog);
        }else if(item.getResTypeStr().equals("catalog")){
			helper.setImageResource(R.id.img_pic,R.mipmap.ic_catalog);
        } else {
            String picUrl = item.getResPath();

            //是否图片
            if (item.getResExt().matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")){
                // The "{1}" slot in the path becomes "w320". For example, "x/{1}.png" becomes
                // API_URL_ANYUN + "x/w320.png".
                picUrl = Api.API_URL_ANYUN + (picUrl.replace("{1}", "w320"));

                GlideLoader.getInstance().displayImage(mContext, picUrl, (ImageView)helper.getView(R.id.img_pic),R.mipmap.ic__pic);
            }else {

                helper.setImageResource(R.id.img_pic, ResIdUtils.getPictureResId(item.getResExt().toLowerCase()));
            }
        }

        tv_resSize.setText(item.getResSize());
		// Appends the day unit to the remaining count, so a value of 7 shows as "7天".
		tv_delDate.setText(item.getLeftDay()+"天");
		helper
            .setText(R.id.tv_title,item.getResName())
            .setText(R.id.tv_time, item.getDelDate());

		// Both states are set so that a recycled row does not inherit another entry's check.
		if (item.isSelected()){
			cbx_select.setChecked(true);
		}else{
			cbx_select.setChecked(false);
		}
    }
}
