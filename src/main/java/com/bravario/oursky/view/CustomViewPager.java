/*
 * A ViewPager whose swiping can be turned off, and whose setCurrentItem(int) always jumps to the
 * page without animating.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager{

	private boolean isSlidingEnable = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When sliding is disabled, both touch methods return false, so the pager neither
		// intercepts nor consumes drags.
		return isSlidingEnable ? super.onTouchEvent(ev) : false;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isSlidingEnable ? super.onInterceptTouchEvent(ev) : false;
	}
	
	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item,false);
	}
	
	public void setSlidingEnable(boolean slidingEnable) {
		isSlidingEnable = slidingEnable;
	}

}
