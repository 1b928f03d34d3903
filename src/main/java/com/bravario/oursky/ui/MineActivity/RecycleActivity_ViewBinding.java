/*
 * Binds RecycleActivity's view fields to views found by id under a root view and routes clicks on
 * six of them to onViewClicked. The one-argument constructor uses the window's decor view as that
 * root. The two-argument constructor looks up each view, and Utils fails if a view is missing or
 * of the wrong type. Each clickable view is also kept in its own field so unbind can remove its
 * listener. unbind nulls target first, so a second call throws.
 */
package com.bravario.oursky.ui.MineActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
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

public class RecycleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private RecycleActivity target;

  /**
   * This and the five fields below hold the clickable views only so unbind can detach their
   * listeners.
   */
  private View view2131296921;

  private View view2131296526;

  private View view2131296961;

  private View view2131296581;

  private View view2131296576;

  private View view2131296341;

  @UiThread
  public RecycleActivity_ViewBinding(RecycleActivity target) {
    // Searching the decor view covers the whole window, so this must run after setContentView, as
    // RecycleActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecycleActivity_ViewBinding(final RecycleActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source takes two steps: findRequiredView returns a
    // plain View for the listener, and castView checks its type. The description text goes into
    // the error if either step fails.
    view = Utils.findRequiredView(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar' and method 'onViewClicked'");
    target.tvLeftTopBar = Utils.castView(view, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view2131296921 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and type-checked in one step.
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
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.ivRecover = Utils.findRequiredViewAsType(source, R.id.iv_recover, "field 'ivRecover'", ImageView.class);
    target.tvRecover = Utils.findRequiredViewAsType(source, R.id.tv_recover, "field 'tvRecover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_recover, "field 'llBtnRecover' and method 'onViewClicked'");
    target.llBtnRecover = Utils.castView(view, R.id.ll_btn_recover, "field 'llBtnRecover'", LinearLayout.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDelect = Utils.findRequiredViewAsType(source, R.id.iv_delect, "field 'ivDelect'", ImageView.class);
    target.tvDelect = Utils.findRequiredViewAsType(source, R.id.tv_delect, "field 'tvDelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_delect, "field 'llBtnDelect' and method 'onViewClicked'");
    target.llBtnDelect = Utils.castView(view, R.id.ll_btn_delect, "field 'llBtnDelect'", LinearLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", AppCompatButton.class);
    view2131296341 = view;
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
    RecycleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.mRecycler = null;
    target.llBg = null;
    target.ivRecover = null;
    target.tvRecover = null;
    target.llBtnRecover = null;
    target.ivDelect = null;
    target.tvDelect = null;
    target.llBtnDelect = null;
    target.llBottom = null;
    target.btnClear = null;

    // Removing each listener stops the views from holding the listeners, which refer to target.
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
