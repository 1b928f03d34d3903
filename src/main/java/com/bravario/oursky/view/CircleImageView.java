package com.bravario.oursky.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round avatar: CircleImageViewTwo's drawing, which skips the draw while no bitmap is loaded.
 */
public class CircleImageView extends CircleImageViewTwo {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
