/*
 * Common base for the app's screens. It keeps itself as mContext and mActivity, binds ButterKnife
 * views whenever a layout is set, shows one reusable progress dialog, and holds Rx subscriptions
 * in one CompositeDisposable. onDestroy dismisses the dialog and clears the subscriptions before
 * the activity goes away.
 */
package com.bravario.oursky.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;
    private ProgressDialog mLoading;
    /**
     * Subscriptions added here end with the screen, cleared by dispose or onDestroy.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
    }

    /**
     * Binds the screen's views, so that screens which never call ButterKnife.bind get them too.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public void showLoading(String message) {
        // The dialog is created once and reused, so each call only changes its message. Touching
        // outside the dialog does not cancel it.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            mLoading.setCanceledOnTouchOutside(false);
        }
        mLoading.setMessage(message);
        mLoading.show();
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * clear disposes every held subscription but keeps the container usable, so later
     * addDisposable calls still work.
     */
    public void dispose() {
        mDisposables.clear();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and subscriptions are disposed before super.onDestroy, so no
        // dialog or pending callback outlives the screen.
        dismissLoading();
        dispose();
        super.onDestroy();
    }
}
