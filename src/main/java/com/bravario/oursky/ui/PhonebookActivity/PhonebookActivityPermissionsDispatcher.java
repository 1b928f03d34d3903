/*
 * Calls PhonebookActivity.redContacts only when the contacts, read-storage and write-storage
 * permissions are all held. It calls redContacts at once if they already are; otherwise it asks
 * the system for them and calls it from the result callback if every one was granted.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PhonebookActivityPermissionsDispatcher {
  /**
   * Request code checked in onRequestPermissionsResult; results carrying other codes are ignored.
   */
  private static final int REQUEST_REDCONTACTS = 3;

  private static final String[] PERMISSION_REDCONTACTS = new String[] {"android.permission.READ_CONTACTS", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private PhonebookActivityPermissionsDispatcher() {
  }

  static void redContactsWithPermissionCheck(PhonebookActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REDCONTACTS)) {
      target.redContacts();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_REDCONTACTS, REQUEST_REDCONTACTS);
    }
  }

  static void onRequestPermissionsResult(PhonebookActivity target, int requestCode, int[] grantResults) {
    if (requestCode == REQUEST_REDCONTACTS) {
      // If any of the three is denied, redContacts is not called and nothing is shown.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.redContacts();
      }
    }
  }
}
