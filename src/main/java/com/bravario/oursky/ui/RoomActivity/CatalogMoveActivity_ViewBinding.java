/*
 * Connects CatalogMoveActivity's annotated fields to views looked up by id, and routes clicks on
 * the right top bar text, cancel button and move button to onViewClicked. The three clickable
 * views are also kept in their own fields so unbind can remove their listeners. unbind clears
 * every bound field and listener, and the cleared target makes a second call throw.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class CatalogMoveActivity_ViewBinding implements Unbinder {
    private CatalogMoveActivity target;

    private View viewRightTopBar;
    private View viewCancel;
    private View viewMove;

    @UiThread
    public CatalogMoveActivity_ViewBinding(CatalogMoveActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must already have
        // run, as it does before ButterKnife.bind in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CatalogMoveActivity_ViewBinding(final CatalogMoveActivity target, View source) {
        this.target = target;

        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // The required-view lookup throws if the id is absent from the layout; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
        target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
        viewRightTopBar = view;
        // The debouncing listener collapses rapid repeated taps into one, so one quick double tap
        // on move sends a single request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_move, "field 'btnMove' and method 'onViewClicked'");
        target.btnMove = Utils.castView(view, R.id.btn_move, "field 'btnMove'", AppCompatButton.class);
        viewMove = view;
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
        CatalogMoveActivity target = this.target;
        // Clearing target first makes this method usable only once; a second call fails here
        // before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTopBar = null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.toolbar = null;
        target.mRecycler = null;
        target.llBg = null;
        target.btnCancel = null;
        target.btnMove = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        viewRightTopBar.setOnClickListener(null);
        viewRightTopBar = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewMove.setOnClickListener(null);
        viewMove = null;
    }
}
