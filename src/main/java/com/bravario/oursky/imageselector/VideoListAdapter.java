/*
 * Feeds a RecyclerView grid in which position 0 is an entry for recording a new video and
 * positions 1 onward show the list given to setData, shifted by one. Tapping a checkbox toggles a
 * single selection kept both in each VideoBean's select flag and in mSelectedPos, reports the
 * chosen bean, or null after deselecting, through OnItemVideoCheck, and refreshes affected rows
 * with a "check" payload so only their checkbox is rebound. Tapping a video row plays it full
 * screen, and tapping the first row fires OnRecordVideoListening. Nothing is shown until setData
 * is called, since getItemCount is 0 while data is null.
 */
package com.bravario.oursky.imageselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JzvdStd;

import com.bravario.oursky.R;
import com.bravario.oursky.imageloader.GlideLoader;

import java.io.File;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {

    private Context context;
    private List<VideoBean> data;
    /**
     * Layout inflated for every row, the record entry included; it must contain all five view ids
     * the holder looks up.
     */
    private int resId;

    public OnItemVideoCheck onItemVideoCheck;
    public OnRecordVideoListening onRecordVideoListening;

    /**
     * Adapter position, not list index, of the last toggled video, or -1 before any toggle; its
     * list index is this value minus one.
     */
    private int mSelectedPos = -1;

    public VideoListAdapter(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    @Override
    public VideoListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With no parent given, the layout params of the layout's root are dropped and the grid's
        // default params apply.
        View inflate = View.inflate(context, resId, null);
        VideoListViewHolder videoListViewHolder = new VideoListViewHolder(inflate);
        return videoListViewHolder;
    }

    @Override
    public void onBindViewHolder(final VideoListViewHolder videoListViewHolder, final int i) {

        // position 0 is the "record video" entry, the videos follow it
        if (i == 0) {
            // Views are hidden as INVISIBLE rather than GONE, so the record cell keeps the same
            // size as the video cells in a recycled holder.
            videoListViewHolder.mIvThumb.setVisibility(View.INVISIBLE);
            videoListViewHolder.mRlBottom.setVisibility(View.INVISIBLE);
            videoListViewHolder.mTvRecord.setVisibility(View.VISIBLE);
            videoListViewHolder.mCbSelectVideo.setVisibility(View.INVISIBLE);
            videoListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onRecordVideoListening != null) {
                        onRecordVideoListening.onRecordVideo();
                    }
                }
            });
        } else {
            // Position 1 maps to list index 0, because position 0 is the record entry.
            final VideoBean videoBean = data.get(i - 1);
            videoListViewHolder.mTvTime.setText(Utils.getVideoTime(videoBean.getTime()));
            GlideLoader.getInstance().displayImage(context, videoBean.getVideoThumb(), videoListViewHolder.mIvThumb);
            videoListViewHolder.mIvThumb.setVisibility(View.VISIBLE);
            videoListViewHolder.mRlBottom.setVisibility(View.VISIBLE);
            videoListViewHolder.mTvRecord.setVisibility(View.INVISIBLE);
            videoListViewHolder.mCbSelectVideo.setVisibility(View.VISIBLE);
            // Rebinding from the bean's flag keeps a recycled holder from showing another row's
            // checked state.
            videoListViewHolder.mCbSelectVideo.setChecked(videoBean.isSelect());

            videoListViewHolder.mCbSelectVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String videoPath = videoBean.getVideoPath();
                    File videoFile = new File(videoPath);
                    long length = videoFile.length();
                    // 200 * 1024 * 1024 is 209,715,200 bytes, which still fits in an int; a 250 MB
                    // file is rejected, its row is rebound unchecked to undo the click's visual
                    // toggle, and the listener is not called.
                    if (length > (200 * 1024 * 1024)) {
                        Toast.makeText(context,"文件大于200M请在电脑端上传",Toast.LENGTH_SHORT).show();
                        data.get(i - 1).setSelect(false);
                        notifyItemChanged(i, "check");
                        return;
                    }
                    // single selection: clear the previously selected item
                    if (mSelectedPos != -1 && mSelectedPos != i) {
                        data.get(mSelectedPos - 1).setSelect(false);
                        notifyItemChanged(mSelectedPos, "check");
                    }
                    // The flag is flipped rather than read from the checkbox, so the bean stays
                    // the source of the state; tapping a checked row unchecks it and the listener
                    // then receives null.
                    videoBean.setSelect(!videoBean.isSelect());
                    mSelectedPos = i;

                    VideoBean selectedBean = null;
                    if (videoBean.isSelect()) {
                        selectedBean = videoBean;
                    }
                    if (onItemVideoCheck != null) {
                        onItemVideoCheck.onItemCheck(selectedBean);
                    }
                }
            });

            // Any tap on the row outside the checkbox plays the video full screen, with its
            // display name as the title.
            videoListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JzvdStd.startFullscreenDirectly(context, JzvdStd.class, videoBean.getVideoPath(), videoBean.getName());
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(VideoListViewHolder videoListViewHolder, int i, List<Object> payloads) {
        // An empty payload list means a full bind; any payload, such as "check", only resyncs the
        // checkbox, so payloads must only be posted for video positions, as position 0 has no list
        // entry.
        if (payloads.isEmpty()) {
            onBindViewHolder(videoListViewHolder, i);
        } else {
            VideoBean videoBean = data.get(i - 1);
            videoListViewHolder.mCbSelectVideo.setChecked(videoBean.isSelect());
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            // One extra item for the record entry, so a list of 5 videos gives 6 rows.
            return data.size() + 1;
        }
        return 0;
    }

    public void setData(List<VideoBean> data) {
        // The list is kept by reference, so the select flags set by the click handlers live in the
        // caller's own beans.
        this.data = data;
        notifyDataSetChanged();
    }

    public class VideoListViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvThumb;
        public CheckBox mCbSelectVideo;
        public TextView mTvTime;
        public RelativeLayout mRlBottom;
        public TextView mTvRecord;

        public VideoListViewHolder(View inflate) {
            super(inflate);
            mIvThumb = inflate.findViewById(R.id.iv_video_thumb);
            mTvTime = inflate.findViewById(R.id.tv_player_time);
            mCbSelectVideo = inflate.findViewById(R.id.cb_select_video);
            mTvRecord = inflate.findViewById(R.id.tv_record);
            mRlBottom = inflate.findViewById(R.id.rl_bottom);
        }
    }

    public void setOnItemVideoCheck(OnItemVideoCheck onItemVideoCheck) {
        this.onItemVideoCheck = onItemVideoCheck;
    }

    public void setOnRecordVideoListening(OnRecordVideoListening onRecordVideoListening) {
        this.onRecordVideoListening = onRecordVideoListening;
    }

    public interface OnItemVideoCheck {
        void onItemCheck(VideoBean videoBean);
    }

    public interface OnRecordVideoListening {
        void onRecordVideo();
    }
}
