/*
 * Connects a SkySearchActivity to its views: the constructor fills et_search and mRecycler from
 * the given root and routes clicks on iv_back and tv_search to the same onViewClicked. That method
 * tells the two apart by view id. The listeners are debounced, so a click that arrives while an
 * earlier one is still pending is ignored. unbind nulls the fields and removes both listeners, and
 * it may run only once per binding.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import android.support.v7.widget.RecyclerView;

/**
 * Binds the search screen and sends the back and search buttons to onViewClicked.
 */
public class SkySearchActivity_ViewBinding implements Unbinder {
  private SkySearchActivity target;

  /**
   * The back and search views are kept here so unbind can still reach them to clear their
   * listeners once the activity's fields are gone.
   */
  private View ivBackView;

  private View tvSearchView;

  @UiThread
  public SkySearchActivity_ViewBinding(SkySearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkySearchActivity_ViewBinding(final SkySearchActivity target, View source) {
    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    SkySearchActivity target = this.target;
    // Throws on a repeated call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.mRecycler = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
