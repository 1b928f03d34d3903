/*
 * Binds the department details screen of DepartmentDetailsActivity. The bound views are the top
 * bar pieces, three recycler views, a name and three text labels, a background layout, two plain
 * views and a rename button, each looked up as a required view in the given root. Only the left
 * top-bar button gets a click handler, and it calls the activity's onViewClicked with no argument.
 * unbind nulls every field it set and detaches that one listener; calling it twice throws.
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

/**
 * Each field of the target that the constructor sets is set back to null in unbind, so a field
 * added to one must be added to the other.
 */
public class DepartmentDetailsActivity_ViewBinding implements Unbinder {
    private DepartmentDetailsActivity target;

    /**
     * Holds the left top-bar button view so unbind can remove its click listener.
     */
    private View view7f09010e;

    @UiThread
    public DepartmentDetailsActivity_ViewBinding(DepartmentDetailsActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepartmentDetailsActivity_ViewBinding(final DepartmentDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        // This view serves as both a field and a click target, so it is found once and then cast
        // to AppCompatImageButton; the description names both uses for the error message if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
        target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
        view7f09010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on, because the activity's handler takes no
                // argument.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvRightTopBar = Utils.findRequiredViewAsType(source, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
        target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
        target.rvDepartment = Utils.findRequiredViewAsType(source, R.id.rv_department, "field 'rvDepartment'", RecyclerView.class);
        target.rvTeamLeader = Utils.findRequiredViewAsType(source, R.id.rv_team_leader, "field 'rvTeamLeader'", RecyclerView.class);
        target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        // vwOne and vwTwo are bound as plain View with no type check.
        target.vwOne = Utils.findRequiredView(source, R.id.vw_one, "field 'vwOne'");
        target.btnRename = Utils.findRequiredViewAsType(source, R.id.btn_rename, "field 'btnRename'", ImageButton.class);
        target.vwTwo = Utils.findRequiredView(source, R.id.vw_two, "field 'vwTwo'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DepartmentDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTopBar = null;
        target.ivLeftTopBar = null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.imgRightTopBar = null;
        target.toolbar = null;
        target.includeTopBar = null;
        target.rvDepartment = null;
        target.rvTeamLeader = null;
        target.rvMember = null;
        target.tvName = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.llBg = null;
        target.vwOne = null;
        target.btnRename = null;
        target.vwTwo = null;

        // Clearing the listener drops the anonymous handler that holds the activity before the
        // stored view reference is released.
        view7f09010e.setOnClickListener(null);
        view7f09010e = null;
    }
}
