/*
 * Binds resource entries to rows that show a title and either a thumbnail or a file-type icon. The
 * regex test on the extension picks the branch. Image rows load a sized thumbnail and show a
 * selection checkbox, and other rows show an icon and hide the checkbox. The box's checked state
 * always mirrors the item's selected flag. Taps on the box go to the adapter's child-click
 * listener, and this adapter never changes the flag itself.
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

public class FileSelectAdapter extends BaseQuickAdapter<GetResourceListPrespone, BaseViewHolder> {

    int companyId;
    /**
     * This field is overwritten on every convert call, so it only refers to the row being bound
     * during that call.
     */
    AppCompatCheckBox cbx_select;

    public FileSelectAdapter(int layoutResId, @Nullable List<GetResourceListPrespone> data) {
        super(layoutResId, data);
    }

    public FileSelectAdapter(int layoutResId, int companyId) {
        super(layoutResId);
        this.companyId = companyId;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, GetResourceListPrespone getResourceListPrespone) {
        TextView tv_title = holder.getView(R.id.tv_title);
        // The checkbox tap is reported as a child click, and the listener that receives it has to
        // update isSelected and refresh the row.
        holder.addOnClickListener(R.id.cbx_select);
        cbx_select = holder.getView(R.id.cbx_select);
        holder.setText(R.id.tv_title, getResourceListPrespone.getCustomName());

        String pic = getResourceListPrespone.getThumb();
        final ImageView img_pic = holder.getView(R.id.img_pic);
        final ImageView img_pic_ic = holder.getView(R.id.img_pic_ic);
        // The test is case sensitive for the listed forms only: an extension ending in .jpg or
        // .JPG takes the thumbnail branch, while .Jpg falls to the icon branch.
        if (getResourceListPrespone.getExtension().matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            // Any {1} in the thumb path is replaced by the size w120, so a thumb of a/{1}/b.jpg
            // loads API_URL_ANYUN + a/w120/b.jpg.
            String url = Api.API_URL_ANYUN + pic.replace("{1}", "w120");
            GlideLoader.getInstance().displayImage(mContext,url, (ImageView) holder.getView(R.id.img_pic), R.mipmap.ic_image_holder);
            img_pic.setVisibility(View.VISIBLE);
            img_pic_ic.setVisibility(View.GONE);
            cbx_select.setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.img_pic_ic, ResIdUtils.getPictureResId(getResourceListPrespone.getExtension().toLowerCase()));
            img_pic_ic.setVisibility(View.VISIBLE);
            img_pic.setVisibility(View.GONE);
            cbx_select.setVisibility(View.GONE);
        }
        // Both states are set on every bind because rows are reused, so a recycled row cannot keep
        // the previous item's check.
        if (getResourceListPrespone.isSelected()) {
            cbx_select.setChecked(true);
        } else {
            cbx_select.setChecked(false);
        }
    }
}
