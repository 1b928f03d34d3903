/*
 * Puts the photo, video and audio-record actions of PrivateRoomListFragmentTwo behind Android
 * runtime permissions. Each WithPermissionCheck method runs its action at once if every permission
 * in its array is already held. Otherwise it asks the fragment to request that array under a
 * request code that belongs to that action alone. The fragment must then hand the system's answer
 * to onRequestPermissionsResult, which maps the code back to the action. Between the request and
 * the answer, the request code is the only thing that links them.
 */
package com.bravario.oursky.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class PrivateRoomListFragmentTwoPermissionsDispatcher {
    private static final String[] PERMISSION_OPENAUDIORECORD = new String[] {"android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Codes 4, 5 and 6 must differ from each other and from any other code this fragment requests,
     * because the switch below chooses the action by code alone. Video's array is the photo set
     * plus RECORD_AUDIO.
     */
    private static final int REQUEST_OPENAUDIORECORD = 4;

    private static final String[] PERMISSION_OPENPHOTO = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_OPENPHOTO = 5;

    private static final String[] PERMISSION_OPENVIDEO = new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final int REQUEST_OPENVIDEO = 6;

    private PrivateRoomListFragmentTwoPermissionsDispatcher() {
    }

    static void openPhotoWithPermissionCheck(PrivateRoomListFragmentTwo target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENPHOTO)) {
            target.openPhoto();
        } else {
            // The request is asynchronous, so openPhoto does not run on this path now; it runs
            // later from onRequestPermissionsResult if the user grants everything.
            target.requestPermissions(PERMISSION_OPENPHOTO, REQUEST_OPENPHOTO);
        }
    }

    static void openVideoWithPermissionCheck(PrivateRoomListFragmentTwo target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENVIDEO)) {
            target.openVideo();
        } else {
            target.requestPermissions(PERMISSION_OPENVIDEO, REQUEST_OPENVIDEO);
        }
    }

    static void openAudioRecordWithPermissionCheck(PrivateRoomListFragmentTwo target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENAUDIORECORD)) {
            target.openAudioRecord();
        } else {
            target.requestPermissions(PERMISSION_OPENAUDIORECORD, REQUEST_OPENAUDIORECORD);
        }
    }

    /**
     * Only a full grant, as judged by verifyPermissions, triggers the action; on a denial nothing
     * runs and nothing is reported. Codes that do not match fall to the default branch, so the
     * fragment can forward every result here.
     */
    static void onRequestPermissionsResult(PrivateRoomListFragmentTwo target, int requestCode,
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
