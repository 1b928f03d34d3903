/*
 * Wires a SkyScoreRuleActivity to its layout: the constructor finds the two text views and the
 * back button in the given root, and unbind undoes each of those steps so the activity keeps no
 * views afterwards. The one-argument constructor uses the window's decor view as that root, so the
 * layout must already be set there or the required lookups throw.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

/**
 * Binds the points text screen (also SkyScoreCautionActivity's) and sends the back button to onViewClicked.
 */
public class SkyScoreRuleActivity_ViewBinding implements Unbinder {
  private SkyScoreRuleActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back button after the activity's
   * fields are cleared.
   */
  private View ivBackView;

  @UiThread
  public SkyScoreRuleActivity_ViewBinding(SkyScoreRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyScoreRuleActivity_ViewBinding(final SkyScoreRuleActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyScoreRuleActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
