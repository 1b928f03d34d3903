/*
 * Exercises the portal activity under Robolectric. The first test resolves the package's launch
 * intent, inspects the bottom bar and its tab fragments, and presses back twice. The second waits
 * for the version request made at startup and looks for an update AlertDialog. It changes the
 * server's app map and puts Version back to 1.0 in a finally block.
 */
package com.bravario.oursky.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.fragment.SkySchoolFragment;
import com.bravario.oursky.view.BottomBarMain;
import com.bravario.oursky.view.BottomBarTabMain;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import okhttp3.Dispatcher;

/**
 * P1: the launcher intent opens the portal with five bottom tabs on the centre one; back twice exits.
 * P8: the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOurSkyTest {

    @Test
    public void launcherOpensPortalOnCentreTabAndBackTwiceExits() {
        Backend.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The package's launch intent must resolve to the portal activity.
        assertEquals(MainActivityOurSky.class.getName(),
                context.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        MainActivityOurSky activity = Robolectric.buildActivity(MainActivityOurSky.class, launch).setup().get();

        BottomBarMain bar = activity.findViewById(R.id.bottom_tab);
        assertEquals(5, bar.getChildCount());
        // Child 2 of the five is the centre tab. Child 1 of a tab view holds its label, which is
        // 互动 for the first tab.
        assertTrue(bar.getChildAt(2).isSelected());
        assertEquals("互动", ((TextView) ((BottomBarTabMain) bar.getChildAt(0)).getChildAt(1)).getText().toString());
        // Tab fragments are found by tag, mTab03 being the centre one.
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("mTab03");
        assertTrue(shown instanceof SkySchoolFragment && shown.isVisible());

        // The fifth tab's fragment mTab05 is added on demand. Once it exists, the centre fragment
        // must be hidden.
        bar.getChildAt(4).performClick();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("mTab05") != null);
        assertFalse(shown.isVisible());

        // The first back only shows a toast and keeps the activity. A second back right after
        // finishes it.
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * P8: the update dialog shows when the server has a newer version than the app's, not for the same.
     */
    @Test
    public void theUpdateDialogShowsForANewerVersionOnly() {
        Map<String, String> app = Backend.server().data.app;
        Robolectric.buildActivity(MainActivityOurSky.class).setup();
        // Once OkGo's dispatcher has no running or queued call, the startup version request has
        // completed. Idling the main looper then runs its callback, so the missing dialog is a
        // real result and not an early look.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        Backend.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // With the server at 2.0, newer than the app, the dialog shows. Above, with the default
        // version, it did not.
        app.put("Version", "2.0");
        try {
            MainActivityOurSky activity = Robolectric.buildActivity(MainActivityOurSky.class).setup().get();
            Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(app.get("Description"), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The positive button starts an intent whose data ends with Content/pages/app.html.
            Clicks.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("Content/pages/app.html"));
        } finally {
            // Runs even when an assertion above fails, so the map always gets its 1.0 back.
            app.put("Version", "1.0");
        }
    }
}
