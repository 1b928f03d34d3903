/*
 * Connects an AddressFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the fragment's field, and routes clicks on the
 * left top-bar button to the fragment's onViewClicked. unbind undoes this by nulling every field
 * and detaching that click listener. Construction must come first, and unbind may run only once
 * per instance.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  /**
   * Holds the left top-bar button so that unbind can remove the click listener set on it; it is
   * the only view this class attaches a listener to.
   */
  private View view2131296526;

  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // Looked up as a plain View because one lookup serves both the typed field and the click
    // wiring. The quoted text names both uses in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap reaches onViewClicked once.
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
    target.rvGroupchat = Utils.findRequiredViewAsType(source, R.id.rv_groupchat, "field 'rvGroupchat'", RecyclerView.class);
    target.rvInstitution = Utils.findRequiredViewAsType(source, R.id.rv_institution, "field 'rvInstitution'", RecyclerView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.vwOne = Utils.findRequiredView(source, R.id.vw_one, "field 'vwOne'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressFragment target = this.target;
    // target is cleared before the fields, so a second unbind on the same instance throws instead
    // of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.rvGroupchat = null;
    target.rvInstitution = null;
    target.llBg = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.vwOne = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
