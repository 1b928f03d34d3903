package com.bravario.oursky.util;

import android.content.Context;

/**
 * Single values read from the app's shared preferences (the file SharedPreUtils uses).
 */
public class PreferencesUtils {

    private static final String APP_SHAREDPRE = "SHARED_APPLICATION";

    public static int getSharePreInt(Context context, String key) {
        return context.getSharedPreferences(APP_SHAREDPRE, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static String getSharePreStr(Context context, String key) {
        return context.getSharedPreferences(APP_SHAREDPRE, Context.MODE_PRIVATE).getString(key, "");
    }
}
