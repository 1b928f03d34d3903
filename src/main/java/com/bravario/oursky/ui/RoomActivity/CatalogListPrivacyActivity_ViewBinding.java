/*
 * Connects CatalogListPrivacyActivity's view fields to the views of its layout and releases them
 * again. The single-argument constructor searches from the activity's decor view, while the
 * two-argument one searches from a given root. Each id is resolved and cast to the field's type,
 * so the layout must provide every listed id with a matching view class. unbind clears every field
 * and can succeed only once per binding object.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class CatalogListPrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private CatalogListPrivacyActivity target;

  @UiThread
  public CatalogListPrivacyActivity_ViewBinding(CatalogListPrivacyActivity target) {
    // Searching from the decor view covers the whole window, including every view inflated from
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogListPrivacyActivity_ViewBinding(CatalogListPrivacyActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw with the quoted
    // field name, so renaming or retyping any of these ids in the layout breaks the activity's
    // startup.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbxRightTopBar = Utils.findRequiredViewAsType(source, R.id.cbx_right_top_bar, "field 'cbxRightTopBar'", AppCompatCheckBox.class);
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.llResourceBottom = Utils.findRequiredViewAsType(source, R.id.ll_resource_bottom, "field 'llResourceBottom'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_create, "field 'ivCreate'", ImageView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    target.llBtnCreate = Utils.findRequiredViewAsType(source, R.id.ll_btn_create, "field 'llBtnCreate'", LinearLayout.class);
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", ImageView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.llBtnPost = Utils.findRequiredViewAsType(source, R.id.ll_btn_post, "field 'llBtnPost'", LinearLayout.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.llBtnUp = Utils.findRequiredViewAsType(source, R.id.ll_btn_up, "field 'llBtnUp'", LinearLayout.class);
    target.ivShareins = Utils.findRequiredViewAsType(source, R.id.iv_shareins, "field 'ivShareins'", ImageView.class);
    target.tvShareIns = Utils.findRequiredViewAsType(source, R.id.tv_shareIns, "field 'tvShareIns'", TextView.class);
    target.llBtnShareIns = Utils.findRequiredViewAsType(source, R.id.ll_btn_shareIns, "field 'llBtnShareIns'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogListPrivacyActivity target = this.target;
    // Guards against a double unbind: the second call sees null here and throws instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference goes first so any later call trips the guard; the local variable
    // keeps the activity reachable for the lines below.
    this.target = null;

    // Each field is nulled so the activity no longer holds its views, which can then be collected
    // even if the activity object lives on.
    target.tvLeftTopBar = null;
    target.tvTitle = null;
    target.cbxRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.flContent = null;
    target.llResourceBottom = null;
    target.llBg = null;
    target.ivCreate = null;
    target.tvCreate = null;
    target.llBtnCreate = null;
    target.ivPost = null;
    target.tvPost = null;
    target.llBtnPost = null;
    target.ivUp = null;
    target.tvUp = null;
    target.llBtnUp = null;
    target.ivShareins = null;
    target.tvShareIns = null;
    target.llBtnShareIns = null;
  }
}
