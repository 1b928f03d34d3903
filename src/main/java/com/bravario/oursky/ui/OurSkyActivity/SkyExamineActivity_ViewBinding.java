/*
 * Binds SkyExamineActivity's seven view fields from its layout and sends clicks on the back arrow
 * to the activity's onClick method. A missing id or wrong view type fails the lookup with a
 * message naming the field or method. unbind clears the fields, detaches the listener and may run
 * only once.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class SkyExamineActivity_ViewBinding implements Unbinder {
    private SkyExamineActivity target;

    /**
     * The back arrow has no field in the activity, so this is the only reference unbind can use to
     * detach its listener.
     */
    private View view2131296513;

    @UiThread
    public SkyExamineActivity_ViewBinding(SkyExamineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkyExamineActivity_ViewBinding(final SkyExamineActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_count_total = Utils.findRequiredViewAsType(source, R.id.tv_count_total, "field 'tv_count_total'", TextView.class);
        target.tv_count_today = Utils.findRequiredViewAsType(source, R.id.tv_count_today, "field 'tv_count_today'", TextView.class);
        target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", ListView.class);
        // The message names only the method because the back arrow is bound for its click alone.
        view =Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131296513=view;
        // Wrapped in ButterKnife's debouncing listener, which drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SkyExamineActivity target = this.target;
        // A second call throws because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_score = null;
        target.tv_count_total = null;
        target.tv_count_today = null;
        target.lv_menu = null;

        view2131296513.setOnClickListener(null);
        view2131296513=null;
    }
}
