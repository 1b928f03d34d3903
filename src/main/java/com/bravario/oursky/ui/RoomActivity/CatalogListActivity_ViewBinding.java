/*
 * Connects CatalogListActivity's view fields to the views in its layout, and releases them again.
 * One constructor takes the activity and searches from its window's decor view; the other accepts
 * any root view. Each field is looked up by id and cast to its declared type, so the layout must
 * contain every listed id with a matching view class. unbind nulls all of the fields and may be
 * called only once per binding object.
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

public class CatalogListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks this binding as already
   * released.
   */
  private CatalogListActivity target;

  @UiThread
  public CatalogListActivity_ViewBinding(CatalogListActivity target) {
    // The decor view is the root of the window's view tree, so every id inflated through
    // setContentView can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogListActivity_ViewBinding(CatalogListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // of another class. A layout edit that drops or retypes any of these ids therefore fails as
    // soon as the activity binds.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.cbxRightTopBar = Utils.findRequiredViewAsType(source, R.id.cbx_right_top_bar, "field 'cbxRightTopBar'", AppCompatCheckBox.class);
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
    target.llBtnMove = Utils.findRequiredViewAsType(source, R.id.ll_btn_move, "field 'llBtnMove'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llBtnShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_share, "field 'llBtnShare'", LinearLayout.class);
    target.ivDelect = Utils.findRequiredViewAsType(source, R.id.iv_delect, "field 'ivDelect'", ImageView.class);
    target.tvDelect = Utils.findRequiredViewAsType(source, R.id.tv_delect, "field 'tvDelect'", TextView.class);
    target.llBtnDelect = Utils.findRequiredViewAsType(source, R.id.ll_btn_delect, "field 'llBtnDelect'", LinearLayout.class);
    target.ivRename = Utils.findRequiredViewAsType(source, R.id.iv_rename, "field 'ivRename'", ImageView.class);
    target.tvRename = Utils.findRequiredViewAsType(source, R.id.tv_rename, "field 'tvRename'", TextView.class);
    target.llBtnRename = Utils.findRequiredViewAsType(source, R.id.ll_btn_rename, "field 'llBtnRename'", LinearLayout.class);
    target.llResourceBottom = Utils.findRequiredViewAsType(source, R.id.ll_resource_bottom, "field 'llResourceBottom'", LinearLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogListActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binding's reference first makes the guard above trip on any later call; the
    // local copy keeps the activity reachable for the nulling below.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they can be collected
    // even while the activity object is still referenced.
    target.tvLeftTopBar = null;
    target.tvTitle = null;
    target.cbxRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.flContent = null;
    target.ivMove = null;
    target.tvMove = null;
    target.llBtnMove = null;
    target.ivShare = null;
    target.tvShare = null;
    target.llBtnShare = null;
    target.ivDelect = null;
    target.tvDelect = null;
    target.llBtnDelect = null;
    target.ivRename = null;
    target.tvRename = null;
    target.llBtnRename = null;
    target.llResourceBottom = null;
    target.llBg = null;
  }
}
