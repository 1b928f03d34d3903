/*
 * Connects MineActivity's fields to the views in its layout and sends clicks on eight of those
 * views to the activity. The constructor searches a root view for each id, checks the view's type
 * and assigns the activity field. For the back button, six rows and the logout button, it also
 * keeps the view in a field here and installs a listener. The back button's listener calls the
 * no-argument onViewClicked, and the other seven call onViewClicked(View), matching the activity's
 * two overloads. unbind reverses this once: it nulls all 33 activity fields, then detaches the
 * eight listeners.
 */
package com.bravario.oursky.ui.MineActivity;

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

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind. A null value here is how a repeated
   * unbind is detected.
   */
  private MineActivity target;

  /**
   * Each of these view fields keeps its own reference to a clickable view, separate from the
   * activity's field. unbind nulls the activity fields before it detaches the listeners, so these
   * are what let it still reach the views.
   */
  private View ivLeftTopBarClickView;

  private View llStyleClickView;

  private View llRecycleClickView;

  private View llYunClassClickView;

  private View llWeixingClickView;

  private View llSaharaClickView;

  private View llVisionClickView;

  private View btnOutClickView;

  /**
   * Used when binding an activity directly. The window's decor view is the root, so this only
   * finds the views after setContentView.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. A missing id, or a view of
   * the wrong type, throws IllegalStateException naming the field, so a layout that drops or
   * retypes any of these views fails at bind time.
   */
  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarClickView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores a click that arrives before an
    // earlier debounced click has been released and otherwise forwards it to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The back button takes the no-argument overload, which finishes the activity. The clicked
        // view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.tvHeadPic = Utils.findRequiredViewAsType(source, R.id.tv_head_pic, "field 'tvHeadPic'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.tv_account_title, "field 'tvAccountTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvStyleTitle = Utils.findRequiredViewAsType(source, R.id.tv_style_title, "field 'tvStyleTitle'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    // A click on the style row reaches the switch in onViewClicked(View) under R.id.ll_style,
    // which starts SelectBackgroundsActivity.
    view = Utils.findRequiredView(source, R.id.ll_style, "field 'llStyle' and method 'onViewClicked'");
    target.llStyle = Utils.castView(view, R.id.ll_style, "field 'llStyle'", LinearLayout.class);
    llStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRecycleTitle = Utils.findRequiredViewAsType(source, R.id.tv_recycle_title, "field 'tvRecycleTitle'", TextView.class);
    target.tvRecycle = Utils.findRequiredViewAsType(source, R.id.tv_recycle, "field 'tvRecycle'", TextView.class);
    // The recycle row is matched by R.id.ll_recycle in the same switch and starts RecycleActivity.
    view = Utils.findRequiredView(source, R.id.ll_recycle, "field 'llRecycle' and method 'onViewClicked'");
    target.llRecycle = Utils.castView(view, R.id.ll_recycle, "field 'llRecycle'", LinearLayout.class);
    llRecycleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvYunClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_yunClass_title, "field 'tvYunClassTitle'", TextView.class);
    target.tvYunClass = Utils.findRequiredViewAsType(source, R.id.tv_yunClass, "field 'tvYunClass'", TextView.class);
    // This row is matched by R.id.ll_yunClass, and its case starts the Intent that
    // ActivityManage.companionApp builds from a package name and a page address.
    view = Utils.findRequiredView(source, R.id.ll_yunClass, "field 'llYunClass' and method 'onViewClicked'");
    target.llYunClass = Utils.castView(view, R.id.ll_yunClass, "field 'llYunClass'", LinearLayout.class);
    llYunClassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWeixingTitle = Utils.findRequiredViewAsType(source, R.id.tv_weixing_title, "field 'tvWeixingTitle'", TextView.class);
    target.tvWeixing = Utils.findRequiredViewAsType(source, R.id.tv_weixing, "field 'tvWeixing'", TextView.class);
    // This row takes the same companionApp route as the row above, with a different package name
    // and page address.
    view = Utils.findRequiredView(source, R.id.ll_weixing, "field 'llWeixing' and method 'onViewClicked'");
    target.llWeixing = Utils.castView(view, R.id.ll_weixing, "field 'llWeixing'", LinearLayout.class);
    llWeixingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSaharaTitle = Utils.findRequiredViewAsType(source, R.id.tv_sahara_title, "field 'tvSaharaTitle'", TextView.class);
    target.tvSahara = Utils.findRequiredViewAsType(source, R.id.tv_sahara, "field 'tvSahara'", TextView.class);
    // In the activity's switch this row starts WebResourceActivity with "url" and "title" extras.
    view = Utils.findRequiredView(source, R.id.ll_sahara, "field 'llSahara' and method 'onViewClicked'");
    target.llSahara = Utils.castView(view, R.id.ll_sahara, "field 'llSahara'", LinearLayout.class);
    llSaharaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVisionTitle = Utils.findRequiredViewAsType(source, R.id.tv_vision_title, "field 'tvVisionTitle'", TextView.class);
    target.tvVision = Utils.findRequiredViewAsType(source, R.id.tv_vision, "field 'tvVision'", TextView.class);
    // The version row is bound and listened to like the other rows, and its click is handed to
    // onViewClicked(View) under R.id.ll_vision.
    view = Utils.findRequiredView(source, R.id.ll_vision, "field 'llVision' and method 'onViewClicked'");
    target.llVision = Utils.castView(view, R.id.ll_vision, "field 'llVision'", LinearLayout.class);
    llVisionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The logout button's case clears stored preferences and the authorization value, stops
    // MsfService, opens LoginActivity and finishes with RESULT_OK.
    view = Utils.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'onViewClicked'");
    target.btnOut = Utils.castView(view, R.id.btn_out, "field 'btnOut'", AppCompatButton.class);
    btnOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llBg is bound only as a field, with no listener. init sets its background from the stored
    // skin number.
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super, as marked, so the fields and listeners set here
   * are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // The first call clears target straight away, so any later call throws here before touching a
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields from the activity, such as a late call to init,
    // meets null views and throws NullPointerException.
    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.tvHeadPic = null;
    target.ivPic = null;
    target.tvNameTitle = null;
    target.tvName = null;
    target.tvAccountTitle = null;
    target.tvAccount = null;
    target.tvStyleTitle = null;
    target.tvStyle = null;
    target.llStyle = null;
    target.tvRecycleTitle = null;
    target.tvRecycle = null;
    target.llRecycle = null;
    target.tvYunClassTitle = null;
    target.tvYunClass = null;
    target.llYunClass = null;
    target.tvWeixingTitle = null;
    target.tvWeixing = null;
    target.llWeixing = null;
    target.tvSaharaTitle = null;
    target.tvSahara = null;
    target.llSahara = null;
    target.tvVisionTitle = null;
    target.tvVision = null;
    target.llVision = null;
    target.btnOut = null;
    target.llBg = null;

    // Each listener is detached before its field is cleared, which removes the view's reference to
    // the activity held by the anonymous listener.
    ivLeftTopBarClickView.setOnClickListener(null);
    ivLeftTopBarClickView = null;
    llStyleClickView.setOnClickListener(null);
    llStyleClickView = null;
    llRecycleClickView.setOnClickListener(null);
    llRecycleClickView = null;
    llYunClassClickView.setOnClickListener(null);
    llYunClassClickView = null;
    llWeixingClickView.setOnClickListener(null);
    llWeixingClickView = null;
    llSaharaClickView.setOnClickListener(null);
    llSaharaClickView = null;
    llVisionClickView.setOnClickListener(null);
    llVisionClickView = null;
    btnOutClickView.setOnClickListener(null);
    btnOutClickView = null;
  }
}
