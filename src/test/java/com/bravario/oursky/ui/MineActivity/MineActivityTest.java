/*
 * Checks the settings screen for user 1, with the account saved in SharedPreUtils first. It checks
 * the title, name, account and version texts, then the three link rows, then logout. Each link
 * click's intent is taken off with getNextStartedActivity right away, so every assertion stays
 * matched to its row. After logout, the static authorization and the stored authorization, uid and
 * user name must all be empty. The message service must be stopped, the login screen started and
 * the settings screen finishing.
 */
package com.bravario.oursky.ui.MineActivity;

import static com.bravario.oursky.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.ui.index.LoginActivity;
import com.bravario.oursky.util.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A3: settings show the profile, the version and the More page's links; logging out clears what the
 * login stored and goes back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void showsProfileAndVersionAndLogsOut() {
        Backend.server();
        Backend.signIn(1);
        SharedPreUtils prefs = SharedPreUtils.getInstance(RuntimeEnvironment.getApplication());
        // The account is stored before the activity is built, so the value already exists when the
        // screen is set up.
        prefs.saveUserAccount("zhangsan@example.com", "123456");
        MineActivity activity = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("设置", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("zhangsan@example.com", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_vision)).getText().toString());

        // the More page's links
        click(activity.findViewById(R.id.ll_sahara));
        // This row carries its address as a "url" extra. The next two put it in the intent data,
        // so they are read with getDataString instead.
        assertEquals("https://portal.example/wap", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        click(activity.findViewById(R.id.ll_yunClass));
        assertEquals("http://downloads.example/app_mobile.html?id=2", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity.findViewById(R.id.ll_weixing));
        assertEquals("http://downloads.example/app_mobile.html?id=1", shadowOf(activity).getNextStartedActivity().getDataString());

        click(activity.findViewById(R.id.btn_out));
        // Logout clears everything within the click: the static token and the stored fields are
        // read at once, with no wait.
        assertEquals("", Constants.AUTHORIZATION);
        assertEquals("", prefs.getAuthorization());
        assertEquals("", prefs.getAnUid());
        assertEquals("", prefs.getUserName());
        // Stopping MsfService is recorded as a stopped service intent, and its component class is
        // compared.
        assertEquals(MsfService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
