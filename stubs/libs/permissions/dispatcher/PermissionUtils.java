// Stand-in for PermissionsDispatcher's PermissionUtils: runtime permission checks for the dispatchers.
package permissions.dispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) return false;
        for (int r : grantResults) if (r != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Checks each name as is; the library counts a permission newer than the device's SDK as
        // granted.
        for (String p : permissions)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String p : permissions) if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) return true;
        return false;
    }
}
