/*
 * Wires the views of a SelectBackgroundsActivity layout into the activity's fields and routes
 * clicks on two of them to its onViewClicked method. Each required lookup throws with a message
 * naming the field if the id is missing or the view has the wrong type. Binding happens in a
 * constructor; unbind then clears every field and detaches both listeners, and may be called only
 * once.
 */
package com.bravario.oursky.ui.MineActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class SelectBackgroundsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private SelectBackgroundsActivity target;

    /**
     * Kept so unbind can remove the click listener from the exact view it was set on, even after
     * the activity's field has been cleared.
     */
    private View view2131296526;
    private View view2131296961;

    @UiThread
    public SelectBackgroundsActivity_ViewBinding(SelectBackgroundsActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBackgroundsActivity_ViewBinding(final SelectBackgroundsActivity target, View source) {
        this.target = target;

        View view;
        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        // Looked up as a plain View first because the same view is both cast into a field and
        // given a listener; the message names both uses so a failed lookup reports each of them.
        view =Utils.findRequiredView(source, R.id.iv_left_top_bar, "field 'ivLeftTopBar' and method 'onViewClicked'");
        target.ivLeftTopBar=Utils.castView(view,R.id.iv_left_top_bar,"field 'ivLeftTopBar'",AppCompatImageButton.class);
        view2131296526=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Shares onViewClicked with the left button, so the activity must tell the two apart by
        // the clicked view's id.
        view=Utils.findRequiredView(source,R.id.tv_right_top_bar,"field 'tvRightTopBar' and method 'onViewClicked'");
        target.tvRightTopBar=Utils.castView(view,R.id.tv_right_top_bar,"field 'tvRightTopBar'",TextView.class);
        view2131296961=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.includeTopBar = Utils.findRequiredViewAsType(source, R.id.include_top_bar, "field 'includeTopBar'", FrameLayout.class);
        target.myRecycle = Utils.findRequiredViewAsType(source, R.id.my_recycle, "field 'myRecycle'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectBackgroundsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftTopBar = null;
        target.ivLeftTopBar=null;
        target.tvTitle = null;
        target.tvRightTopBar = null;
        target.imgRightTopBar = null;
        target.toolbar = null;
        target.includeTopBar = null;
        target.myRecycle = null;

        // Removing the listeners drops the anonymous objects that capture target, so these views
        // no longer reference the activity.
        view2131296526.setOnClickListener(null);
        view2131296526=null;
        view2131296961.setOnClickListener(null);
        view2131296961=null;
    }
}
