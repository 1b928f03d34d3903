/*
 * Connects SkyExamineQuestionActivity to its layout. The title and question-list views are stored
 * in the activity's fields, and a click on the back icon is sent to onViewClicked through a
 * debouncing listener. The one-argument constructor searches the window's decor view. unbind nulls
 * the fields, removes the click listener and may run only once.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class SkyExamineQuestionActivity_ViewBinding implements Unbinder {
	private SkyExamineQuestionActivity target;
	/**
	 * Holds the back icon so that unbind can detach its listener after the activity fields are
	 * gone.
	 */
	private View view2131296513;
	
	@UiThread
	public SkyExamineQuestionActivity_ViewBinding(SkyExamineQuestionActivity target) {
		// Searching the decor view lets every id in the activity's window be found.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public SkyExamineQuestionActivity_ViewBinding(final SkyExamineQuestionActivity target, View source) {
		this.target = target;
		
		View view;
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.lv_question = Utils
			.findRequiredViewAsType(source, R.id.lv_question, "field 'lv_question'", ListView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		view2131296513 = view;
		// The debouncing listener drops repeated clicks that land in quick succession, so finish
		// is not triggered twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		SkyExamineQuestionActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.tv_title = null;
		target.lv_question = null;
		
		// Removing the listener drops the anonymous class's reference to the activity.
		view2131296513.setOnClickListener(null);
		view2131296513 = null;
	}
}
