/*
 * Guards the photo, video and audio-record actions of PrivateRoomListPrivacyFragmentTwo with
 * runtime permission checks. A check method either runs its action at once, when every permission
 * in its array is granted, or asks the fragment to request the array with a code tied to that
 * action. When the system answers, the fragment must pass the code and grant results to
 * onRequestPermissionsResult, which runs the matching action only after a full grant. The request
 * code is the only context carried from the request to the answer.
 */
package com.bravario.oursky.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class PrivateRoomListPrivacyFragmentTwoPermissionsDispatcher {
    private static final String[] PERMISSION_OPENAUDIORECORD = new String[] {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Codes 10, 11 and 12 sit apart from the 4 to 9 used by the other dispatchers here, and they
     * must stay unique within this fragment for the switch below to pick the right action.
     */
    private static final int REQUEST_OPENAUDIORECORD = 10;

    private static final String[] PERMISSION_OPENPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_OPENPHOTO = 11;

    private static final String[] PERMISSION_OPENVIDEO = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_OPENVIDEO = 12;

    private PrivateRoomListPrivacyFragmentTwoPermissionsDispatcher() {
    }

    static void openPhotoWithPermissionCheck(PrivateRoomListPrivacyFragmentTwo target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENPHOTO)) {
            target.openPhoto();
        } else {
            target.requestPermissions(PERMISSION_OPENPHOTO, REQUEST_OPENPHOTO);
        }
    }

    static void openVideoWithPermissionCheck(PrivateRoomListPrivacyFragmentTwo target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENVIDEO)) {
            target.openVideo();
        } else {
            // Video asks for four permissions in one request, and a denial of any one of them
            // leaves openVideo uncalled when the result returns.
            target.requestPermissions(PERMISSION_OPENVIDEO, REQUEST_OPENVIDEO);
        }
    }

    static void openAudioRecordWithPermissionCheck(PrivateRoomListPrivacyFragmentTwo target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENAUDIORECORD)) {
            target.openAudioRecord();
        } else {
            target.requestPermissions(PERMISSION_OPENAUDIORECORD, REQUEST_OPENAUDIORECORD);
        }
    }

    /**
     * verifyPermissions must report every entry as granted before an action runs; otherwise
     * nothing happens. An unrelated request code drops through to the default branch untouched.
     */
    static void onRequestPermissionsResult(PrivateRoomListPrivacyFragmentTwo target,
                                           int requestCode, int[] grantResults) {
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
