package com.bravario.oursky.ui.RoomActivity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetResourceListPrespone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the upload screens: member 1's root folder open in the folder list, whose "+"
 * menu starts them, and which takes the pickers' results as the app hands them on.
 */
final class Folder {

    static CatalogListActivity open() {
        Backend.server();
        Backend.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GetResourceListPrespone root = new GetResourceListPrespone();
        root.setId(100);
        root.setCustomName("我的暗室");
        Intent intent = new Intent(app, CatalogListActivity.class).putExtra("getResourceListPrespone", root);
        return Robolectric.buildActivity(CatalogListActivity.class, intent).setup().get();
    }

    /** Taps that button of the "+" menu; the intent it starts. */
    static Intent plus(CatalogListActivity list, int button) {
        list.findViewById(R.id.img_right_top_bar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        return next(list);
    }

    /** The activity last started, the record of started ones then cleared. */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        shadowOf(from).clearNextStartedActivities();
        return next;
    }

    /** Hands what a screen started for a result gave back to its starter; what that starts next. */
    static Intent result(Activity starter, Intent request, Activity done) {
        shadowOf(starter).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        return next(starter);
    }
}
