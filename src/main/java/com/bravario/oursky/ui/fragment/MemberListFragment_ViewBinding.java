/*
 * Butter Knife binding for MemberListFragment. The constructor finds the list, the refresh layout
 * and the background frame in the given view by id and writes them into the fragment's fields.
 * unbind nulls those fields and forgets the fragment.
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

public class MemberListFragment_ViewBinding implements Unbinder {
  private MemberListFragment target;

  @UiThread
  public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type. The text names the field in that message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListFragment target = this.target;
    // The target is nulled before the fields, so a second unbind on the same binding throws
    // instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.llBg = null;
  }
}
