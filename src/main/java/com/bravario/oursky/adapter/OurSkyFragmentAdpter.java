/*
 * Binds resource items into feed rows. How each row looks depends on the file extension and on the
 * integer Id given at construction. Title and date are always set. An optional tag is shown when
 * the item has title-more text. A description is shown only for Ids 6, 7 and 8. The extension then
 * picks one of five cases, tested in order: image, ".blog", video, audio (also forced by Ids 10,
 * 23 and 24), or other. Except for Ids 6, 7, 8, 12, 13 and 22, each case also switches which of
 * the video, audio and plain "space" sections is visible. For those Ids that switching is skipped
 * entirely.
 */
package com.bravario.oursky.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.imageloader.GlideLoader;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.util.LogUtils;

import java.util.List;

public class OurSkyFragmentAdpter extends BaseQuickAdapter<GetResourceListPrespone, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor. It is 0 for the list constructor, and then no
     * Id-specific case ever applies.
     */
    int Id;

    public OurSkyFragmentAdpter(int layoutResId, @Nullable List<GetResourceListPrespone> data) {
        super(layoutResId, data);
    }

    public OurSkyFragmentAdpter(int resouce, int id) {
        super(resouce);
        this.Id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetResourceListPrespone item) {
        // Logs the Id and the whole item as JSON on every bind.
        LogUtils.treason("OurSkyFragmentAdpter | convert | Id = " + Id + " | item = " + new Gson().toJson(item));
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_time = helper.getView(R.id.tv_time);
        helper.setText(R.id.tv_title, item.getCustomName())
                .setText(R.id.tv_time, item.getDate());

        String thumb = item.getThumb();
        ImageView img_pic = helper.getView(R.id.img_pic);
        ImageView img_pic_ic = helper.getView(R.id.img_pic_ic);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        // The tag view is changed only when the row layout contains it. Otherwise getView yields
        // null.
        if (tv_tag != null) {
            if (!TextUtils.isEmpty(item.getTitleMore())) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(item.getTitleMore());
            } else {
                tv_tag.setVisibility(View.GONE);
            }
        }
        // Only Ids 6, 7 and 8 show a description. The view is still guarded in case the layout
        // lacks it.
        if (Id == 6 || Id == 7 || Id == 8) {
            TextView tv_describe = helper.getView(R.id.tv_describe);
            if (tv_describe != null) {
                if (!TextUtils.isEmpty(item.getDescribe())) {
                    tv_describe.setVisibility(View.VISIBLE);
                    tv_describe.setText(item.getDescribe());
                } else {
                    tv_describe.setVisibility(View.GONE);
                }
            }
        }
        //根据 Extension 图片还是视频还是文件  不是图片和视频 显示pdf,word等
        if (item.getExtension().matches(".*(.jpg|.jpeg|.png|.gif|.bmp|.JPG|.JPEG|.PNG|.GIF|.BMP)$")) {
            img_pic.setVisibility(View.VISIBLE);
            String pic_url = Api.API_URL_ANYUN + thumb.replace("{1}", "w320");
            GlideLoader.getInstance().displayImage(mContext, pic_url, ((ImageView) helper.getView(R.id.img_pic)), R.mipmap.ic_image_holder);

            // Images use the plain "space" section. The excluded Ids keep whatever visibility
            // their layout sets.
            if (Id != 6 && Id != 7 && Id != 8 && Id != 12 && Id != 13 && Id != 22) {
                helper.getView(R.id.video).setVisibility(View.GONE);
                helper.getView(R.id.audio).setVisibility(View.GONE);
                helper.getView(R.id.space).setVisibility(View.VISIBLE);
            }
        } else if (item.getExtension().equals(".blog")) {
            if (Id != 6 && Id != 7 && Id != 8 && Id != 12 && Id != 13 && Id != 22) {
                helper.getView(R.id.video).setVisibility(View.GONE);
                helper.getView(R.id.audio).setVisibility(View.GONE);
                helper.getView(R.id.space).setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getThumb())) {
                img_pic.setVisibility(View.GONE);
            } else {
                GlideLoader.getInstance().displayImage(mContext, Api.API_URL_ANYUN + item.getThumb(), ((ImageView) helper.getView(R.id.img_pic)), R.mipmap.ic_image_holder);
                img_pic.setVisibility(View.VISIBLE);
            }

        } else if (item.getExtension().matches(".*(.mp4|.flv|.avi|.mov|.wmv|.mkv|.vob|.mpg)$")) {

            // Video rows fill the separate video section, which has its own title, date and
            // thumbnail. An empty thumb hides that thumbnail but keeps the section.
            if (Id != 6 && Id != 7 && Id != 8 && Id != 12 && Id != 13 && Id != 22) {
                helper.getView(R.id.video).setVisibility(View.VISIBLE);
                helper.getView(R.id.audio).setVisibility(View.GONE);
                helper.getView(R.id.space).setVisibility(View.GONE);
                helper.getView(R.id.img_pic_video).setVisibility(View.VISIBLE);
                String video_url = Api.API_URL_ANYUN + thumb;
                if (TextUtils.isEmpty(thumb)) {
                    helper.getView(R.id.img_pic_video).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.img_pic_video).setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().displayImage(mContext, video_url, ((ImageView) helper.getView(R.id.img_pic_video)), R.mipmap.ic_image_holder);
                }
                helper.setText(R.id.tv_title_video, item.getCustomName())
                        .setText(R.id.tv_time_video, item.getDate());
            } else {
                helper.setText(R.id.tv_title, item.getCustomName())
                        .setText(R.id.tv_time, item.getDate());
                String pic_url = Api.API_URL_ANYUN + thumb;
                img_pic.setVisibility(View.VISIBLE);
                GlideLoader.getInstance().displayImage(mContext, pic_url, ((ImageView) helper.getView(R.id.img_pic)), R.mipmap.ic_image_holder);
            }
        } else if (item.getExtension().matches(".*(.wav|.mp3|.MP3|.aac|.amr)$") || Id == 10 || Id == 23 || Id == 24) {
            if (Id != 6 && Id != 7 && Id != 8 && Id != 12 && Id != 13 && Id != 22) {
                helper.getView(R.id.video).setVisibility(View.GONE);
                helper.getView(R.id.audio).setVisibility(View.VISIBLE);
                helper.getView(R.id.space).setVisibility(View.GONE);
                helper.setText(R.id.tv_title_audio, item.getCustomName())
                        .setText(R.id.tv_time_audio, item.getDate());
                // Ids 23 and 24 replace the audio picture with a fixed voice icon.
                if (Id == 23 || Id == 24) {
                    ImageView imgPic = helper.getView(R.id.img_pic_audio);
                    imgPic.setImageResource(R.mipmap.ic_voice_3_10);
                }
            }
        } else {
            // Other files hide the main picture for every Id, and outside the excluded Ids they
            // use the space section.
            if (Id != 6 && Id != 7 && Id != 8 && Id != 12 && Id != 13 && Id != 22) {
                helper.getView(R.id.video).setVisibility(View.GONE);
                helper.getView(R.id.audio).setVisibility(View.GONE);
                helper.getView(R.id.space).setVisibility(View.VISIBLE);
            }
            img_pic.setVisibility(View.GONE);
        }
    }

}
