package com.bravario.oursky.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Opens the picker for a result under config's request code: the picked paths as "select_result",
 * or the picked video as "video".
 */
public class ImageSelector {

    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_VIDEO = "video";

    public static void open(Activity activity, ImageConfig config) {
        activity.startActivityForResult(intent(activity, config), config.requestCode);
    }

    public static void open(Fragment fragment, ImageConfig config) {
        fragment.startActivityForResult(intent(fragment.getActivity(), config), config.requestCode);
    }

    private static Intent intent(Context context, ImageConfig config) {
        return new Intent(context, ImageSelectorActivity.class).putExtra("config", config);
    }
}
