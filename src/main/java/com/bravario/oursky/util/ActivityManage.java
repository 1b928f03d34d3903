package com.bravario.oursky.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ActivityManage {

    /**
     * True when an app with this package name is installed.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A companion app: launched in its own task when it is installed (NEW_TASK is needed when
     * starting another app's launcher, RESET_TASK_IF_NEEDED brings it to its launch state, and
     * CLEAR_TOP drops activities above the target), else its download page goes to whatever app
     * handles ACTION_VIEW.
     */
    public static Intent companionApp(Context context, String packageName, String downloadUrl) {
        if (!checkApkExist(context, packageName)) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
