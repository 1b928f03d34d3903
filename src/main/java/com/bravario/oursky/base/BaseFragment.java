/*
 * Base for fragments that build their view in initView and load data in initData, both called from
 * onCreateView. Its helper methods pass loading and toast calls on to the host when the host is a
 * BaseActivity.
 */
package com.bravario.oursky.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData runs while onCreateView is still running. getView() is not set yet at that
        // point, so initData must use the returned view or fields set in initView.
        View view = initView(inflater, container, savedInstanceState);
        initData();
        return view;
    }

    public void showLoading(String message) {
        // When the fragment is detached, getActivity is null and instanceof is false, so each
        // helper silently does nothing, as it also does under any other activity type.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(message);
        }
    }

    public void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    public void showToast(String message) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(message);
        }
    }
}
