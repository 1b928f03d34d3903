/*
 * Binds the one-to-one chat screen's eighteen view fields to its layout, the same set as the group
 * screen. Only three views get click listeners here: img_more_top_bar is bound to its field
 * without one, so this class never routes its clicks to onViewClicked. unbind nulls every field,
 * removes the three listeners and refuses a second call.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.RecordButton;
import com.bravario.oursky.view.StateButton;
import com.bravario.oursky.view.faceview.FaceView;

/**
 * Binds ChatMessagesActivity's views and sends clicks on btn_send, img_right_top_bar, iv_left_top_bar to onViewClicked.
 */
public class ChatMessagesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a repeat call can be detected.
   */
  private ChatMessagesActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on each view.
   */
  private View imgRightTopBarView;
  private View ivLeftTopBarView;
  private View btnSendView;

  @UiThread
  public ChatMessagesActivity_ViewBinding(ChatMessagesActivity target) {
    // The root defaults to the window's decor view, so the layout must already be inflated into
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMessagesActivity_ViewBinding(final ChatMessagesActivity target, View source) {
    this.target = target;

    View view;
    // Bound for field access only, with no listener attached.
    target.imgMoreTopBar = Utils.findRequiredViewAsType(source, R.id.img_more_top_bar, "field 'imgMoreTopBar'", ImageView.class);
    // Fetched as a plain View so the same reference becomes both the field and the holder of the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_right_top_bar, "field 'imgRightTopBar' and method 'onViewClicked'");
    target.imgRightTopBar = Utils.castView(view, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
    imgRightTopBarView = view;
    // The clicked view is passed through so that onViewClicked can switch on its id; rapid repeat
    // clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
    target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
    ivLeftTopBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvChatList = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rvChatList'", RecyclerView.class);
    target.swipeChat = Utils.findRequiredViewAsType(source, R.id.swipe_chat, "field 'swipeChat'", SwipeRefreshLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    // castView throws if btn_send is not a StateButton.
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", StateButton.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.ivEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'ivEmo'", ImageView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", RecordButton.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    // A missing id among these views stops binding with an exception that names the field.
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", FaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessagesActivity target = this.target;
    // A second unbind throws here before it can touch any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMoreTopBar = null;
    target.imgRightTopBar = null;
    target.ivLeftTopBar = null;
    target.tvLeftTopBar = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.rvChatList = null;
    target.swipeChat = null;
    target.etContent = null;
    target.btnSend = null;
    target.ivAdd = null;
    target.ivEmo = null;
    target.ivAudio = null;
    target.btnAudio = null;
    target.bottomLayout = null;
    target.llBg = null;
    target.llContent = null;
    target.faceView = null;

    // img_more_top_bar has no listener to remove, so only three are cleared.
    imgRightTopBarView.setOnClickListener(null);
    imgRightTopBarView = null;
    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
