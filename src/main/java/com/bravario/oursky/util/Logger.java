/*
 * Error and info logging through android.util.Log, under the "Logger" tag unless a tag is given.
 */
package com.bravario.oursky.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "Logger";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
