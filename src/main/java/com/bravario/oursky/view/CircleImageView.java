package com.bravario.oursky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

/**
 * A round avatar: CircleImageViewTwo's drawing, skipped while no bitmap is loaded.
 */
public class CircleImageView extends CircleImageViewTwo {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() instanceof BitmapDrawable) {
            super.onDraw(canvas);
        }
    }
}
