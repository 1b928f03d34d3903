/*
 * Binds the views of an inflated layout into the fields of a SkyLiveFragment. Each view is looked
 * up by id and type-checked before it is assigned, and the search, score, examine and mine views
 * get debounced click listeners that call the fragment's onViewClicked. The constructor is run
 * once per root view, and unbind is the matching teardown; a second unbind throws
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

public class SkyLiveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already released.
   */
  private SkyLiveFragment target;

  /**
   * Held only so unbind can detach the click listener; the other three view fields below serve the
   * same purpose.
   */
  private View llSearchView;

  private View llScoreView;

  private View tvExamineView;

  private View imgSkyMineView;

  @UiThread
  public SkyLiveFragment_ViewBinding(final SkyLiveFragment target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    View view;
    // A missing id throws here, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    // Throws if the view found is not a LinearLayout.
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    llSearchView = view;
    // Debouncing suppresses a second tap that comes before the first tap's deferred re-enable, so
    // one tap starts one activity.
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
    // The layout must hold a TextView, or a subclass of it, under this id for the cast to succeed.
    target.imgSkyMine = Utils.castView(view, R.id.img_sky_mine, "field 'imgSkyMine'", TextView.class);
    imgSkyMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and type-checked in one call.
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
    SkyLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds no fragment and cannot be used again.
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

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener objects.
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
