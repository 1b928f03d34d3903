/*
 * Signs member 1 in, opens the mine tab of the main screen and taps each of its link rows,
 * checking the intent each tap records. The phone book, feedback and settings rows are checked by
 * screen class, and the portal row by its URL extra for the web viewer. One companion app row must
 * give a view intent to a download page when the app is absent, and another must start the app's
 * own launcher activity once the package manager knows it.
 */
package com.bravario.oursky.ui.fragment;

import static com.bravario.oursky.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.FeedbackActivity;
import com.bravario.oursky.ui.MineActivity.MineActivity;
import com.bravario.oursky.ui.PhonebookActivity.PhonebookActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * A6: the "更多" page's links: web portal, companion apps (launched when installed, else their
 * download page), phone book, feedback and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    @Test
    public void linksOpenTheirScreens() {
        Backend.server();
        Backend.signIn(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.menu_mine));
        // The page is built asynchronously; taps before rl_set is shown would find no view or a
        // hidden one.
        Backend.waitFor(() -> activity.findViewById(R.id.rl_set) != null && activity.findViewById(R.id.rl_set).isShown());
        ShadowActivity shadow = shadowOf(activity);

        click(activity.findViewById(R.id.rl_phone));
        assertEquals(PhonebookActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rl_feedback));
        assertEquals(FeedbackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rl_set));
        assertEquals(MineActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rl_sahara));
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebResourceActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example/wap", web.getStringExtra("url"));

        // No package is registered for this app, so the tap falls back to opening its download
        // page.
        click(activity.findViewById(R.id.rl_yunclass));
        Intent download = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://downloads.example/app_mobile.html?id=2", download.getDataString());

        // Registers a launcher activity for the companion package so it counts as installed, and
        // the tap below must then start that activity rather than a download page.
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName app = new ComponentName("com.bravario.worlducwechat", "com.bravario.worlducwechat.Main");
        pm.addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(app, launcher);
        click(activity.findViewById(R.id.rl_weixin));
        assertEquals(app, shadow.getNextStartedActivity().getComponent());
    }
}
