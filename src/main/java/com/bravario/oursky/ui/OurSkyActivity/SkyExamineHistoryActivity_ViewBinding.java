/*
 * Looks up the title and list views of a SkyExamineHistoryActivity by id and stores them in its
 * fields. It also forwards back-arrow clicks to onViewClicked, and unbind clears all of this once.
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

/**
 * Binds the quiz list screen (also SkyExamineScoreActivity's) and sends the back button to onViewClicked.
 */
public class SkyExamineHistoryActivity_ViewBinding implements Unbinder {
  private SkyExamineHistoryActivity target;

  private View ivBackView;

  @UiThread
  public SkyExamineHistoryActivity_ViewBinding(SkyExamineHistoryActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyExamineHistoryActivity_ViewBinding(final SkyExamineHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks the id or its view has another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    // Kept in ivBackView only so unbind can remove its listener.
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
    SkyExamineHistoryActivity target = this.target;
    // unbind can run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    // Clearing the fields and the listener drops the references in both directions between the
    // activity and its views.
    target.lv_list = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
