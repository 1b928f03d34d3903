/*
 * Makes ChatMessagesActivity's openAudioRecord wait for the RECORD_AUDIO permission and both
 * storage permissions. Recording starts at once when they are already held; otherwise the system
 * asks, and the activity's forwarded permission result decides what happens next.
 */
package com.bravario.oursky.ui.AnDuActivity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Enables voice recording once RECORD_AUDIO and storage are granted; a refusal shows why, a
 * "never ask again" is left silent.
 */
final class ChatMessagesActivityPermissionsDispatcher {
  /**
   * The request code is fixed at zero and checked again when the answer comes back.
   */
  private static final int REQUEST_OPENAUDIORECORD = 0;

  private static final String[] PERMISSION_OPENAUDIORECORD = new String[] {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ChatMessagesActivityPermissionsDispatcher() {
  }

  static void openAudioRecordWithPermissionCheck(ChatMessagesActivity target) {
    // Each of the three permissions must already be held; a single missing one triggers the
    // request.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENAUDIORECORD)) {
      target.openAudioRecord();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENAUDIORECORD, REQUEST_OPENAUDIORECORD);
    }
  }

  static void onRequestPermissionsResult(ChatMessagesActivity target, int requestCode, int[] grantResults) {
    if (requestCode == REQUEST_OPENAUDIORECORD) {
      // Every entry in grantResults must be granted for recording to open.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openAudioRecord();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENAUDIORECORD)) {
        // When Android would no longer show a rationale, askRecordAgain runs; when it would,
        // showRecordDenied runs instead.
        target.askRecordAgain();
      } else {
        target.showRecordDenied();
      }
    }
  }
}
