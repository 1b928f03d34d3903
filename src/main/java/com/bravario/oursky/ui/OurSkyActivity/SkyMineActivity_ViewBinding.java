/*
 * Connects SkyMineActivity's layout to its @BindView fields and sends clicks on the back icon and
 * the right bar text to onViewClicked. unbind undoes every field assignment and listener.
 * ButterKnife.bind in the activity creates this after setContentView, so every id looked up must
 * already be in the inflated layout.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class SkyMineActivity_ViewBinding implements Unbinder {
    private SkyMineActivity target;

    private View ivLeftTopBarView;
    private View tvRightTopBarView;

    @UiThread
    public SkyMineActivity_ViewBinding(SkyMineActivity target) {
        // Searches from the window's decor view. Each findRequired lookup throws
        // IllegalStateException naming the field if its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkyMineActivity_ViewBinding(final SkyMineActivity target, View source) {
        this.target = target;

        View view;
        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        // This view is needed both as a field and as a click source. So it is found once, cast,
        // and kept so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
        target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
        ivLeftTopBarView = view;
        // The debouncing listener ignores further clicks until the main thread handles a posted
        // reset, so a rapid double tap calls onViewClicked only once.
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
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkyMineActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null is what makes the null check in SkyMineActivity.setRefreshing
        // matter for a runnable still queued after unbind.
        target.tvLeftTopBar = null;
        target.ivLeftTopBar = null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.imgRightTopBar = null;
        target.toolbar = null;
        target.includeTopBar = null;
        target.mRecycler = null;
        target.mRefresh = null;
        target.llBg = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        ivLeftTopBarView.setOnClickListener(null);
        ivLeftTopBarView = null;
        tvRightTopBarView.setOnClickListener(null);
        tvRightTopBarView = null;

    }
}
