/*
 * Wrappers over android.util.Log: debug uses a fixed tag, info takes the caller's tag, and treason
 * logs errors.
 */
package com.bravario.oursky.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "oursky";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void treason(String msg) {
        Log.e("treason", msg);
    }
}
