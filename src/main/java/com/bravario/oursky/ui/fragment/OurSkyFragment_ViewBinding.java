/*
 * Binds OurSkyFragment's mRecycler, mRefresh and llBg fields to the views with those ids in the
 * given layout, and clears them in unbind. Each lookup throws if the view is absent or of another
 * type, so layout mistakes surface when binding rather than as null fields later.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class OurSkyFragment_ViewBinding implements Unbinder {
  private OurSkyFragment target;

  @UiThread
  public OurSkyFragment_ViewBinding(OurSkyFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OurSkyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any second unbind call fails at the null check above instead of
    // touching the fragment again.
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.llBg = null;
  }
}
