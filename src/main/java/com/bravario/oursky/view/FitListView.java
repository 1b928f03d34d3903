/*
 * A ListView that reports the full height of all its rows rather than the height it was offered.
 */
package com.bravario.oursky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FitListView extends ListView {

	public FitListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FitListView(Context context) {
		super(context);
	}

	public FitListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Shifting by two keeps the size within the bits a MeasureSpec leaves free beside its two
		// mode bits.
		int heightMeasureSpecNew = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
	}
	
}
