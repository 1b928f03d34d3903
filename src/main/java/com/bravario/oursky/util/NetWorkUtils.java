/*
 * Checks connectivity through the application instance, so callers need no Context of their own.
 */
package com.bravario.oursky.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bravario.oursky.App;

public class NetWorkUtils {

    /**
     * 网络是否可用
     */
    public static boolean isNetworkOk() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
