/*
 * Binds a SkyExamineResultActivity to its layout. Each of its ten view fields is looked up by id
 * in the window's decor view. The back arrow and the next button get debouncing listeners that
 * call the activity's onClick with the tapped view. unbind detaches both listeners and clears
 * every field; a second call throws.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

/**
 * Binds the level result screen and sends the back and next buttons to onClick.
 */
public class SkyExamineResultActivity_ViewBinding implements Unbinder {
  private SkyExamineResultActivity target;

  /**
   * Both views are kept only so unbind can remove their click listeners.
   */
  private View ivBackView;

  private View tvNextView;

  @UiThread
  public SkyExamineResultActivity_ViewBinding(SkyExamineResultActivity target) {
    // Uses the decor view, so the result layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyExamineResultActivity_ViewBinding(final SkyExamineResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is missing or the view has another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    // The three score views are bound separately, each to its own id.
    target.tv_score_1 = Utils.findRequiredViewAsType(source, R.id.tv_score_1, "field 'tv_score_1'", TextView.class);
    target.tv_score_2 = Utils.findRequiredViewAsType(source, R.id.tv_score_2, "field 'tv_score_2'", TextView.class);
    target.tv_score_3 = Utils.findRequiredViewAsType(source, R.id.tv_score_3, "field 'tv_score_3'", TextView.class);
    target.tv_right_count = Utils.findRequiredViewAsType(source, R.id.tv_right_count, "field 'tv_right_count'", TextView.class);
    target.tv_right_score = Utils.findRequiredViewAsType(source, R.id.tv_right_score, "field 'tv_right_score'", TextView.class);
    // The back arrow has no field in the activity and is looked up only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_next is both a field and a click source: one lookup, then castView checks the type.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    // Both listeners call the same onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyExamineResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    // Every field set in the constructor is nulled here, tv_next included.
    target.tv_title = null;
    target.tv_level = null;
    target.iv_result = null;
    target.tv_result = null;
    target.tv_score_1 = null;
    target.tv_score_2 = null;
    target.tv_score_3 = null;
    target.tv_right_count = null;
    target.tv_right_score = null;
    target.tv_next = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
