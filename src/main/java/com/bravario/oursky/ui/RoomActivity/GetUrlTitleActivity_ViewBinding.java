/*
 * Connects GetUrlTitleActivity's annotated fields to views in its layout and sends taps on both
 * the back button and the confirm button to onViewClicked(View). The clicked view is passed
 * through, so the activity's switch on its id picks the action. Each lookup is required and throws
 * IllegalStateException when a view is missing or has the wrong type, so construction must follow
 * setContentView. unbind() nulls each field and removes both listeners.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class GetUrlTitleActivity_ViewBinding implements Unbinder {
  private GetUrlTitleActivity target;

  /**
   * Holds the back button so unbind() can remove its listener.
   */
  private View view2131296526;

  /**
   * Holds the confirm button for the same reason.
   */
  private View view2131296342;

  @UiThread
  public GetUrlTitleActivity_ViewBinding(GetUrlTitleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetUrlTitleActivity_ViewBinding(final GetUrlTitleActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // The description names both the field and the method, so a missing view's error message
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    view2131296342 = view;
    // Debouncing ignores repeat clicks until the next frame, which keeps a double tap from
    // starting two title fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetUrlTitleActivity target = this.target;
    // Calling unbind() twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.btnConfirm = null;
    target.etUrl = null;

    // Listeners are removed after the fields are nulled. The views are still held here, so the
    // order is safe.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
