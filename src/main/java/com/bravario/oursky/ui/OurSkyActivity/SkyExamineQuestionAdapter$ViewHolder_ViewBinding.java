/*
 * Looks up the eight views of one question row inside the given source view and stores them in the
 * holder's fields. The options list is expected to be a FitListView, and every other view a
 * TextView. If an id is missing or a view has a different class, the lookup throws. unbind nulls
 * all eight fields and may run only once.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.FitListView;

public class SkyExamineQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
	private SkyExamineQuestionAdapter.ViewHolder target;
	
	@UiThread
	public SkyExamineQuestionAdapter$ViewHolder_ViewBinding(SkyExamineQuestionAdapter.ViewHolder target, View source) {
		// The holder is kept so that unbind can clear the same fields it filled here.
		this.target = target;
		
		target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'",
			TextView.class);
		target.tv_question_index = Utils.findRequiredViewAsType(source, R.id.tv_question_index,
			"field 'tv_question_index'", TextView.class);
		target.tv_question_count = Utils.findRequiredViewAsType(source, R.id.tv_question_count,
			"field 'tv_question_count'", TextView.class);
		target.tv_question_content = Utils.findRequiredViewAsType(source, R.id.tv_question_content,
			"field 'tv_question_content'", TextView.class);
		// The requested class is FitListView, so the layout must use that class for this id, not a
		// plain ListView.
		target.lv_question_options = Utils.findRequiredViewAsType(source, R.id.lv_question_options, "field 'lv_question_options'", FitListView.class);
		target.tv_question_from = Utils.findRequiredViewAsType(source, R.id.tv_question_from, "field 'tv_question_from'",
			TextView.class);
		// The submit and next views are bound on every row even when the adapter hides them. A
		// layout without these ids still fails here.
		target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
		target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		// The holder is read into a local before the field is cleared, so this call can still
		// reach it.
		SkyExamineQuestionAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing target before the fields makes a repeated call throw instead of running twice.
		this.target = null;
		
		target.tv_question_type = null;
		target.tv_question_index = null;
		target.tv_question_count = null;
		target.tv_question_content = null;
		target.lv_question_options = null;
		target.tv_question_from = null;
		target.tv_submit = null;
		target.tv_next = null;
	}
}
