/*
 * Connects a PhoneBookDetailsEditActivity's fields to views found by id under a root view, and
 * routes clicks on the left top-bar button, the right top-bar text and the classify row to the
 * activity's single onViewClicked method. The binding must be built after the activity's layout is
 * set, because each lookup is required and a missing or wrongly typed view makes the Utils calls
 * throw an error naming the field. unbind undoes all of this: it clears the activity's view fields
 * and detaches the three click listeners, and it may run only once per binding.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class PhoneBookDetailsEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PhoneBookDetailsEditActivity target;

  /**
   * Kept only so unbind can remove the click listener installed here; the three click views are
   * held apart from the target's fields because unbind clears those fields first.
   */
  private View leftTopBarClickView;

  private View rightTopBarClickView;

  private View llClassifyClickView;

  @UiThread
  public PhoneBookDetailsEditActivity_ViewBinding(PhoneBookDetailsEditActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBookDetailsEditActivity_ViewBinding(final PhoneBookDetailsEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // Fetched as a plain View first so the same instance can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    leftTopBarClickView = view;
    // Each of the three listeners forwards the clicked view, so onViewClicked tells the sources
    // apart by view id; the debouncing base class filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    rightTopBarClickView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.rvPhonebook = Utils.findRequiredViewAsType(source, R.id.rv_phonebook, "field 'rvPhonebook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBookDetailsEditActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here instead
    // of reaching the nulled click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above rejects any later call.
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
    target.rvPhonebook = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer hold on to it.
    leftTopBarClickView.setOnClickListener(null);
    leftTopBarClickView = null;
    rightTopBarClickView.setOnClickListener(null);
    rightTopBarClickView = null;
    llClassifyClickView.setOnClickListener(null);
    llClassifyClickView = null;
  }
}
