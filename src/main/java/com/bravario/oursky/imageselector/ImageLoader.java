package com.bravario.oursky.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Draws the picker's thumbnails; handed in through ImageConfig.Builder.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
