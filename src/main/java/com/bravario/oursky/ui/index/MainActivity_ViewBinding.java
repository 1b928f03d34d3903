/*
 * Connects a MainActivity to its layout in the same way, and also binds a BottomNavigationView and
 * a CustomViewPager. The edit and check buttons are handled differently: their containers receive
 * click listeners but are not stored in any activity field, and their icons and labels are not
 * bound. As before, twelve containers forward clicks to onViewClicked(View), and the binding
 * retains those twelve views for unbind(). unbind() is allowed once and throws after that.
 */
package com.bravario.oursky.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(), which marks this binding as spent.
   */
  private MainActivity target;

  /**
   * Listener owners for unbind(). editBtnView and checkBtnView are the only references in this
   * binding to the edit and check containers, since neither is written to the activity.
   */
  private View moveBtnView;
  private View shareBtnView;
  private View deleteBtnView;
  private View renameBtnView;
  private View limitBtnView;
  private View createBtnView;
  private View postBtnView;
  private View upBtnView;
  private View shareInsBtnView;
  private View resourceBottomInsBtnView;
  private View editBtnView;
  private View checkBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main thread only. An absent id, or one that resolves to a view of another class, throws
   * IllegalStateException naming the quoted field or method. The activity is then left partly
   * bound, because earlier assignments are not undone.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // These two views never get listeners here. The viewpager id must resolve to the app's
    // CustomViewPager for the type check to pass.
    target.bottomnavigationview = Utils.findRequiredViewAsType(source, R.id.bottomnavigationview, "field 'bottomnavigationview'", BottomNavigationView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
    // One lookup serves both the field cast and the listener, so the field and the click target
    // cannot diverge.
    view = Utils.findRequiredView(source, R.id.ll_btn_move, "field 'llBtnMove' and method 'onViewClicked'");
    target.llBtnMove = Utils.castView(view, R.id.ll_btn_move, "field 'llBtnMove'", LinearLayout.class);
    moveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Which of the twelve containers fired must be worked out from clickedView alone.
        target.onViewClicked(clickedView);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_share, "field 'llBtnShare' and method 'onViewClicked'");
    target.llBtnShare = Utils.castView(view, R.id.ll_btn_share, "field 'llBtnShare'", LinearLayout.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivDelect = Utils.findRequiredViewAsType(source, R.id.iv_delect, "field 'ivDelect'", ImageView.class);
    target.tvDelect = Utils.findRequiredViewAsType(source, R.id.tv_delect, "field 'tvDelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_delect, "field 'llBtnDelect' and method 'onViewClicked'");
    target.llBtnDelect = Utils.castView(view, R.id.ll_btn_delect, "field 'llBtnDelect'", LinearLayout.class);
    deleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivRename = Utils.findRequiredViewAsType(source, R.id.iv_rename, "field 'ivRename'", ImageView.class);
    target.tvRename = Utils.findRequiredViewAsType(source, R.id.tv_rename, "field 'tvRename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_rename, "field 'llBtnRename' and method 'onViewClicked'");
    target.llBtnRename = Utils.castView(view, R.id.ll_btn_rename, "field 'llBtnRename'", LinearLayout.class);
    renameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llResourceBottom = Utils.findRequiredViewAsType(source, R.id.ll_resource_bottom, "field 'llResourceBottom'", LinearLayout.class);
    target.ivLimit = Utils.findRequiredViewAsType(source, R.id.iv_limit, "field 'ivLimit'", ImageView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_limit, "field 'llBtnLimit' and method 'onViewClicked'");
    target.llBtnLimit = Utils.castView(view, R.id.ll_btn_limit, "field 'llBtnLimit'", LinearLayout.class);
    limitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCreate = Utils.findRequiredViewAsType(source, R.id.iv_create, "field 'ivCreate'", ImageView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_create, "field 'llBtnCreate' and method 'onViewClicked'");
    target.llBtnCreate = Utils.castView(view, R.id.ll_btn_create, "field 'llBtnCreate'", LinearLayout.class);
    createBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", ImageView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_post, "field 'llBtnPost' and method 'onViewClicked'");
    target.llBtnPost = Utils.castView(view, R.id.ll_btn_post, "field 'llBtnPost'", LinearLayout.class);
    postBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_up, "field 'llBtnUp' and method 'onViewClicked'");
    target.llBtnUp = Utils.castView(view, R.id.ll_btn_up, "field 'llBtnUp'", LinearLayout.class);
    upBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivShareins = Utils.findRequiredViewAsType(source, R.id.iv_shareins, "field 'ivShareins'", ImageView.class);
    target.tvShareIns = Utils.findRequiredViewAsType(source, R.id.tv_shareIns, "field 'tvShareIns'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_shareIns, "field 'llBtnShareIns' and method 'onViewClicked'");
    target.llBtnShareIns = Utils.castView(view, R.id.ll_btn_shareIns, "field 'llBtnShareIns'", LinearLayout.class);
    shareInsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This container is both a field and a click target, with no icon or label of its own.
    view = Utils.findRequiredView(source, R.id.ll_resource_bottom_ins, "field 'llResourceBottomIns' and method 'onViewClicked'");
    target.llResourceBottomIns = Utils.castView(view, R.id.ll_resource_bottom_ins, "field 'llResourceBottomIns'", LinearLayout.class);
    resourceBottomInsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The description names only the method, because this view is needed for its click and is not
    // stored on the activity. A missing ll_btn_edit therefore fails with a message that mentions
    // onViewClicked alone.
    view = Utils.findRequiredView(source, R.id.ll_btn_edit, "method 'onViewClicked'");
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Same method-only binding as the edit container; checkBtnView is its only holder.
    view = Utils.findRequiredView(source, R.id.ll_btn_check, "method 'onViewClicked'");
    checkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // After the first unbind() the target is null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields the constructor set; the edit and check containers were never
    // assigned to the activity, so nothing of theirs is cleared here.
    target.bottomnavigationview = null;
    target.viewpager = null;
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
    target.ivLimit = null;
    target.tvLimit = null;
    target.llBtnLimit = null;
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
    target.llResourceBottomIns = null;

    // Detaching each listener drops the anonymous object that captured target, so the views no
    // longer keep the activity reachable. Nulling the activity's fields above leaves these
    // references intact, so they are still usable here.
    moveBtnView.setOnClickListener(null);
    moveBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    renameBtnView.setOnClickListener(null);
    renameBtnView = null;
    limitBtnView.setOnClickListener(null);
    limitBtnView = null;
    createBtnView.setOnClickListener(null);
    createBtnView = null;
    postBtnView.setOnClickListener(null);
    postBtnView = null;
    upBtnView.setOnClickListener(null);
    upBtnView = null;
    shareInsBtnView.setOnClickListener(null);
    shareInsBtnView = null;
    resourceBottomInsBtnView.setOnClickListener(null);
    resourceBottomInsBtnView = null;
    // For the edit and check containers, this is their only cleanup, as no activity field points
    // at them.
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
  }
}
