/*
 * Holds one video taken from the device media store: its file path, thumbnail source, display
 * name, duration, selection flag, MIME type and a free-form type tag. The string getters turn null
 * into an empty string, so callers such as the list adapter can pass the result straight to File
 * or the image loader without null checks. Being Serializable, an instance can be put into an
 * Intent extra or a Bundle.
 */
package com.bravario.oursky.imageselector;

import java.io.Serializable;

public class VideoBean implements Serializable {

    private String videoPath;
    private String videoThumb;
    private String name;
    /**
     * Duration as read from the media store's DURATION column and formatted by the adapter; it
     * stays 0 when the no-argument constructor is used and setTime is never called.
     */
    private long time;
    private boolean isSelect;
    private String mimeType;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public VideoBean() {
    }

    public VideoBean(String videoPath, String videoThumb, String name, long time, String mimeType) {
        this.videoPath = videoPath;
        this.videoThumb = videoThumb;
        this.name = name;
        this.time = time;
        this.mimeType = mimeType;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoThumb() {
        return videoThumb == null ? "" : videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getMimeType() {
        return mimeType == null ? "" : mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
