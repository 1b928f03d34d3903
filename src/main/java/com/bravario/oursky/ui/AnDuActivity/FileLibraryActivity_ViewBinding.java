/*
 * Connects a FileLibraryActivity to its layout views. The constructor looks up each id under a
 * root view and writes the matching field; unbind later clears the same fields.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class FileLibraryActivity_ViewBinding implements Unbinder {
    private FileLibraryActivity target;

    @UiThread
    public FileLibraryActivity_ViewBinding(FileLibraryActivity target) {
        // With no root given, the search starts at the window's decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileLibraryActivity_ViewBinding(FileLibraryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view has another type, so every id listed here must exist in the layout with that type.
        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.cbxRightTopBar = Utils.findRequiredViewAsType(source, R.id.cbx_right_top_bar, "field 'cbxRightTopBar'", AppCompatCheckBox.class);
        target.imgRightTopBar = Utils.findRequiredViewAsType(source, R.id.img_right_top_bar, "field 'imgRightTopBar'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.llResourceBottom = Utils.findRequiredViewAsType(source, R.id.ll_resource_bottom, "field 'llResourceBottom'", LinearLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileLibraryActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no references to its views.
        target.tvLeftTopBar = null;
        target.tvTitle = null;
        target.cbxRightTopBar = null;
        target.imgRightTopBar = null;
        target.toolbar = null;
        target.flContent = null;
        target.llResourceBottom = null;
        target.llBg = null;
    }
}
