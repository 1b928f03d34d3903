/*
 * Looks up each view of an inflated layout by id, checks its type and stores it in a field of the
 * given SkyInteractFragment, then routes clicks on four of those views to the fragment's
 * onViewClicked. The constructor runs once with the layout's root view. unbind later clears every
 * field and detaches the four listeners, and calling unbind a second time throws
 * IllegalStateException.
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

public class SkyInteractFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private SkyInteractFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the three view fields
   * below follow the same pattern.
   */
  private View llSearchView;

  private View llScoreView;

  private View tvExamineView;

  private View imgSkyMineView;

  @UiThread
  public SkyInteractFragment_ViewBinding(final SkyInteractFragment target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    View view;
    // Throws if the layout has no view with this id; the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    // Fails with an exception if the view found under this id is not a LinearLayout.
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops a click that arrives before the previous click's deferred
    // re-enable has run, so a fast double tap opens one screen, not two.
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
    // This view is held as a TextView, so the layout must declare a TextView, or a subclass of it,
    // under this id.
    target.imgSkyMine = Utils.castView(view, R.id.img_sky_mine, "field 'imgSkyMine'", TextView.class);
    imgSkyMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handlers, so each is found and cast in a single step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.llResourceTop = Utils.findRequiredViewAsType(source, R.id.ll_resource_top, "field 'llResourceTop'", LinearLayout.class);
    target.flTabTop = Utils.findRequiredViewAsType(source, R.id.fl_tabTop, "field 'flTabTop'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyInteractFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the binding as spent; it cannot be bound again after this.
    this.target = null;

    target.ivLogo = null;
    target.ll_search = null;
    target.ll_score = null;
    target.tv_score = null;
    target.tv_examine = null;
    target.imgSkyMine = null;
    target.toolbar = null;
    target.tabs = null;
    target.llResourceTop = null;
    target.flTabTop = null;
    target.viewPager = null;
    target.llBg = null;

    // Removing each listener breaks the link from the view back to the fragment captured by the
    // anonymous listener.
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
