/*
 * Connects a GroupMemberActivity to its inflated layout. The constructor finds each required view
 * by id, including the member RecyclerView and the background layout, and assigns it to the
 * activity's field. It also routes clicks on the left image button and the right text view to
 * onViewClicked, which closes the screen or starts the removal. unbind reverses all of this once
 * and throws on a second call.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class GroupMemberActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to detect repeated
     * calls.
     */
    private GroupMemberActivity target;

    /**
     * The two clickable views are kept separately so their listeners can still be removed after
     * the activity's fields are nulled.
     */
    private View ivLeftTopBarView;
    private View tvRightTopBarView;

    @UiThread
    public GroupMemberActivity_ViewBinding(GroupMemberActivity target) {
        // Searches from the decor view, so setContentView must already have run; ButterKnife.bind
        // is called right after it in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupMemberActivity_ViewBinding(final GroupMemberActivity target, View source) {
        this.target = target;

        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        // This view serves both the ivLeftTopBar field and the click handler; the error text names
        // both if the id is absent.
        View view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
        target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
        ivLeftTopBarView = view;
        // The debouncing listener drops taps that arrive before the previous click has been
        // dispatched, so a double tap does not finish the activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_top_bar, "field 'tvRightTopBar' and method 'onViewClicked'");
        target.tvRightTopBar = Utils.castView(view, R.id.tv_right_top_bar, "field 'tvRightTopBar'", TextView.class);
        tvRightTopBarView = view;
        // The same handler receives this click; onViewClicked tells the buttons apart by view id
        // and calls the removal request for this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberActivity target = this.target;
        // Fails if called again after the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTopBar = null;
        target.ivLeftTopBar = null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.imgRightTopBar = null;
        target.toolbar = null;
        target.includeTopBar = null;
        target.mRecycler = null;
        target.llBg = null;

        // Detaching the listeners stops clicks from reaching the activity after unbind.
        ivLeftTopBarView.setOnClickListener(null);
        ivLeftTopBarView = null;
        tvRightTopBarView.setOnClickListener(null);
        tvRightTopBarView = null;
    }
}
