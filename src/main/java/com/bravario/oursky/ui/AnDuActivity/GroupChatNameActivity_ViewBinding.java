/*
 * Connects a GroupChatNameActivity to its inflated layout. The constructor looks up each required
 * view by id, stores it in the activity's matching field, and routes clicks on the left image
 * button and the right text view to the activity's onViewClicked. Those two clicked views are also
 * kept here, so unbind can detach their listeners. Binding must happen after the activity's
 * content view is set, and each binding can be unbound only once.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class GroupChatNameActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and cleared by unbind; a second unbind finds it null and throws.
     */
    private GroupChatNameActivity target;

    private View ivLeftTopBarView;
    private View tvRightTopBarView;

    @UiThread
    public GroupChatNameActivity_ViewBinding(GroupChatNameActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupChatNameActivity_ViewBinding(final GroupChatNameActivity target, View source) {
        this.target = target;

        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        // Butter Knife's findRequiredView throws if no view with this id exists under source; the
        // message names the field and the method that need it.
        View view = Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
        target.ivLeftTopBar = Utils.castView(view, R.id.iv_left_top_bar, "field 'ivLeftTopBar'", AppCompatImageButton.class);
        ivLeftTopBarView = view;
        // The debouncing listener ignores extra taps that land before the current click has been
        // dispatched, so one quick double tap runs onViewClicked once.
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
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupChatNameActivity target = this.target;
        // Guards against unbinding twice; nulling target first makes any later call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTopBar = null;
        target.ivLeftTopBar = null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.imgRightTopBar = null;
        target.toolbar = null;
        target.includeTopBar = null;
        target.etName = null;

        // Listeners are removed through the views stored in this class, because the activity's
        // fields were already set to null above.
        ivLeftTopBarView.setOnClickListener(null);
        ivLeftTopBarView = null;
        tvRightTopBarView.setOnClickListener(null);
        tvRightTopBarView = null;
    }
}
