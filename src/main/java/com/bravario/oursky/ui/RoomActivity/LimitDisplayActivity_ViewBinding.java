/*
 * Wires a LimitDisplayActivity to its layout: the constructor looks up each view by id and stores
 * it in the activity's matching field. It also attaches click listeners to the left button, the
 * right text and the set-all text, and all three forward to the activity's onViewClicked. Those
 * three views are also kept here so unbind can detach their listeners. unbind drops every view
 * reference held by the activity and by this object, and a second call throws.
 */
package com.bravario.oursky.ui.RoomActivity;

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

import com.bravario.oursky.R;

public class LimitDisplayActivity_ViewBinding implements Unbinder {
  private LimitDisplayActivity target;

  /**
   * Holds the left top-bar button found below, kept only so unbind can clear its click listener.
   */
  private View view2131296526;

  /**
   * Holds the right top-bar text, kept for the same listener cleanup.
   */
  private View view2131296961;

  /**
   * Holds the set-all text, kept for the same listener cleanup.
   */
  private View view2131296973;

  @UiThread
  public LimitDisplayActivity_ViewBinding(LimitDisplayActivity target) {
    // Uses the window's decor view as the search root, so every id must already be in the content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitDisplayActivity_ViewBinding(final LimitDisplayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so a layout change fails here rather than as a later null.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    // The debouncing listener keeps a rapid double tap from reaching onViewClicked twice; the
    // activity tells the three clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_setAll, "field 'tvSetAll' and method 'onViewClicked'");
    target.tvSetAll = Utils.castView(view, R.id.tv_setAll, "field 'tvSetAll'", TextView.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitDisplayActivity target = this.target;
    // A second unbind is rejected instead of silently doing nothing, since the target has already
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.imgPic = null;
    target.tvSetAll = null;
    target.mRecycler = null;
    target.tvName = null;
    target.llBg = null;

    // Detaching the listeners stops a late click from calling into an activity whose view fields
    // are now null.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
