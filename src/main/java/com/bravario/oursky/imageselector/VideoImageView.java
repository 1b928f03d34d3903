/*
 * Image view that is always laid out as a square whose side is the width its parent allows, so
 * grid thumbnails keep one size whatever the bitmap's aspect ratio.
 */
package com.bravario.oursky.imageselector;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class VideoImageView extends AppCompatImageView {
    public VideoImageView(Context context) {
        super(context);
    }

    public VideoImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A minimum of 0 makes the measured width come only from the parent's spec; an EXACTLY or
        // AT_MOST spec of 360px gives 360, and the height spec is never used.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        //以控件宽为标准设置父类宽高
        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
