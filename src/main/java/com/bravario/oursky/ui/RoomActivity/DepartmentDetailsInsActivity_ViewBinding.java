/*
 * Wires DepartmentDetailsInsActivity's view fields to the views of its window and routes clicks on
 * three of those views to the activity's onViewClicked. The two-argument constructor looks up each
 * view by id under a root view, casts it, and stores it in the activity. The one-argument form
 * passes the window's decor view as that root. The three clicked views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind may run only once,
 * and afterwards every bound field of the activity is null.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class DepartmentDetailsInsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private DepartmentDetailsInsActivity target;

    /**
     * Clicked views, kept only so unbind can remove their listeners. Each is assigned in the
     * constructor as soon as its view is found.
     */
    private View view7f09010e;
    private View view7f0900ea;
    private View view7f090060;

    @UiThread
    public DepartmentDetailsInsActivity_ViewBinding(DepartmentDetailsInsActivity target) {
        // Searching from the decor view resolves the ids across the whole window content, so the
        // activity's layout must already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepartmentDetailsInsActivity_ViewBinding(final DepartmentDetailsInsActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a typed field and a click listener: the view is
        // found once untyped, then cast for the field and kept raw for the listener.
        View view;
        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent from the layout, so a missing view fails at bind time rather than later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
        // castView fails in the same way if the found view is not an AppCompatImageButton.
        target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
        view7f09010e = view;
        // All three listeners call the same handler, so the activity must tell the sources apart
        // by the id of the view passed in. The debouncing listener drops a click that arrives
        // while an earlier click on any bound view is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_right_top_bar, "field 'imgRightTopBar' and method 'onViewClicked'");
        target.imgRightTopBar = Utils.castView(view, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RecyclerView.class);
        target.rvTeamLeader = Utils.findRequiredViewAsType(source, R.id.rv_team_leader, "field 'rvTeamLeader'", RecyclerView.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        // vwOne and vwTwo are plain View fields, so no type check or cast is applied to them.
        target.vwOne = Utils.findRequiredView(source, R.id.vw_one, "field 'vwOne'");
        target.vwTwo = Utils.findRequiredView(source, R.id.vw_two, "field 'vwTwo'");
        view = Utils.findRequiredView(source, R.id.btn_rename, "field 'btnRename' and method 'onViewClicked'");
        target.btnRename = Utils.castView(view, R.id.btn_rename, "field 'btnRename'", ImageButton.class);
        view7f090060 = view;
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
        DepartmentDetailsInsActivity target = this.target;
        // this.target is cleared before the fields are nulled, so any repeated call reaches this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTopBar = null;
        target.ivLeftTopBar = null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.imgRightTopBar = null;
        target.toolbar = null;
        target.includeTopBar = null;
        target.tvName = null;
        target.rvDepartment = null;
        target.rvTeamLeader = null;
        target.rvMember = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.llBg = null;
        target.vwOne = null;
        target.vwTwo = null;
        target.btnRename = null;

        // Each anonymous listener captured the activity, so removing them releases the views'
        // references to it.
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
        view7f090060.setOnClickListener(null);
        view7f090060 = null;
    }
}
