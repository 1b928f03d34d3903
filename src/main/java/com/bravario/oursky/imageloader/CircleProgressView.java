/*
 * Plain ProgressBar subclass with only the inflation constructor, so it is built from XML layouts
 * and cannot be created with new from a context alone.
 */
package com.bravario.oursky.imageloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 图片加载时的圆形进度
 */
public class CircleProgressView extends ProgressBar {

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
