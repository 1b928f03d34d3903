/*
 * Wires MoveCatalogActivity's views into its fields and routes clicks on the right top-bar text
 * and the cancel and move buttons to onViewClicked. unbind reverses all of this exactly once by
 * nulling the fields and detaching the listeners.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.ViewPagerSlide;

public class MoveCatalogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the marker that the bindings are still live.
   */
  private MoveCatalogActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View tvRightTopBarView;
  private View btnCancelView;
  private View btnMoveView;

  @UiThread
  public MoveCatalogActivity_ViewBinding(MoveCatalogActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveCatalogActivity_ViewBinding(final MoveCatalogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and names the field in the
    // message.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    // Views that carry a click handler are first looked up untyped, then cast for the field, and
    // the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    tvRightTopBarView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // which matters for the move button's network call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move, "field 'btnMove' and method 'onViewClicked'");
    target.btnMove = Utils.castView(view, R.id.btn_move, "field 'btnMove'", AppCompatButton.class);
    btnMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveCatalogActivity target = this.target;
    // target is read and cleared first, so a second unbind throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
    target.tvRightTopBar = null;
    target.btnCancel = null;
    target.btnMove = null;
    target.llBg = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    tvRightTopBarView.setOnClickListener(null);
    tvRightTopBarView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnMoveView.setOnClickListener(null);
    btnMoveView = null;
  }
}
