/*
 * Butter Knife binder for PhoneAddActivity. It resolves every annotated view by id under a root
 * view into the activity's fields. It attaches debounced click listeners that forward to
 * onViewClicked on three views: the back icon, the upload text and the group row. unbind clears
 * all fields and those listeners, and it may run only once.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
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

public class PhoneAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses the null as its already-cleared check.
   */
  private PhoneAddActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener independently of the
   * activity's fields.
   */
  private View ivLeftTopBarView;

  private View tvRightTopBarView;

  private View llClassifyView;

  /**
   * Binds against the decor view, so it is only valid after setContentView has installed the
   * layout.
   */
  @UiThread
  public PhoneAddActivity_ViewBinding(PhoneAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAddActivity_ViewBinding(final PhoneAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes this lookup throw with the field name in the message,
    // failing binding immediately.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The upload text is both a field and a click target, so it is found once, cast, stored for
    // unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    tvRightTopBarView = view;
    // Debouncing drops rapid repeat taps, so one tap on upload sends one contact request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.ivUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'ivUploadPic'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    // The group row gets the same pattern; its clicks reach the ll_classify case that opens
    // ClassifyActivity.
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAddActivity target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.ivUploadPic = null;
    target.etName = null;
    target.etPhone = null;
    target.tvClassify = null;
    target.llClassify = null;
    target.llBg = null;

    // Removing the listeners means the views no longer reference the activity through them.
    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
    tvRightTopBarView.setOnClickListener(null);
    tvRightTopBarView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
  }
}
