/*
 * Looks up the five views of one history row inside the given source view and stores them in the
 * row holder's fields. If a view is missing or has the wrong type, the lookup throws. unbind
 * clears those fields and may run only once.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class SkyExamineHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
	private SkyExamineHistoryAdapter.ViewHolder target;
	
	@UiThread
	public SkyExamineHistoryAdapter$ViewHolder_ViewBinding(SkyExamineHistoryAdapter.ViewHolder target, View source) {
		// The holder is kept so that unbind can reach and clear the same fields later.
		this.target = target;
		
		// Each lookup names its field in the text so a failure points at the exact view. This
		// makes the layout's ids and view classes a precondition.
		target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
		target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'",
			TextView.class);
		target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		SkyExamineHistoryAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is nulled before the fields are cleared, so any second unbind call hits the check
		// above and throws.
		this.target = null;
		
		target.iv_icon = null;
		target.tv_number = null;
		target.tv_title = null;
		target.tv_describe = null;
		target.tv_detail = null;
	}
}
