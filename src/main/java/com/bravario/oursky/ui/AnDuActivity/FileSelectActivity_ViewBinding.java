/*
 * Connects a FileSelectActivity to its layout views, including btnConfirm. The constructor looks
 * up each id under a root view and assigns the matching field; unbind clears them again.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravario.oursky.R;

public class FileSelectActivity_ViewBinding implements Unbinder {
    private FileSelectActivity target;

    @UiThread
    public FileSelectActivity_ViewBinding(FileSelectActivity target) {
        // Uses the window's decor view as the search root, which only holds the layout once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileSelectActivity_ViewBinding(FileSelectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another type, so activity_file_select must contain every id listed here with that
        // type.
        target.tvLeftTopBar = Utils.findRequiredViewAsType(source, R.id.tv_left_top_bar, "field 'tvLeftTopBar'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.cbxRightTopBar = Utils.findRequiredViewAsType(source, R.id.cbx_right_top_bar, "field 'cbxRightTopBar'", AppCompatCheckBox.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
        target.llResourceBottom = Utils.findRequiredViewAsType(source, R.id.ll_resource_bottom, "field 'llResourceBottom'", LinearLayout.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileSelectActivity target = this.target;
        // Nulling target before the fields turns a second unbind into this exception instead of a
        // repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference the activity holds.
        target.tvLeftTopBar = null;
        target.tvTitle = null;
        target.cbxRightTopBar = null;
        target.toolbar = null;
        target.flContent = null;
        target.btnConfirm = null;
        target.llResourceBottom = null;
        target.llBg = null;
    }
}
