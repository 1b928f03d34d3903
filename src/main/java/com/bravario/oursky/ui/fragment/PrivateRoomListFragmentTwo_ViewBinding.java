/*
 * Binds the RecyclerView, SwipeRefreshLayout and FrameLayout of PrivateRoomListFragmentTwo from a
 * view by resource ID, and nulls those fields again on unbind. The fields hold the views from
 * construction until unbind is called.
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

public class PrivateRoomListFragmentTwo_ViewBinding implements Unbinder {
  private PrivateRoomListFragmentTwo target;

  @UiThread
  public PrivateRoomListFragmentTwo_ViewBinding(PrivateRoomListFragmentTwo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view has another type.
    // The quoted field name is used only in that error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateRoomListFragmentTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own reference first makes a second unbind fail at the check above
    // instead of silently nulling the fields again.
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.llBg = null;
  }
}
