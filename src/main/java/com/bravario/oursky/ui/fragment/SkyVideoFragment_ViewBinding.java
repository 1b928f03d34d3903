/*
 * Binds a SkyVideoFragment's header, tab and pager views from the given root and wires four of
 * them as click targets. Each clickable view is looked up once, cast into its field, stored in a
 * private reference and given a debounced listener. That listener forwards the view to
 * onViewClicked, so the fragment tells the four apart by id. unbind first nulls the twelve
 * fragment fields, then removes the four listeners, and throws if it runs a second time.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.ViewPagerSlide;

/**
 * Binds a SkyVideoFragment's views and sends clicks on ll_search, ll_score, tv_examine and
 * img_sky_mine to target.onViewClicked.
 */
public class SkyVideoFragment_ViewBinding implements Unbinder {
  private SkyVideoFragment target;

  /**
   * These four references keep the clickable views apart from the fragment's fields, so unbind can
   * still reach them to remove the listeners after the fields are nulled.
   */
  private View llSearchView;

  private View llScoreView;

  private View tvExamineView;

  private View imgSkyMineView;

  /**
   * There is no one-argument form here, so the root view must always be passed in.
   */
  @UiThread
  public SkyVideoFragment_ViewBinding(final SkyVideoFragment target, View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The lookup message names both the field and the method, so a missing ll_search fails with a
    // message covering both uses.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'll_score' and method 'onViewClicked'");
    target.ll_score = Utils.castView(view, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_examine, "field 'tv_examine' and method 'onViewClicked'");
    target.tv_examine = Utils.castView(view, R.id.tv_examine, "field 'tv_examine'", TextView.class);
    tvExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sky_mine, "field 'imgSkyMine' and method 'onViewClicked'");
    // The view with id img_sky_mine is cast to TextView, so in the layout it must be a TextView or
    // a subclass, or castView throws.
    target.imgSkyMine = Utils.castView(view, R.id.img_sky_mine, "field 'imgSkyMine'", TextView.class);
    imgSkyMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.llResourceTop = Utils.findRequiredViewAsType(source, R.id.ll_resource_top, "field 'llResourceTop'", LinearLayout.class);
    target.flTabTop = Utils.findRequiredViewAsType(source, R.id.fl_tabTop, "field 'flTabTop'", FrameLayout.class);
    // The pager is bound as the app's ViewPagerSlide type, not a plain ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    // toolbar is bound as a LinearLayout, not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyVideoFragment target = this.target;
    // A repeated call fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.ll_search = null;
    target.ll_score = null;
    target.tv_score = null;
    target.tv_examine = null;
    target.imgSkyMine = null;
    target.tabs = null;
    target.llResourceTop = null;
    target.flTabTop = null;
    target.viewPager = null;
    target.llBg = null;
    target.toolbar = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    tvExamineView.setOnClickListener(null);
    tvExamineView = null;
    imgSkyMineView.setOnClickListener(null);
    imgSkyMineView = null;
  }
}
