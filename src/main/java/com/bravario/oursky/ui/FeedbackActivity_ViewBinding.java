/*
 * Binding helper that assigns the feedback screen's four view fields from the activity's decor
 * view and nulls them on unbind. It attaches no listeners, so unbind only has field references to
 * clear, and it throws if called a second time.
 */
package com.bravario.oursky.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which lets a second unbind be detected and throw.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.ivLeftTopBar = Utils.findRequiredViewAsType(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.etFeedback = null;
    target.tvSubmit = null;
  }
}
