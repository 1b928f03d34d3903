package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class PrivateShareFragment_ViewBinding implements Unbinder {
  private PrivateShareFragment target;

  private View viewImgRightTopBar;

  @UiThread
  public PrivateShareFragment_ViewBinding(final PrivateShareFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right_top_bar, "field 'imgRightTopBar' and method 'onViewClicked'");
    target.imgRightTopBar = Utils.castView(view, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    viewImgRightTopBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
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
    target.imgRightTopBar = null;
    target.tabs = null;
    target.viewPager = null;

    viewImgRightTopBar.setOnClickListener(null);
    viewImgRightTopBar = null;
  }
}
