/*
 * Runs the photo, video or audio-record action of PrivateRoomListPrivacyFragment only once the
 * matching runtime permissions are held. When a permission is missing, the check method starts a
 * system permission request tagged with a per-action code and returns without acting. The
 * fragment's permission callback must forward the code and grant results to
 * onRequestPermissionsResult, which picks the action by code and runs it only on a full grant. The
 * permission arrays and their codes are fixed constants, and no other state is shared.
 */
package com.bravario.oursky.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class PrivateRoomListPrivacyFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_OPENAUDIORECORD = new String[] {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * This dispatcher uses codes 7 to 9, which do not overlap the 4 to 6 of the Two dispatcher.
     * The codes only need to be unique among the requests this fragment makes, since they alone
     * route the callback.
     */
    private static final int REQUEST_OPENAUDIORECORD = 7;

    private static final String[] PERMISSION_OPENPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_OPENPHOTO = 8;

    private static final String[] PERMISSION_OPENVIDEO = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_OPENVIDEO = 9;

    private PrivateRoomListPrivacyFragmentPermissionsDispatcher() {
    }

    static void openPhotoWithPermissionCheck(PrivateRoomListPrivacyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENPHOTO)) {
            target.openPhoto();
        } else {
            // Nothing runs on this path yet; openPhoto is reached later through
            // onRequestPermissionsResult, and only if the user grants all three permissions.
            target.requestPermissions(PERMISSION_OPENPHOTO, REQUEST_OPENPHOTO);
        }
    }

    static void openVideoWithPermissionCheck(PrivateRoomListPrivacyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENVIDEO)) {
            target.openVideo();
        } else {
            target.requestPermissions(PERMISSION_OPENVIDEO, REQUEST_OPENVIDEO);
        }
    }

    static void openAudioRecordWithPermissionCheck(PrivateRoomListPrivacyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENAUDIORECORD)) {
            target.openAudioRecord();
        } else {
            target.requestPermissions(PERMISSION_OPENAUDIORECORD, REQUEST_OPENAUDIORECORD);
        }
    }

    /**
     * If any permission is denied, nothing runs and the caller gets no signal. Results with other
     * codes are ignored by the default branch, so forwarding every callback here does no harm.
     */
    static void onRequestPermissionsResult(PrivateRoomListPrivacyFragment target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENAUDIORECORD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openAudioRecord();
                }
                break;
            case REQUEST_OPENPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openPhoto();
                }
                break;
            case REQUEST_OPENVIDEO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openVideo();
                }
                break;
            default:
                break;
        }
    }
}
