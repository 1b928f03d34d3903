/*
 * Binds MoveCatalogFragment's mRecycler and llBg fields to views of the inflated layout and clears
 * them again in unbind. Binding throws if either id is missing or the view is of another type.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class MoveCatalogFragment_ViewBinding implements Unbinder {
  private MoveCatalogFragment target;

  @UiThread
  public MoveCatalogFragment_ViewBinding(MoveCatalogFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveCatalogFragment target = this.target;
    // unbind works only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.llBg = null;
  }
}
