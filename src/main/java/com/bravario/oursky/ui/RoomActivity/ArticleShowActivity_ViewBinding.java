/*
 * Binds ArticleShowActivity's view fields to views found by id under a source view. It wires the
 * back button and the right-hand text action to the activity's onViewClicked. Construction needs
 * the layout to be inflated, because a missing id makes the lookup fail. unbind reverses the
 * binding once, nulling every field and removing both listeners.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.xrichtext.RichTextView;

/**
 * The target reference and the two listened-to views are kept so unbind can clear them; a null
 * target afterwards means the binding has already been released.
 */
public class ArticleShowActivity_ViewBinding implements Unbinder {
  private ArticleShowActivity target;

  private View ivLeftTopBarView;

  private View tvRightTopBarView;

  /**
   * Starts the lookups at the window's decor view, so every view in the content layout is
   * reachable.
   */
  @UiThread
  public ArticleShowActivity_ViewBinding(ArticleShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleShowActivity_ViewBinding(final ArticleShowActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    // The view is looked up untyped first so the same instance can fill the field and also receive
    // the listener; the description string appears in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarView = view;
    // The debouncing listener ignores a repeat click that comes before the earlier one has been
    // handled, so the activity sees one click per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // On this screen the right-hand text is the clickable action, matching the ids in the
    // activity's @OnClick; the right-hand image is bound below with no listener.
    view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
    target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    tvRightTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fabNote = Utils.findRequiredViewAsType(source, R.id.fab_note, "field 'fabNote'", FloatingActionButton.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.tvNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'tvNoteTime'", TextView.class);
    target.tvNoteGroup = Utils.findRequiredViewAsType(source, R.id.tv_note_group, "field 'tvNoteGroup'", TextView.class);
    target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvNoteContent'", RichTextView.class);
    target.contentNote = Utils.findRequiredViewAsType(source, R.id.content_note, "field 'contentNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleShowActivity target = this.target;
    // A second unbind stops here with an exception instead of clearing views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTopBar = null;
    target.ivLeftTopBar = null;
    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.imgRightTopBar = null;
    target.toolbar = null;
    target.fabNote = null;
    target.tvNoteTitle = null;
    target.tvNoteTime = null;
    target.tvNoteGroup = null;
    target.tvNoteContent = null;
    target.contentNote = null;

    // The listeners are detached through the stored views, because the matching target fields were
    // set to null just above.
    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
    tvRightTopBarView.setOnClickListener(null);
    tvRightTopBarView = null;
  }
}
