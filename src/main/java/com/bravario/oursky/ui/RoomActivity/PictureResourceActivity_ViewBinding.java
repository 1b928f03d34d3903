/*
 * Connects PictureResourceActivity's @BindView fields to the views of its layout and routes clicks
 * on the back icon and the load-original button to onViewClicked. The constructor looks up each
 * view in the source view, and Utils fails if a required id is absent. unbind reverses all of
 * this, and only once.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.bravario.oursky.R;
import com.bravario.oursky.imageloader.CircleProgressView;

public class PictureResourceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target means the bindings were already cleared.
   */
  private PictureResourceActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View ivVideoBackView;

  private View btnBottomLoadOriginalView;

  @UiThread
  public PictureResourceActivity_ViewBinding(PictureResourceActivity target) {
    // For an activity, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureResourceActivity_ViewBinding(final PictureResourceActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_back, "field 'ivVideoBack' and method 'onViewClicked'");
    target.ivVideoBack = Utils.castView(view, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
    ivVideoBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click arriving right after the previous
    // one, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_layout, "field 'rlTopLayout'", RelativeLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom_load_original, "field 'btnBottomLoadOriginal' and method 'onViewClicked'");
    target.btnBottomLoadOriginal = Utils.castView(view, R.id.btn_bottom_load_original, "field 'btnBottomLoadOriginal'", TextView.class);
    btnBottomLoadOriginalView = view;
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
    PictureResourceActivity target = this.target;
    // A second unbind call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivVideoBack = null;
    target.rlTopLayout = null;
    target.progressView = null;
    target.btnBottomLoadOriginal = null;

    // Listeners are removed so the views no longer call back into the released activity.
    ivVideoBackView.setOnClickListener(null);
    ivVideoBackView = null;
    btnBottomLoadOriginalView.setOnClickListener(null);
    btnBottomLoadOriginalView = null;
  }
}
