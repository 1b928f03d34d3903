/*
 * Binds PhonebookActivity's view fields to views looked up by id under a source view, and sends
 * clicks on the left and right top-bar buttons to the activity's onViewClicked. The constructor
 * needs the activity's layout in place, because every lookup requires its view to exist. unbind
 * nulls each field and detaches both click listeners, and it may run only once per binding.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.bravario.oursky.R;

/**
 * Keeps the target and the two clickable views so unbind can reach them later; a null target
 * afterwards marks the binding as used up.
 */
public class PhonebookActivity_ViewBinding implements Unbinder {
  private PhonebookActivity target;

  private View ivLeftTopBarView;

  private View imgRightTopBarView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's inflated layout
   * can be found.
   */
  @UiThread
  public PhonebookActivity_ViewBinding(PhonebookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonebookActivity_ViewBinding(final PhonebookActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // get the click listener; the description string names the field and method in the error
    // raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right_top_bar, "field 'imgRightTopBar' and method 'onViewClicked'");
    target.imgRightTopBar = Utils.castView(view, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    imgRightTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonebookActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.rv = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.llBg = null;

    // Listeners are removed through the stored references rather than the target fields, because
    // those fields were just set to null above.
    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
    imgRightTopBarView.setOnClickListener(null);
    imgRightTopBarView = null;
  }
}
