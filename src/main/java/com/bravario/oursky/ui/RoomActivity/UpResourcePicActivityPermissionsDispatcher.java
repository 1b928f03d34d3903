/*
 * Guards UpResourcePicActivity.openPhoto behind the camera, read-storage and write-storage
 * permissions. When all are held it calls openPhoto at once; otherwise it requests them under code
 * 14 and, when the activity passes the result back, calls openPhoto only if every one was granted.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UpResourcePicActivityPermissionsDispatcher {
  private static final int REQUEST_OPENPHOTO = 14;

  private static final String[] PERMISSION_OPENPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private UpResourcePicActivityPermissionsDispatcher() {
  }

  static void openPhotoWithPermissionCheck(UpResourcePicActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPHOTO)) {
      target.openPhoto();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPHOTO, REQUEST_OPENPHOTO);
    }
  }

  static void onRequestPermissionsResult(UpResourcePicActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENPHOTO:
      // A denial does nothing here: no message, and the photo picker stays closed.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openPhoto();
      }
      break;
      default:
      break;
    }
  }
}
