/*
 * Checks the login flow under Robolectric. login() builds LoginActivity with an optional intent,
 * types an email and password, and taps the button. Each test then reads what the activity
 * started, whether it is finishing, the toasts, and the values SharedPreUtils stored. Because
 * setUp clears the stored preferences, the portal's 我的 first routes to LoginActivity.
 */
package com.bravario.oursky.ui.index;

import static com.bravario.oursky.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.ui.OurSkyActivity.SkyMineActivity;
import com.bravario.oursky.util.SharedPreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A1: log in from the portal's "我的"; refused logins; a super user gets the admin screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private SharedPreUtils prefs;

    @Before
    public void setUp() {
        Backend.server();
        prefs = SharedPreUtils.getInstance(RuntimeEnvironment.getApplication());
        // Clearing here means no sign-in from an earlier test carries over.
        prefs.clear();
    }

    private static LoginActivity login(Intent intent, String email, String password) {
        // The refusal and super-user tests pass a null intent.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.btn_login));
        return activity;
    }

    @Test
    public void logInFromPortalMineOpensMainScreen() {
        MainActivityOurSky portal = Robolectric.buildActivity(MainActivityOurSky.class).setup().get();
        click(portal.findViewById(R.id.img_sky_mine));
        Intent next = shadowOf(portal).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity activity = login(next, "zhangsan@example.com", "123456");
        // The activity finishes only after the server replies, so the test waits before reading
        // what it started.
        Backend.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", prefs.getAnUid());
        assertEquals("False", prefs.getIsenterprise());
        assertEquals("张三", prefs.getNickname());
        assertEquals("zhangsan@example.com", prefs.getUserName());
        assertEquals("", prefs.getPwd()); // no password kept in plain text
        // The stored token must map to member 1 in the server's token table, and the same token
        // must sit in Constants.AUTHORIZATION.
        assertEquals(1, (int) Backend.server().tokens.get(prefs.getAuthorization()));
        assertEquals(prefs.getAuthorization(), Constants.AUTHORIZATION);

        // Once signed in, the same 我的 tap skips login and opens MainActivity.
        click(portal.findViewById(R.id.img_sky_mine));
        assertEquals(MainActivity.class.getName(), shadowOf(portal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedLoginsStayOnTheScreen() {
        // Empty fields are refused before any request, so the toast is checked at once without
        // waiting.
        assertFalse(login(null, "", "123456").isFinishing());
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        login(null, "zhangsan@example.com", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        LoginActivity refused = login(null, "zhangsan@example.com", "654321");
        // A wrong password does reach the server, so the test waits for its refusal toast. Nothing
        // is stored, and the authorization stays empty.
        Backend.waitFor(() -> "邮箱或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals("", prefs.getAuthorization());
    }

    @Test
    public void superUserOpensAdminScreen() {
        LoginActivity activity = login(null, "super@example.com", "123456");
        Backend.waitFor(activity::isFinishing);
        assertEquals(SkyMineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("True", prefs.getIsSuper());
    }
}
