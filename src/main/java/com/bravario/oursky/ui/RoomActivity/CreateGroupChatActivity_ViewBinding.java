/*
 * Connects each annotated field of CreateGroupChatActivity to its view in the layout and sends
 * clicks on the back text, the back icon and the confirm button to onViewClicked. unbind undoes
 * this: it nulls the fields and removes the three listeners, and can run once.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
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
import com.bravario.oursky.view.ViewPagerSlide;

public class CreateGroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that state to reject a second call.
   */
  private CreateGroupChatActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296526;

  private View view2131296921;

  private View view2131296342;

  @UiThread
  public CreateGroupChatActivity_ViewBinding(CreateGroupChatActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set; onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupChatActivity_ViewBinding(final CreateGroupChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar' and method 'onViewClicked'");
    target.tvLeftTopBar = Utils.castView(view, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view2131296921 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before passing the click to the
    // activity.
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
    // Views without click handlers are found and cast in one step; a missing id or wrong type
    // throws.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.llResourceTop = Utils.findRequiredViewAsType(source, R.id.ll_resource_top, "field 'llResourceTop'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.rylMemberSelect = Utils.findRequiredViewAsType(source, R.id.ryl_memberSelect, "field 'rylMemberSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    view2131296342 = view;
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
    CreateGroupChatActivity target = this.target;
    // A second unbind throws instead of failing later on the nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.tabs = null;
    target.llResourceTop = null;
    target.viewPager = null;
    target.rylMemberSelect = null;
    target.btnConfirm = null;
    target.llBg = null;

    // Removing the listeners drops their reference to the activity held by the views.
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
