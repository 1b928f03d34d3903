/*
 * ViewPager whose user swiping can be switched off at runtime through setSlide, and which is on by
 * default.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPager {
    private boolean isSlide = true;

    public ViewPagerSlide(Context context) {

        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet a) {
        super(context, a);
    }

    // 是否能滑动
    public void setSlide(boolean slide) {
        this.isSlide = slide;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When sliding is off, super never sees the event and false is returned, so no swipe
        // changes the page and touches stay with the children. setCurrentItem is not affected.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {

        return isSlide && super.onTouchEvent(event);
    }
}
