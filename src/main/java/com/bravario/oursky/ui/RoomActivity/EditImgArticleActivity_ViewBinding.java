/*
 * Binds EditImgArticleActivity's annotated view fields from a root view and routes clicks on three
 * views to its onViewClicked. The constructor looks each view up by id, casts it to the field's
 * type and stores the three clickable views in its own fields. unbind nulls every target field,
 * detaches the three listeners and marks itself cleared, so it may run only once.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.faceview.FaceViewArticle;
import com.bravario.oursky.view.xrichtext.RichTextEditor;

public class EditImgArticleActivity_ViewBinding implements Unbinder {
  private EditImgArticleActivity target;

  /**
   * The three clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view7f09010e;

  private View view7f0902c1;

  private View view7f09002d;

  @UiThread
  public EditImgArticleActivity_ViewBinding(EditImgArticleActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // layout must already be set, which onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditImgArticleActivity_ViewBinding(final EditImgArticleActivity target, View source) {
    this.target = target;

    View view;
    // A required view absent from the layout makes Butter Knife throw an IllegalStateException
    // naming the field, rather than leaving it null.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view7f09010e = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after an earlier one, which
    // keeps a double tap on the submit button from sending two edit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.articlePublishEtContent = Utils.findRequiredViewAsType(source, R.id.articlePublish_etContent, "field 'articlePublishEtContent'", EditText.class);
    target.etNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'etNewContent'", RichTextEditor.class);
    view = Utils.findRequiredView(source, R.id.articlePublish_ivAddImage, "field 'articlePublishIvAddImage' and method 'onViewClicked'");
    target.articlePublishIvAddImage = Utils.castView(view, R.id.articlePublish_ivAddImage, "field 'articlePublishIvAddImage'", ImageView.class);
    view7f09002d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.articlePublishIvAddFace = Utils.findRequiredViewAsType(source, R.id.articlePublish_ivAddFace, "field 'articlePublishIvAddFace'", ImageView.class);
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", FaceViewArticle.class);
    target.articlePublishLlBottom = Utils.findRequiredViewAsType(source, R.id.articlePublish_llBottom, "field 'articlePublishLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditImgArticleActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.articlePublishEtContent = null;
    target.etNewContent = null;
    target.articlePublishIvAddImage = null;
    target.articlePublishIvAddFace = null;
    target.faceView = null;
    target.articlePublishLlBottom = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so these views
    // no longer reference it.
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f09002d.setOnClickListener(null);
    view7f09002d = null;
  }
}
