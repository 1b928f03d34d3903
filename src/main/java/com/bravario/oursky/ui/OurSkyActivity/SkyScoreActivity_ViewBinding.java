/*
 * Binds a SkyScoreActivity to its layout. It stores the total and today views in the activity's
 * fields. For each of four point kinds (login, blog, answer, audio) it also stores a progress bar,
 * a progress text and a status text, all looked up by id in the window's decor view. The back
 * arrow, the caution text and the rule text each get a debouncing listener that calls
 * onViewClicked with the tapped view. unbind detaches those listeners and clears the fields, and
 * it can run only once.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

/**
 * Binds the points screen and sends the back, notice and rules buttons to onViewClicked.
 */
public class SkyScoreActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind call is detected.
   */
  private SkyScoreActivity target;

  /**
   * None of the three click views has a field in the activity; they are kept only so unbind can
   * remove their listeners.
   */
  private View ivBackView;

  private View tvScoreCautionView;

  private View tvScoreRuleView;

  @UiThread
  public SkyScoreActivity_ViewBinding(SkyScoreActivity target) {
    // Searches the whole decor view, so the points layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyScoreActivity_ViewBinding(final SkyScoreActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_score_total = Utils.findRequiredViewAsType(source, R.id.tv_score_total, "field 'tv_score_total'", TextView.class);
    target.tv_score_today = Utils.findRequiredViewAsType(source, R.id.tv_score_today, "field 'tv_score_today'", TextView.class);
    // The login, blog, answer and audio groups follow the same pattern: a ProgressBar, its
    // progress text, then its status text.
    target.pb_login_process = Utils.findRequiredViewAsType(source, R.id.pb_login_process, "field 'pb_login_process'", ProgressBar.class);
    target.tv_login_process = Utils.findRequiredViewAsType(source, R.id.tv_login_process, "field 'tv_login_process'", TextView.class);
    target.tv_login_status = Utils.findRequiredViewAsType(source, R.id.tv_login_status, "field 'tv_login_status'", TextView.class);
    target.pb_blog_process = Utils.findRequiredViewAsType(source, R.id.pb_blog_process, "field 'pb_blog_process'", ProgressBar.class);
    target.tv_blog_process = Utils.findRequiredViewAsType(source, R.id.tv_blog_process, "field 'tv_blog_process'", TextView.class);
    target.tv_blog_status = Utils.findRequiredViewAsType(source, R.id.tv_blog_status, "field 'tv_blog_status'", TextView.class);
    target.pb_answer_process = Utils.findRequiredViewAsType(source, R.id.pb_answer_process, "field 'pb_answer_process'", ProgressBar.class);
    target.tv_answer_process = Utils.findRequiredViewAsType(source, R.id.tv_answer_process, "field 'tv_answer_process'", TextView.class);
    target.tv_answer_status = Utils.findRequiredViewAsType(source, R.id.tv_answer_status, "field 'tv_answer_status'", TextView.class);
    target.pb_audio_process = Utils.findRequiredViewAsType(source, R.id.pb_audio_process, "field 'pb_audio_process'", ProgressBar.class);
    target.tv_audio_process = Utils.findRequiredViewAsType(source, R.id.tv_audio_process, "field 'tv_audio_process'", TextView.class);
    target.tv_audio_status = Utils.findRequiredViewAsType(source, R.id.tv_audio_status, "field 'tv_audio_status'", TextView.class);
    // The back arrow is needed only for its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caution and rule texts are click sources only, and they share onViewClicked with the
    // back arrow.
    view = Utils.findRequiredView(source, R.id.tv_score_caution, "method 'onViewClicked'");
    tvScoreCautionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener, on tv_score_rule, also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_score_rule, "method 'onViewClicked'");
    tvScoreRuleView = view;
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
    SkyScoreActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen view fields set in the constructor are cleared.
    target.tv_title = null;
    target.tv_score_total = null;
    target.tv_score_today = null;
    target.pb_login_process = null;
    target.tv_login_process = null;
    target.tv_login_status = null;
    target.pb_blog_process = null;
    target.tv_blog_process = null;
    target.tv_blog_status = null;
    target.pb_answer_process = null;
    target.tv_answer_process = null;
    target.tv_answer_status = null;
    target.pb_audio_process = null;
    target.tv_audio_process = null;
    target.tv_audio_status = null;

    // Removing the listeners stops the views from referring back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvScoreCautionView.setOnClickListener(null);
    tvScoreCautionView = null;
    tvScoreRuleView.setOnClickListener(null);
    tvScoreRuleView = null;
  }
}
