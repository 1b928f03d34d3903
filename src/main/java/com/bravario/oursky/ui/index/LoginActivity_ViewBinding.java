/*
 * Binds the login screen's views and clicks onto a LoginActivity. Construction looks up the back
 * button, title, email and password fields, and the login button under a root view, then writes
 * them into the activity's fields. Both buttons get debouncing click listeners that call the
 * activity's onViewClicked. unbind reverses this, clearing the fields and listeners, and it may
 * run only once per binding.
 */
package com.bravario.oursky.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View backView;
  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the window's decor view is the root, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    // Only the view is kept here, so unbind can later detach its listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The login button is not stored on the activity; only its click is wired.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.etEmail = null;
    target.etPassword = null;

    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
