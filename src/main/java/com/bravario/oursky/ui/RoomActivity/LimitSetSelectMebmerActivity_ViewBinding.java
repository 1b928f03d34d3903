/*
 * Connects LimitSetSelectMebmerActivity's view fields to the views in its layout, and routes taps
 * on the back icon and the right top-bar text to onViewClicked. The constructor looks up each id
 * and throws, with a message naming the field, when a view is missing or has the wrong type. It
 * keeps the two clickable views so unbind can detach their listeners. unbind clears every field
 * the constructor set and may run only once.
 */
package com.bravario.oursky.ui.RoomActivity;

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

public class LimitSetSelectMebmerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects that and throws.
   */
  private LimitSetSelectMebmerActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own field is cleared separately.
   */
  private View ivLeftTopBarView;
  private View tvRightTopBarView;

  @UiThread
  public LimitSetSelectMebmerActivity_ViewBinding(LimitSetSelectMebmerActivity target) {
    // Searches from the window's decor view, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitSetSelectMebmerActivity_ViewBinding(final LimitSetSelectMebmerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // The description string becomes part of the exception message if the id is absent or the view
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarView = view;
    // The debouncing listener ignores further clicks on bound views until the main thread runs its
    // re-enable step after this click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Both clickable views share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    tvRightTopBarView = view;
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
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitSetSelectMebmerActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.mRecycler = null;
    target.llBg = null;
    target.imgPic = null;
    target.tvName = null;

    // The listeners are removed before the references are dropped. Otherwise the views would keep
    // holding the anonymous listeners, which capture the activity.
    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
    tvRightTopBarView.setOnClickListener(null);
    tvRightTopBarView = null;
  }
}
