package com.bravario.oursky;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.util.SharedPreUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.concurrent.Callable;

import stubserver.ApiServer;

/**
 * Test support: the REST stand-in, started once and pointed at before Api loads, a signed-in
 * member, and a wait for answers that come back through the main looper.
 */
public final class Backend {

    private static ApiServer server;
    private static Object application;

    public static synchronized ApiServer server() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            freshStart();
        }
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            String base = "http://127.0.0.1:" + server.port() + "/";
            System.setProperty("oursky.api", base);
            System.setProperty("oursky.push", base + "ApnsPushHandler.ashx");
        }
        return server;
    }

    /**
     * Static state outlives a test: ButterKnife drops clicks until a runnable it posts has run,
     * and EventBus keeps the screens of earlier tests registered. Each test (each has its own
     * application) starts with clicks on and a new EventBus.
     */
    private static void freshStart() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores what a login leaves for the screens, for the seed member with this id.
     */
    public static void signIn(int memberId) {
        ApiServer.Member member = null;
        for (ApiServer.Member m : server().data.members) {
            if (m.Id == memberId) member = m;
        }
        String token = "test-" + memberId;
        server().tokens.put(token, memberId);
        SharedPreUtils prefs = SharedPreUtils.getInstance(RuntimeEnvironment.getApplication());
        prefs.saveAuthorization(token);
        prefs.saveAnUid(String.valueOf(memberId));
        prefs.saveIsenterprise(member.Enterprise ? "True" : "False");
        prefs.saveIsSuper(member.Super ? "True" : "False");
        prefs.saveNickname(member.Name);
        prefs.saveHeadpic(member.HeadPic);
        Constants.AUTHORIZATION = token;
    }

    /**
     * Runs the main looper until the condition holds, or fails after ten seconds; a condition that
     * throws counts as not yet, and its last exception is the failure's cause.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) return;
            } catch (Exception e) {
                last = e;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out", last);
    }
}
