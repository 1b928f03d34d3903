/*
 * Links ClassMemberActivity's annotated fields to views in its layout and wires the back button to
 * onViewClicked. The one-argument constructor uses the activity window's decor view as the root
 * for lookups. The two-argument constructor resolves each id in turn and fails, naming the field,
 * if a view is missing or has the wrong type. unbind nulls every bound field and detaches the
 * click listener. It can run only once, because a second call finds target already null and
 * throws.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class ClassMemberActivity_ViewBinding implements Unbinder {
  private ClassMemberActivity target;

  /**
   * Holds the back button so that unbind can remove its click listener.
   */
  private View view2131296526;

  @UiThread
  public ClassMemberActivity_ViewBinding(ClassMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassMemberActivity_ViewBinding(final ClassMemberActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // Looked up once and used both as the field value and as the click target, so the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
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
    target.myRecycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'myRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMemberActivity target = this.target;
    // target doubles as the "still bound" flag; it is cleared before the fields, so a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.myRecycle = null;
    target.mRefresh = null;
    target.llBg = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous callback.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
