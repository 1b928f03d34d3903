/*
 * Binds the annotated view fields of PhoneBookDetailsActivity from a root view and wires its click
 * handlers; each lookup fails if its view is missing or of another type. The back button and the
 * class row call onViewClicked(View), which switches on the view id, and the right top-bar text
 * calls the no-argument onViewClicked(). unbind() reverses all of this and may run only once.
 */
package com.bravario.oursky.ui.PhonebookActivity;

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

public class PhoneBookDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which is how a second unbind is detected.
   */
  private PhoneBookDetailsActivity target;

  /**
   * The three clickable views are kept so that unbind() can detach their listeners.
   */
  private View ivLeftTopBarView;

  private View tvRightTopBarView;

  private View llClassifyView;

  @UiThread
  public PhoneBookDetailsActivity_ViewBinding(PhoneBookDetailsActivity target) {
    // The one-argument form binds against the window's decor view, so every id is searched across
    // the whole activity layout; ButterKnife.bind(activity) goes through this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBookDetailsActivity_ViewBinding(final PhoneBookDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // The description string goes into the error message if the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarView = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap does not finish the activity twice or open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    tvRightTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to the overload without a parameter, which opens the editor.
        target.onViewClicked();
      }
    });
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
    target.ivUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'ivUploadPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.rvPhonebook = Utils.findRequiredViewAsType(source, R.id.rv_phonebook, "field 'rvPhonebook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBookDetailsActivity target = this.target;
    // Guards against a second unbind once the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.includeTopBar = null;
    target.ivUploadPic = null;
    target.tvName = null;
    target.tvClassify = null;
    target.llClassify = null;
    target.llPhone = null;
    target.llBg = null;
    target.rvPhonebook = null;

    // Removing the listeners drops their references to the activity.
    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
    tvRightTopBarView.setOnClickListener(null);
    tvRightTopBarView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
  }
}
