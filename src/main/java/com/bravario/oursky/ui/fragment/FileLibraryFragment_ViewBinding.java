/*
 * Connects FileLibraryFragment's three @BindView fields to their views. The constructor looks up
 * each id in the given root view, and ButterKnife fails if a view is missing or of another type;
 * unbind sets the fields back to null.
 */
package com.bravario.oursky.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class FileLibraryFragment_ViewBinding implements Unbinder {
    private FileLibraryFragment target;

    @UiThread
    public FileLibraryFragment_ViewBinding(FileLibraryFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.mRefresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileLibraryFragment target = this.target;
        // target is nulled after the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.llBg = null;
    }
}
