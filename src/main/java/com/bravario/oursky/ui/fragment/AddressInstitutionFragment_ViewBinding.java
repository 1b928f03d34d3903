/*
 * Connects an AddressInstitutionFragment to the toolbar, background, tab and pager views of its
 * layout by id, and routes clicks on the left top-bar button to onViewClicked. Each view is
 * required, so a missing id or wrong view type fails during construction. unbind nulls those
 * fields, removes the click listener, and may be called only once.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class AddressInstitutionFragment_ViewBinding implements Unbinder {
  private AddressInstitutionFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the left top-bar button.
   */
  private View view2131296526;

  @UiThread
  public AddressInstitutionFragment_ViewBinding(final AddressInstitutionFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // Fetched as a plain View so one lookup serves both the cast into the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tbTab = Utils.findRequiredViewAsType(source, R.id.tb_tab, "field 'tbTab'", TabLayout.class);
    target.vpViewpage = Utils.findRequiredViewAsType(source, R.id.vp_viewpage, "field 'vpViewpage'", ViewPager.class);
    target.cbxRightTopBar = Utils.findRequiredViewAsType(source, R.id.cbx_right_top_bar, "field 'cbxRightTopBar'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressInstitutionFragment target = this.target;
    // target is cleared first, so a second unbind on the same instance throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.llBg = null;
    target.tbTab = null;
    target.vpViewpage = null;
    target.cbxRightTopBar = null;

    view2131296526.setOnClickListener(null);
    view2131296526 = null;
  }
}
