/*
 * Connects MoreFragment's annotated fields and click handlers to the views of an inflated layout,
 * and undoes that on request. The constructor looks up each view by id in the source view and
 * stores it in the fragment's field. For clickable rows it also installs a listener that forwards
 * to one of the fragment's two onViewClicked overloads. Each clickable view is kept in a private
 * field here so unbind can later remove its listener. MoreFragment creates this through
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView; unbind can succeed only
 * once per instance.
 */
package com.bravario.oursky.ui.fragment;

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

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind clears it to null, which is how a second unbind call is detected.
   */
  private MoreFragment target;

  /**
   * Views that received click listeners, held only so unbind can detach them. The fragment has no
   * field for the rl_feedback row, so that view is referenced only here.
   */
  private View ivLeftTopBarClickView;
  private View tvRightTopBarClickView;
  private View rlSaharaClickView;
  private View rlYunclassClickView;
  private View rlWeixinClickView;
  private View rlPhoneClickView;
  private View rlSetClickView;
  private View rlFeedbackClickView;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid second tap on the back button yields a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back button maps to the no-argument onViewClicked. Every other listener here passes
        // the clicked view to onViewClicked(View), which branches on its id.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tv_right_top_bar gets a listener even though the fragment's init hides it with GONE; the
    // listener can only fire once the label is shown again.
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    tvRightTopBarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.ivSahara = Utils.findRequiredViewAsType(source, R.id.iv_sahara, "field 'ivSahara'", ImageView.class);
    target.tvSahara = Utils.findRequiredViewAsType(source, R.id.tv_sahara, "field 'tvSahara'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sahara, "field 'rlSahara' and method 'onViewClicked'");
    target.rlSahara = Utils.castView(view, R.id.rl_sahara, "field 'rlSahara'", RelativeLayout.class);
    rlSaharaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYunclass = Utils.findRequiredViewAsType(source, R.id.iv_yunclass, "field 'ivYunclass'", ImageView.class);
    target.tvYunclass = Utils.findRequiredViewAsType(source, R.id.tv_yunclass, "field 'tvYunclass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yunclass, "field 'rlYunclass' and method 'onViewClicked'");
    target.rlYunclass = Utils.castView(view, R.id.rl_yunclass, "field 'rlYunclass'", RelativeLayout.class);
    rlYunclassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rlWeixin' and method 'onViewClicked'");
    target.rlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'rlWeixin'", RelativeLayout.class);
    rlWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    rlPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    // rl_feedback is looked up only for its listener, so its description names just the method and
    // no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    rlFeedbackClickView = view;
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
    MoreFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding itself no longer keeps the fragment
    // reachable.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment instance lives on, for example on a back stack. Code that touches these fields
    // after onDestroyView will see null.
    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.llBg = null;
    target.ivSahara = null;
    target.tvSahara = null;
    target.rlSahara = null;
    target.ivYunclass = null;
    target.tvYunclass = null;
    target.rlYunclass = null;
    target.ivWeixin = null;
    target.rlWeixin = null;
    target.tvWeixin = null;
    target.ivPhone = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.ivSet = null;
    target.tvSet = null;
    target.rlSet = null;
    target.tvFeedback = null;

    // The listeners are anonymous classes that capture target, so removing them breaks the path
    // from the old views back to the fragment.
    ivLeftTopBarClickView.setOnClickListener(null);
    ivLeftTopBarClickView = null;
    tvRightTopBarClickView.setOnClickListener(null);
    tvRightTopBarClickView = null;
    rlSaharaClickView.setOnClickListener(null);
    rlSaharaClickView = null;
    rlYunclassClickView.setOnClickListener(null);
    rlYunclassClickView = null;
    rlWeixinClickView.setOnClickListener(null);
    rlWeixinClickView = null;
    rlPhoneClickView.setOnClickListener(null);
    rlPhoneClickView = null;
    rlSetClickView.setOnClickListener(null);
    rlSetClickView = null;
    rlFeedbackClickView.setOnClickListener(null);
    rlFeedbackClickView = null;
  }
}
