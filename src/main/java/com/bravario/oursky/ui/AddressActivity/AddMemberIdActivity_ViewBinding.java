/*
 * Binds AddMemberIdActivity's layout views to its fields and routes clicks on the back button and
 * the confirm button to onViewClicked. The constructor looks up every view under the given root
 * and fails if one is missing or has another type. unbind reverses this by nulling the nine fields
 * and removing both click listeners, and it may run only once per binding.
 */
package com.bravario.oursky.ui.AddressActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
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

public class AddMemberIdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private AddMemberIdActivity target;

  /**
   * These two keep the clicked views only so that unbind can remove the listeners it set.
   */
  private View ivLeftTopBarListenerView;
  private View btnConfirmListenerView;

  @UiThread
  public AddMemberIdActivity_ViewBinding(AddMemberIdActivity target) {
    // Without an explicit root, the search starts at the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberIdActivity_ViewBinding(final AddMemberIdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarListenerView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables clicking, so
    // a quick double tap reaches onViewClicked once.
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
    target.etID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'etID'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMemberIdActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.etID = null;
    target.btnConfirm = null;

    // Removing the listeners drops the activity reference that each view's listener still holds.
    ivLeftTopBarListenerView.setOnClickListener(null);
    ivLeftTopBarListenerView = null;
    btnConfirmListenerView.setOnClickListener(null);
    btnConfirmListenerView = null;
  }
}
