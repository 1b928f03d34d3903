/*
 * Links AddressCombinationFragment's annotated view fields to the views of an inflated layout, and
 * clears them again when unbound.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class AddressCombinationFragment_ViewBinding implements Unbinder {
  private AddressCombinationFragment target;

  @UiThread
  public AddressCombinationFragment_ViewBinding(AddressCombinationFragment target, View source) {
    this.target = target;

    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.vwOne = Utils.findRequiredView(source, R.id.vw_one, "field 'vwOne'");
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RecyclerView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.rvTeam = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'rvTeam'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressCombinationFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy after its view
    // is destroyed.
    target.llBg = null;
    target.vwOne = null;
    target.tvOne = null;
    target.rvDepartment = null;
    target.tvTwo = null;
    target.rvTeam = null;
  }
}
