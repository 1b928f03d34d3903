// Stand-in for PhotoView: an ImageView that zooms (1x to 3x) with a pinch around the fingers' focus.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Only a pinch zooms, and it scales the whole view. PhotoView also zooms on a
                // double tap and pans the image by dragging.
                scale = Math.max(1f, Math.min(3f, scale * d.getScaleFactor()));
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return detector.isInProgress() || super.onTouchEvent(event);
    }
}
