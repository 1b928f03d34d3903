/*
 * Looks up the views of the video-upload screen in a layout and stores them in the activity's
 * fields. It also sends taps on the left bar image button and the right bar text to the activity's
 * onViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor does all the lookups. Each lookup throws if the id is missing or the
 * view has a different type. unbind clears the fields and both click listeners, and it can run
 * once per binding.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class UpResourceVideoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private UpResourceVideoActivity target;

  /**
   * Keeps the left bar button so unbind can detach the listener set on it.
   */
  private View view2131296526;

  /**
   * Keeps the right bar text view for the same reason.
   */
  private View view2131296961;

  @UiThread
  public UpResourceVideoActivity_ViewBinding(UpResourceVideoActivity target) {
    // Searches the whole window, so this must run after the activity's layout is set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpResourceVideoActivity_ViewBinding(final UpResourceVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // Fetched as a plain View first because this one view is both stored in a field and given a
    // listener; the description names both, so a missing-view error mentions each.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, and the activity tells the two buttons apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only stored in fields and get no listeners.
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    target.ivVideoFlag = Utils.findRequiredViewAsType(source, R.id.iv_video_flag, "field 'ivVideoFlag'", ImageView.class);
    target.tvPlayerTime = Utils.findRequiredViewAsType(source, R.id.tv_player_time, "field 'tvPlayerTime'", TextView.class);
    target.rlPlayerBottomBg = Utils.findRequiredViewAsType(source, R.id.rl_player_bottom_bg, "field 'rlPlayerBottomBg'", RelativeLayout.class);
    target.flVideoHead = Utils.findRequiredViewAsType(source, R.id.fl_video_head, "field 'flVideoHead'", FrameLayout.class);
    target.llUploadContainer = Utils.findRequiredViewAsType(source, R.id.ll_upload_container, "field 'llUploadContainer'", LinearLayout.class);
    target.ivResourcesType = Utils.findRequiredViewAsType(source, R.id.iv_resources_type, "field 'ivResourcesType'", ImageView.class);
    target.tvResourcesType = Utils.findRequiredViewAsType(source, R.id.tv_resources_type, "field 'tvResourcesType'", TextView.class);
    target.rlResourcesType = Utils.findRequiredViewAsType(source, R.id.rl_resources_type, "field 'rlResourcesType'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpResourceVideoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls each field on the local copy.
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.ivVideoThumb = null;
    target.ivVideoFlag = null;
    target.tvPlayerTime = null;
    target.rlPlayerBottomBg = null;
    target.flVideoHead = null;
    target.llUploadContainer = null;
    target.ivResourcesType = null;
    target.tvResourcesType = null;
    target.rlResourcesType = null;
    target.tvName = null;

    // The anonymous listeners refer to the activity, so they are removed from the kept views
    // before those references are dropped.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
  }
}
