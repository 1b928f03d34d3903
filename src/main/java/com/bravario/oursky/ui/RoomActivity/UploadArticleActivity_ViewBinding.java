/*
 * Binds UploadArticleActivity's views and click handling. The constructor finds each view by id
 * and stores it in the activity's matching field. For the four buttons it also adds a debouncing
 * listener that forwards to onViewClicked. Those four views are kept here so that unbind, after
 * clearing the activity's fields, can detach their listeners; unbind may run only once.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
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

/**
 * Bound activity, set until unbind; null afterwards marks the bindings as cleared.
 */
public class UploadArticleActivity_ViewBinding implements Unbinder {
  private UploadArticleActivity target;

  /**
   * This field and the three below each keep a clickable view so unbind can remove its listener.
   */
  private View view2131296526;

  private View view2131296961;

  private View view2131296301;

  private View view2131296300;

  @UiThread
  public UploadArticleActivity_ViewBinding(UploadArticleActivity target) {
    // Binds against the window's decor view, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadArticleActivity_ViewBinding(final UploadArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type, so a layout mismatch fails at bind time.
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // For clickable views, lookup and cast are separate steps so the same View can be both stored
    // in the activity and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    view2131296526 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run,
    // which guards against repeated quick taps reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    view2131296961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.articlePublishEtTitle = Utils.findRequiredViewAsType(source, R.id.articlePublish_etTitle, "field 'articlePublishEtTitle'", AppCompatEditText.class);
    target.articlePublishEtContent = Utils.findRequiredViewAsType(source, R.id.articlePublish_etContent, "field 'articlePublishEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.articlePublish_ivAddImage, "field 'articlePublishIvAddImage' and method 'onViewClicked'");
    target.articlePublishIvAddImage = Utils.castView(view, R.id.articlePublish_ivAddImage, "field 'articlePublishIvAddImage'", ImageView.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.articlePublish_ivAddFace, "field 'articlePublishIvAddFace' and method 'onViewClicked'");
    target.articlePublishIvAddFace = Utils.castView(view, R.id.articlePublish_ivAddFace, "field 'articlePublishIvAddFace'", ImageView.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", FaceViewArticle.class);
    target.articlePublishLlBottom = Utils.findRequiredViewAsType(source, R.id.articlePublish_llBottom, "field 'articlePublishLlBottom'", LinearLayout.class);
    target.etNewContent = Utils.findRequiredViewAsType(source, R.id.et_new_content, "field 'etNewContent'", RichTextEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadArticleActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer references its views.
    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.articlePublishEtTitle = null;
    target.articlePublishEtContent = null;
    target.articlePublishIvAddImage = null;
    target.articlePublishIvAddFace = null;
    target.faceView = null;
    target.articlePublishLlBottom = null;
    target.etNewContent = null;

    // Removing the listeners drops their references to the activity.
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296961.setOnClickListener(null);
    view2131296961 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
  }
}
