/*
 * Fills PrivateShareFragment's title, tab layout and view pager from the fragment's inflated view,
 * and unbind sets all three back to null. There are no click handlers and no constructor that
 * picks the root itself, so the caller must pass the view.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

/**
 * unbind may run only once; a second call throws because target is then null.
 */
public class PrivateShareFragment_ViewBinding implements Unbinder {
  private PrivateShareFragment target;

  @UiThread
  public PrivateShareFragment_ViewBinding(final PrivateShareFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
