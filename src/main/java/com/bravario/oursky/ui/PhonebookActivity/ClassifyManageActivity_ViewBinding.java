/*
 * Butter Knife binder for ClassifyManageActivity. It looks up each bound view by id under a root
 * view, assigns it to the activity's field, and gives the back icon and add button debounced click
 * listeners that forward to onViewClicked. unbind reverses this once, clearing the fields and
 * detaching those listeners.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class ClassifyManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private ClassifyManageActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach this listener after those
   * fields are nulled.
   */
  private View ivLeftTopBarView;

  private View btnAddView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set;
   * onCreate calls ButterKnife.bind only after setContentView.
   */
  @UiThread
  public ClassifyManageActivity_ViewBinding(ClassifyManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyManageActivity_ViewBinding(final ClassifyManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is absent from the layout or the view has a
    // different type, so a layout change fails at bind time rather than later.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // Clickable views are fetched untyped first so that the same view object both receives the
    // listener and is cast into the field.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one
    // finishes, so a double tap does not call addClass twice.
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
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", AppCompatButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myRecycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'myRecycle'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyManageActivity target = this.target;
    // A second call throws instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.etName = null;
    target.btnAdd = null;
    target.myRecycle = null;
    target.mRefresh = null;
    target.llBg = null;

    // Detaching the listeners drops their references to the activity held by the views.
    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
