package com.bravario.oursky.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.fragment.SkySchoolFragment;
import com.bravario.oursky.view.BottomBarMain;
import com.bravario.oursky.view.BottomBarTabMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * P1: the launcher intent opens the portal with five bottom tabs on the centre one; back twice exits.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOurSkyTest {

    @Test
    public void launcherOpensPortalOnCentreTabAndBackTwiceExits() {
        Backend.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivityOurSky.class.getName(),
                context.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        MainActivityOurSky activity = Robolectric.buildActivity(MainActivityOurSky.class, launch).setup().get();

        BottomBarMain bar = activity.findViewById(R.id.bottom_tab);
        assertEquals(5, bar.getChildCount());
        assertTrue(bar.getChildAt(2).isSelected());
        assertEquals("互动", ((TextView) ((BottomBarTabMain) bar.getChildAt(0)).getChildAt(1)).getText().toString());
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("mTab03");
        assertTrue(shown instanceof SkySchoolFragment && shown.isVisible());

        bar.getChildAt(4).performClick();
        Backend.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("mTab05") != null);
        assertFalse(shown.isVisible());

        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
