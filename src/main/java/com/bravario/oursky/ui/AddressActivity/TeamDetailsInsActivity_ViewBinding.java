/*
 * Connects TeamDetailsInsActivity's annotated fields to the views in its layout and routes clicks
 * to its onViewClicked. The constructor looks each view up by id under the source root and assigns
 * it to the matching field; for the back icon, the add icon and the rename button it also installs
 * a debouncing click listener and keeps the view so that listener can be removed later. unbind
 * reverses this by nulling the fields and listeners, and may be called only once per binding.
 */
package com.bravario.oursky.ui.AddressActivity;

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

public class TeamDetailsInsActivity_ViewBinding implements Unbinder {
  private TeamDetailsInsActivity target;

  private View viewIvLeftTopBar;

  private View viewImgRightTopBar;

  private View viewBtnRename;

  @UiThread
  public TeamDetailsInsActivity_ViewBinding(TeamDetailsInsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailsInsActivity_ViewBinding(final TeamDetailsInsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, naming the field in the
    // message; castView also checks that the view has the expected type.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    viewIvLeftTopBar = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right_top_bar, "field 'imgRightTopBar' and method 'onViewClicked'");
    target.imgRightTopBar = Utils.castView(view, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    viewImgRightTopBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rvTeamLeader = Utils.findRequiredViewAsType(source, R.id.rv_team_leader, "field 'rvTeamLeader'", RecyclerView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.vwOne = Utils.findRequiredView(source, R.id.vw_one, "field 'vwOne'");
    target.vwTwo = Utils.findRequiredView(source, R.id.vw_two, "field 'vwTwo'");
    // The rename button has no field in the activity, so it is kept here only to unhook its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.btn_rename, "method 'onViewClicked'");
    viewBtnRename = view;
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
    TeamDetailsInsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.tvName = null;
    target.rvTeamLeader = null;
    target.rvMember = null;
    target.llBg = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.vwOne = null;
    target.vwTwo = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    viewIvLeftTopBar.setOnClickListener(null);
    viewIvLeftTopBar = null;
    viewImgRightTopBar.setOnClickListener(null);
    viewImgRightTopBar = null;
    viewBtnRename.setOnClickListener(null);
    viewBtnRename = null;
  }
}
