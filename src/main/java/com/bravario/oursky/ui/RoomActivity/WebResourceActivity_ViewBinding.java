/*
 * Binds WebResourceActivity's title, right top-bar text, date label and WebView from the given
 * root, and sends clicks on the left top-bar button to onViewClicked, which closes the screen. The
 * fields are typed on WebResourceActivity, so the same binding fills them for a subclass. unbind
 * nulls the four fields, detaches the one listener and throws if called again.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

/**
 * Binds the web screen's title bar, date and page, and sends the back button to onViewClicked.
 * WebResourceArticleActivity is bound through this class too.
 */
public class WebResourceActivity_ViewBinding implements Unbinder {
  private WebResourceActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View ivLeftTopBarView;

  @UiThread
  public WebResourceActivity_ViewBinding(WebResourceActivity target) {
    // Looks up the views in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebResourceActivity_ViewBinding(final WebResourceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "method 'onViewClicked'");
    ivLeftTopBarView = view;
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
    WebResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so the check above rejects any later call.
    this.target = null;

    target.tvTitle = null;
    target.tvRightTopBar = null;
    target.tvDate = null;
    target.webView = null;

    ivLeftTopBarView.setOnClickListener(null);
    ivLeftTopBarView = null;
  }
}
