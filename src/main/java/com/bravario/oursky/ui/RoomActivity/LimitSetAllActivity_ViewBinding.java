/*
 * Connects each bound field of LimitSetAllActivity to its view, looked up by id under a root view
 * and cast to the field's declared type. The back icon and the confirm text are stored in their
 * own fields and given debounced click listeners that forward to onViewClicked. unbind clears
 * every field and removes both listeners, and it can run only once. The one-argument constructor
 * uses the window's decor view as the root, so setContentView must already have run, as it does
 * before ButterKnife.bind in onCreate.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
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

public class LimitSetAllActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the binding as already cleared.
   */
  private LimitSetAllActivity target;

  /**
   * These two views are stored apart from the target's fields so unbind can still remove their
   * listeners after the fields are set to null.
   */
  private View ivLeftTopBarView;
  private View tvRightTopBarView;

  @UiThread
  public LimitSetAllActivity_ViewBinding(LimitSetAllActivity target) {
    // Looks up views under the whole window, so ids must be unique in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LimitSetAllActivity_ViewBinding(final LimitSetAllActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is missing or the view has the wrong
    // type; the string names the field in that error.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // The lookup and the cast are separate steps because this same view also gets a click listener
    // below.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarView = view;
    // The debouncing listener drops a click that arrives right after another one and forwards the
    // rest to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Same pattern for the confirm text: stored, cast, and given a debounced listener that leads
    // to submitting.
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    tvRightTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each remaining view is bound only, with no listener.
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.tvIsSee = Utils.findRequiredViewAsType(source, R.id.tv_isSee, "field 'tvIsSee'", TextView.class);
    target.cbxIsSee = Utils.findRequiredViewAsType(source, R.id.cbx_isSee, "field 'cbxIsSee'", AppCompatCheckBox.class);
    target.tvIsCreate = Utils.findRequiredViewAsType(source, R.id.tv_isCreate, "field 'tvIsCreate'", TextView.class);
    target.cbxIsCreate = Utils.findRequiredViewAsType(source, R.id.cbx_isCreate, "field 'cbxIsCreate'", AppCompatCheckBox.class);
    target.tvIsUp = Utils.findRequiredViewAsType(source, R.id.tv_isUp, "field 'tvIsUp'", TextView.class);
    target.cbxIsUp = Utils.findRequiredViewAsType(source, R.id.cbx_isUp, "field 'cbxIsUp'", AppCompatCheckBox.class);
    target.tvIsPost = Utils.findRequiredViewAsType(source, R.id.tv_isPost, "field 'tvIsPost'", TextView.class);
    target.cbxIsPost = Utils.findRequiredViewAsType(source, R.id.cbx_isPost, "field 'cbxIsPost'", AppCompatCheckBox.class);
    target.tvIsShare = Utils.findRequiredViewAsType(source, R.id.tv_isShare, "field 'tvIsShare'", TextView.class);
    target.cbxIsShare = Utils.findRequiredViewAsType(source, R.id.cbx_isShare, "field 'cbxIsShare'", AppCompatCheckBox.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llIsSee = Utils.findRequiredViewAsType(source, R.id.ll_isSee, "field 'llIsSee'", LinearLayout.class);
    target.llIsCreate = Utils.findRequiredViewAsType(source, R.id.ll_isCreate, "field 'llIsCreate'", LinearLayout.class);
    target.llIsUp = Utils.findRequiredViewAsType(source, R.id.ll_isUp, "field 'llIsUp'", LinearLayout.class);
    target.llIsPost = Utils.findRequiredViewAsType(source, R.id.ll_isPost, "field 'llIsPost'", LinearLayout.class);
    target.llIsShare = Utils.findRequiredViewAsType(source, R.id.ll_isShare, "field 'llIsShare'", LinearLayout.class);
    target.tvIsEdit = Utils.findRequiredViewAsType(source, R.id.tv_isEdit, "field 'tvIsEdit'", TextView.class);
    target.cbxIsEdit = Utils.findRequiredViewAsType(source, R.id.cbx_isEdit, "field 'cbxIsEdit'", AppCompatCheckBox.class);
    target.llIsEdit = Utils.findRequiredViewAsType(source, R.id.ll_isEdit, "field 'llIsEdit'", LinearLayout.class);
    target.tvIsCheck = Utils.findRequiredViewAsType(source, R.id.tv_isCheck, "field 'tvIsCheck'", TextView.class);
    target.cbxIsCheck = Utils.findRequiredViewAsType(source, R.id.cbx_isCheck, "field 'cbxIsCheck'", AppCompatCheckBox.class);
    target.llIsCheck = Utils.findRequiredViewAsType(source, R.id.ll_isCheck, "field 'llIsCheck'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LimitSetAllActivity target = this.target;
    // A second call throws instead of running silently on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer holds a reference to the activity.
    this.target = null;

    // Setting each field to null drops the activity's references to its views.
    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.imgPic = null;
    target.tvName = null;
    target.mRecycler = null;
    target.tvIsSee = null;
    target.cbxIsSee = null;
    target.tvIsCreate = null;
    target.cbxIsCreate = null;
    target.tvIsUp = null;
    target.cbxIsUp = null;
    target.tvIsPost = null;
    target.cbxIsPost = null;
    target.tvIsShare = null;
    target.cbxIsShare = null;
    target.llBg = null;
    target.llIsSee = null;
    target.llIsCreate = null;
    target.llIsUp = null;
    target.llIsPost = null;
    target.llIsShare = null;
    target.tvIsEdit = null;
    target.cbxIsEdit = null;
    target.llIsEdit = null;
    target.tvIsCheck = null;
    target.cbxIsCheck = null;
    target.llIsCheck = null;

    // Removing the listeners stops those views from calling back into the activity through the
    // inner classes.
    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
    tvRightTopBarView.setOnClickListener(null);
    tvRightTopBarView = null;
  }
}
