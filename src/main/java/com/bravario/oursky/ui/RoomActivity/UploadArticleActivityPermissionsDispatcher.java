/*
 * Permission gate for openPhoto: openPhotoWithPermissionCheck calls it at once when camera and
 * both storage permissions are held, and otherwise requests them under code 15.
 * UploadArticleActivity forwards every permission result here, and openPhoto runs only when that
 * code returns with all permissions granted; a denial does nothing.
 */
package com.bravario.oursky.ui.RoomActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class UploadArticleActivityPermissionsDispatcher {
  /**
   * onRequestPermissionsResult matches on this code alone, so the activity's other request codes
   * must differ from it.
   */
  private static final int REQUEST_OPENPHOTO = 15;

  private static final String[] PERMISSION_OPENPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private UploadArticleActivityPermissionsDispatcher() {
  }

  static void openPhotoWithPermissionCheck(UploadArticleActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPHOTO)) {
      target.openPhoto();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_OPENPHOTO, REQUEST_OPENPHOTO);
    }
  }

  static void onRequestPermissionsResult(UploadArticleActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENPHOTO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openPhoto();
        }
        break;
      default:
        break;
    }
  }
}
