package com.bravario.oursky.imageselector;

import java.io.Serializable;

/**
 * What ImageSelector.open shows: pictures (several, up to 9 with those already picked) or one
 * video, the title bar's colours and the request code the result comes back under.
 */
public class ImageConfig implements Serializable {

    static final int MAX_SIZE = 9;

    ImageLoader imageLoader;
    int steepToolBarColor;
    int titleBgColor;
    int titleSubmitTextColor;
    int titleTextColor;
    boolean showCamera;
    boolean showVideo;
    int selectedNum;
    int requestCode;

    public static class Builder {
        private final ImageConfig config = new ImageConfig();

        public Builder(ImageLoader imageLoader) {
            config.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            config.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        /**
         * The picked files are always returned as they are, at full size.
         */
        public Builder selectOriginalImage() {
            return this;
        }

        public Builder showCamera() {
            config.showCamera = true;
            return this;
        }

        public Builder showVideo() {
            config.showVideo = true;
            return this;
        }

        public Builder selectedNum(int selectedNum) {
            config.selectedNum = selectedNum;
            return this;
        }

        public Builder requestCode(int requestCode) {
            config.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
