/*
 * Connects an AdressMemberFragment to its RecyclerView and SwipeRefreshLayout by id, failing at
 * construction if either is missing or of the wrong type. unbind nulls both fields and throws if
 * called a second time, because it clears its target first.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class AdressMemberFragment_ViewBinding implements Unbinder {
  private AdressMemberFragment target;

  @UiThread
  public AdressMemberFragment_ViewBinding(AdressMemberFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdressMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
