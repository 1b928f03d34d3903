/*
 * Adds a spinner progress dialog to the JSON callback. The dialog is shown when a request starts
 * and dismissed when it finishes.
 */
package com.bravario.oursky.callbck;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.request.base.Request;

/**
 * 描    述：带进度框实现的回调
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {


    private ProgressDialog dialog;

    /**
     * The dialog has no title and ignores outside touches, so the user cannot dismiss it by
     * tapping around it.
     */
    private void initDialog(Activity activity) {
        this.dialog = new ProgressDialog(activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.dialog.setMessage("请求网络中...");

    }

    public DialogCallback(Activity activity) {
        initDialog(activity);
    }

    /**
     * This does not call super.onStart, so the parent's URL logging and its added header and
     * params are skipped for requests using this callback.
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
