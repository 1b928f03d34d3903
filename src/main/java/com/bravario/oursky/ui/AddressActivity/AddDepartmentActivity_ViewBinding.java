/*
 * Binding helper that fills the department screen's annotated view fields and wires its two click
 * handlers, then undoes both on unbind. The one-argument constructor binds against the activity's
 * decor view, and the two-argument one does the lookups. Each lookup throws, naming the field, if
 * the layout lacks the id or the view has another type. Views that carry listeners are kept in
 * fields so unbind can detach those listeners after nulling the activity's references.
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

public class AddDepartmentActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here means the bindings were already released.
   */
  private AddDepartmentActivity target;

  /**
   * Kept only so unbind can remove the click listener from this exact view.
   */
  private View ivLeftTopBarListenerView;
  private View btnConfirmListenerView;

  @UiThread
  public AddDepartmentActivity_ViewBinding(AddDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDepartmentActivity_ViewBinding(final AddDepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // The view is looked up raw and then cast, rather than fetched with the typed lookup, because
    // the raw view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarListenerView = view;
    // The debouncing listener ignores a click that lands before the previous one has been let
    // through by the main loop, so a quick double tap reaches onViewClicked once.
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
    btnConfirmListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDepartmentActivity target = this.target;
    // A second unbind throws here instead of going on, since it would find the listener views
    // already null.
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
    target.etName = null;

    // The listeners are removed through the saved view references, not through the activity
    // fields, which are already null at this point.
    ivLeftTopBarListenerView.setOnClickListener(null);
    ivLeftTopBarListenerView = null;
    btnConfirmListenerView.setOnClickListener(null);
    btnConfirmListenerView = null;
  }
}
