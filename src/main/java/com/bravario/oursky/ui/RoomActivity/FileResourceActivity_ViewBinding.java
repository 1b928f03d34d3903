/*
 * Connects FileResourceActivity's annotated fields to views in its layout and routes taps on the
 * back button to onViewClicked(). The constructor must run after setContentView, because every
 * lookup is required and throws IllegalStateException when an id is missing or the view has the
 * wrong type. unbind() later nulls each bound field and removes the listener.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.NumberProgressBar;

public class FileResourceActivity_ViewBinding implements Unbinder {
  private FileResourceActivity target;

  /**
   * Keeps the clicked view so that unbind() can remove its listener after the activity fields are
   * cleared.
   */
  private View view2131296526;

  @UiThread
  public FileResourceActivity_ViewBinding(FileResourceActivity target) {
    // With no view given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileResourceActivity_ViewBinding(final FileResourceActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap calls
    // finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileResourceActivity target = this.target;
    // A second unbind() throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.pbProgress = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
