/*
 * Connects a LimitSetActivity to the views in its layout. The constructor resolves each id under
 * the given root and assigns the result to the activity's field. For the left top-bar button, the
 * right top-bar text and the set-all text, it also registers a listener that calls the activity's
 * onViewClicked. Those three views are remembered here so unbind can remove their listeners after
 * nulling the activity's fields; unbind may run only once.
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

public class LimitSetActivity_ViewBinding implements Unbinder {
  private LimitSetActivity target;

  /**
   * Left top-bar button, kept so its listener can be removed in unbind.
   */
  private View view2131296526;

  /**
   * Right top-bar confirm text, kept for the same cleanup.
   */
  private View view2131296961;

  /**
   * Set-all text, kept for the same cleanup.
   */
  private View view2131296973;

  @UiThread
  public LimitSetActivity_ViewBinding(LimitSetActivity target) {
    // Searching from the decor view requires setContentView to have run first, as LimitSetActivity
    // does just before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitSetActivity_ViewBinding(final LimitSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // If the view is missing or of the wrong class, findRequiredView and the cast that follows
    // throw with the field and method names in the message.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    view2131296961 = view;
    // Debounced, which keeps a quick double tap on confirm from firing onViewClicked twice and
    // sending the batch request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_setAll, "field 'tvSetAll' and method 'onViewClicked'");
    target.tvSetAll = Utils.castView(view, R.id.tv_setAll, "field 'tvSetAll'", TextView.class);
    view2131296973 = view;
    // Set-all shares the same handler; the activity switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitSetActivity target = this.target;
    // Calling unbind again fails fast with an IllegalStateException, because the target was
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.imgPic = null;
    target.tvSetAll = null;
    target.mRecycler = null;
    target.tvName = null;
    target.llBg = null;

    // Removing the listeners keeps a pending click from reaching onViewClicked after the
    // activity's view fields are null.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
  }
}
