/*
 * Binds resource items into selectable rows. Each row has a title, a date, a thumbnail or a type
 * icon, and a checkbox. Images load a small thumbnail. Every other extension shows a static icon
 * chosen by its lowercased extension. The checkbox is a child click target, so the click listener
 * can flip the item's selected flag. Each bind then redraws the checked state from that flag,
 * which keeps recycled rows correct. Text colours follow the skin: black and gray for skin 10,
 * white otherwise.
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
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.ResIdUtils;

import java.util.List;

public class PrivateRoomListAdapter extends BaseQuickAdapter<GetResourceListPrespone, BaseViewHolder> {
    /**
     * Set only by the two-argument constructor and not read while binding.
     */
    int companyId;
    /**
     * Overwritten on every bind. It always refers to the checkbox of the row bound most recently,
     * not of any particular item.
     */
    AppCompatCheckBox cbx_select;

    public PrivateRoomListAdapter(int layoutResId, @Nullable List<GetResourceListPrespone> data) {
        super(layoutResId, data);
    }

    public PrivateRoomListAdapter(int resouce, int costomId) {
        super(resouce);
        this.companyId = costomId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetResourceListPrespone item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        helper.addOnClickListener(R.id.cbx_select);
        cbx_select = helper.getView(R.id.cbx_select);
        if (Constants.SKIN == 10) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.textColorBlack));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.textColorGray));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            tv_time.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        helper.setText(R.id.tv_title, item.getCustomName())
                .setText(R.id.tv_time, item.getDate());

        String thumb = item.getThumb();
        ImageView img_pic = helper.getView(R.id.img_pic);
        ImageView img_pic_ic = helper.getView(R.id.img_pic_ic);
        if (item.getExtension().matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            // This uses the 120-pixel size slot. For example, "p/{1}/a.png" becomes "p/w120/a.png"
            // after the API base URL.
            String pic_url = Api.API_URL_ANYUN + thumb.replace("{1}", "w120");
            GlideLoader.getInstance().displayImage(mContext, pic_url, ((ImageView) helper.getView(R.id.img_pic)), R.mipmap.ic__pic);
            img_pic_ic.setVisibility(View.GONE);
            img_pic.setVisibility(View.VISIBLE);
        } else {
            // Lowercasing lets ".PDF" and ".pdf" map to the same icon.
            helper.setImageResource(R.id.img_pic_ic, ResIdUtils.getPictureResId(item.getExtension().toLowerCase()));
            img_pic_ic.setVisibility(View.VISIBLE);
            img_pic.setVisibility(View.GONE);
        }

        // The state is set from the bean on every bind. A tap alone does not persist across
        // recycling unless the listener updates isSelected.
        if (item.isSelected()) {
            cbx_select.setChecked(true);
        } else {
            cbx_select.setChecked(false);
        }
    }
}
