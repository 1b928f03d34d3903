/*
 * Binds MemberDetailsActivity's fields to the views of its layout and sends clicks from two of
 * those views to the activity's onViewClicked(View). The constructors look up each view by
 * resource id under a root view, check its type and store it on the activity. For the back button
 * and the message button they also keep the view in this object and install a listener. unbind
 * undoes all of it once: it clears the activity's fields, then detaches both listeners.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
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
import com.bravario.oursky.view.CircleImageView;

public class MemberDetailsActivity_ViewBinding implements Unbinder {
  private MemberDetailsActivity target;

  /**
   * Kept so unbind can still reach the back button after the activity's own field for it has been
   * nulled.
   */
  private View ivLeftTopBarClickView;

  private View btnMessageClickView;

  /**
   * With no root given, the activity's window decor view is the search root, so setContentView
   * must already have run or every required lookup fails.
   */
  @UiThread
  public MemberDetailsActivity_ViewBinding(MemberDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailsActivity_ViewBinding(final MemberDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent. castView throws the same kind when the view is not an AppCompatImageButton.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarClickView = view;
    // The anonymous listener captures the final target, so the view keeps the activity reachable
    // until unbind removes the listener. The debouncing base class drops a click that lands before
    // an earlier one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // This follows the same find, cast, remember and listen steps as the back button. Both buttons
    // call the same onViewClicked(View), which has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.btn_message, "field 'btnMessage' and method 'onViewClicked'");
    target.btnMessage = Utils.castView(view, R.id.btn_message, "field 'btnMessage'", AppCompatButton.class);
    btnMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvHeadPic = Utils.findRequiredViewAsType(source, R.id.tv_head_pic, "field 'tvHeadPic'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, as marked, or these fields and listeners stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemberDetailsActivity target = this.target;
    // The target is cleared before any other step, so a second call fails here instead of touching
    // views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvAccount = null;
    target.btnMessage = null;
    target.llBg = null;
    target.tvHeadPic = null;
    target.tvOne = null;
    target.tvTwo = null;

    // Removing each listener breaks the reference from the view back to the activity held by the
    // anonymous listener.
    ivLeftTopBarClickView.setOnClickListener(null);
    ivLeftTopBarClickView = null;
    btnMessageClickView.setOnClickListener(null);
    btnMessageClickView = null;
  }
}
