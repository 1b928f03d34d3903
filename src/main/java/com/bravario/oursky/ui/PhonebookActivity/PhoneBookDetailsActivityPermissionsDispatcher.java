/*
 * Gates the dial action of PhoneBookDetailsActivity on the CALL_PHONE runtime permission. If the
 * permission is held, callPhone() runs at once; otherwise a request is made with code 2. The
 * activity forwards the result here, and callPhone() runs only when every requested permission was
 * granted. A denial does nothing.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PhoneBookDetailsActivityPermissionsDispatcher {
  private static final int REQUEST_CALLPHONE = 2;

  private static final String[] PERMISSION_CALLPHONE = new String[]{"android.permission.CALL_PHONE"};

  private PhoneBookDetailsActivityPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(PhoneBookDetailsActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
      target.callPhone();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  static void onRequestPermissionsResult(PhoneBookDetailsActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.callPhone();
      }
      break;
      default:
      break;
    }
  }
}
