/*
 * Connects a SkyExamineAnswerActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's package-visible fields. It also puts a debouncing click listener on
 * the back, submit and next views, and that listener forwards to the activity's single
 * onViewClicked. The lookups only succeed once the layout is in the window. unbind reverses all of
 * this and can run only once.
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
import com.bravario.oursky.view.FitListView;

/**
 * Binds the level screen's question views and sends the back, submit and next buttons to onViewClicked.
 */
public class SkyExamineAnswerActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private SkyExamineAnswerActivity target;

  /**
   * The three view fields are kept only so unbind can detach their listeners. iv_back has no field
   * of its own in the activity.
   */
  private View ivBackView;

  private View tvSubmitView;

  private View tvNextView;

  @UiThread
  public SkyExamineAnswerActivity_ViewBinding(SkyExamineAnswerActivity target) {
    // Searches the whole window's decor view, so the ids only have to be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyExamineAnswerActivity_ViewBinding(final SkyExamineAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view has
    // another type. A layout change therefore shows up at bind time instead of as a null later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
    target.tv_question_index = Utils.findRequiredViewAsType(source, R.id.tv_question_index, "field 'tv_question_index'", TextView.class);
    target.tv_question_count = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tv_question_count'", TextView.class);
    target.tv_question_content = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'tv_question_content'", TextView.class);
    target.lv_question_options = Utils.findRequiredViewAsType(source, R.id.lv_question_options, "field 'lv_question_options'", FitListView.class);
    target.tv_question_from = Utils.findRequiredViewAsType(source, R.id.tv_question_from, "field 'tv_question_from'", TextView.class);
    // iv_back is needed only for its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Every click goes to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_submit and tv_next are both a field and a click source: one lookup, then castView checks
    // the type for the field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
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
    SkyExamineAnswerActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer refers to its views, and the views' listeners no longer
    // refer to the activity.
    target.tv_title = null;
    target.tv_question_type = null;
    target.tv_question_index = null;
    target.tv_question_count = null;
    target.tv_question_content = null;
    target.lv_question_options = null;
    target.tv_question_from = null;
    target.tv_submit = null;
    target.tv_next = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
