/*
 * Connects a MainActivityOurSky instance to its layout through ButterKnife. The two-argument
 * constructor looks up each required view by resource id and stores it in the activity's fields.
 * It also attaches debouncing click listeners to twelve containers, and every one of them forwards
 * to the activity's single onViewClicked(View) handler. The binding keeps its own references to
 * those twelve clickable views so that unbind() can later detach their listeners. unbind() may be
 * called exactly once: it nulls the activity's bound fields, then removes the listeners.
 */
package com.bravario.oursky.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;
import com.bravario.oursky.view.BottomBarMain;

public class MainActivityOurSky_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), and unbind() sets it to
   * null so that a second call can be detected and rejected.
   */
  private MainActivityOurSky target;

  /**
   * Clickable views held only for unbind(). Each is the same object stored in the matching
   * activity field. unbind() reads them after it has already nulled the activity's fields, so
   * these are the references it uses to detach listeners.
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

  /**
   * Binds against the window's decor view, so every id is searched across the whole window. The
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public MainActivityOurSky_ViewBinding(MainActivityOurSky target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run on the main thread. Every lookup is required, so an absent id or a view of the wrong
   * class throws IllegalStateException. Its message includes the quoted description, for example
   * "field 'ivMove'", which ties a layout mismatch back to the field.
   */
  @UiThread
  public MainActivityOurSky_ViewBinding(final MainActivityOurSky target, View source) {
    this.target = target;

    // Reused scratch slot: each clickable view is looked up once, then both cast into its field
    // and given a listener. This means the field and the click target are always the same object.
    View view;
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
    target.tvMove = Utils.findRequiredViewAsType(source, R.id.tv_move, "field 'tvMove'", TextView.class);
    // The description names both the field and the method, so a missing ll_btn_move reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_btn_move, "field 'llBtnMove' and method 'onViewClicked'");
    target.llBtnMove = Utils.castView(view, R.id.ll_btn_move, "field 'llBtnMove'", LinearLayout.class);
    moveBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread has
    // re-enabled clicking after the previous one, so a rapid double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Only the clicked view is passed on, so which button fired can be known only from
        // clickedView.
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
    // llResourceBottom is bound as a field only and gets no listener, unlike the ll_btn containers
    // around it.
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
    // Here the container itself is the click target, and no icon or label is bound for it. The
    // view still goes into resourceBottomInsBtnView so that unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_resource_bottom_ins, "field 'llResourceBottomIns' and method 'onViewClicked'");
    target.llResourceBottomIns = Utils.castView(view, R.id.ll_resource_bottom_ins, "field 'llResourceBottomIns'", LinearLayout.class);
    resourceBottomInsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // bottom_tab must be a BottomBarMain (or a subclass) in the layout, or the type check throws.
    target.bottomTab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottomTab'", BottomBarMain.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_edit, "field 'llBtnEdit' and method 'onViewClicked'");
    target.llBtnEdit = Utils.castView(view, R.id.ll_btn_edit, "field 'llBtnEdit'", LinearLayout.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_btn_check, "field 'llBtnCheck' and method 'onViewClicked'");
    target.llBtnCheck = Utils.castView(view, R.id.ll_btn_check, "field 'llBtnCheck'", LinearLayout.class);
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
    MainActivityOurSky target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above rejects any later call.
    this.target = null;

    // Nulls every field the constructor assigned, including view-only ones such as
    // llResourceBottom and bottomTab, so the activity stops referencing its views.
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
    target.bottomTab = null;
    target.ivEdit = null;
    target.tvEdit = null;
    target.llBtnEdit = null;
    target.ivCheck = null;
    target.tvCheck = null;
    target.llBtnCheck = null;

    // Each listener is an anonymous class that captures the final target, so a view that keeps its
    // listener keeps the activity reachable; removing the listener breaks that link. These fields
    // are non-null here because only the constructor assigns them.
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
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;
  }
}
