package com.bravario.oursky.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

/**
 * An AlertDialog subclass that adds nothing. Its constructors are protected, so it is created only
 * from this package or from a subclass.
 */
public class ListDialog extends AlertDialog {
    /**
     * Creates an AlertDialog with a theme inferred from the supplied {@code context}.
     * <p>
     * If the supplied {@code context} does not use one of the framework's {@code Theme.AppCompat}
     * themes, the created dialog will inherit the theme from the framework's base theme
     * closest to the {@code context} theme, i.e. {@code Theme}, {@code Theme.Light}, or
     * {@code Theme.Light.NoTitleBar}.
     *
     */
    protected ListDialog(@NonNull Context context) {
        super(context);
    }

    protected ListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * When cancelable is false, back and outside taps do not cancel the dialog. cancelListener
     * runs whenever the dialog is cancelled.
     */
    protected ListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
