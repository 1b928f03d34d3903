/*
 * Checks the points screen for user 6, reached from the portal after a simulated restart. The
 * static token is cleared and the application's onCreate is run again, so only the stored login
 * remains. The test waits until the server has recorded the day's login point and the portal tab
 * shows the total. It then opens SkyScoreActivity, checks the per-category progress, and follows
 * its links to the quiz, rules and caution screens. Finally, with the portal stopped behind it,
 * the audio link must close the points screen and leave the portal's fourth bottom tab selected.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.ui.index.MainActivityOurSky;
import com.bravario.oursky.view.BottomBarMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.ApiServer;

/**
 * P5: the points of today per category against their caps, the point the day's login earns (to the
 * member still logged in when the app starts again), and the links that lead to more.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyScoreActivityTest {

    @Test
    public void todaysPointsPerCategoryAndTheLinksToEarnMore() {
        Backend.server();
        Backend.signIn(6);
        Constants.AUTHORIZATION = ""; // the app starts again with only the stored login
        // The application's start-up runs again by hand, this time with only the stored login to
        // go on.
        RuntimeEnvironment.getApplication().onCreate();
        ActivityController<MainActivityOurSky> controller = Robolectric.buildActivity(MainActivityOurSky.class).setup();
        MainActivityOurSky portal = controller.get();
        // The fragment tagged "mTab03" holds the total score and the row that leads to the points
        // screen.
        Fragment school = portal.getSupportFragmentManager().findFragmentByTag("mTab03");
        TextView total = school.getView().findViewById(R.id.tv_score);
        // Today[0] is the login category, which must hold the day's 1 point, and the fragment's
        // total must equal the server's Sum. Both are awaited together.
        Backend.waitFor(() -> score().Today[0] == 1 && total.getText().toString().equals("" + score().Sum));

        Clicks.click(school.getView().findViewById(R.id.ll_score));
        Activity points = Robolectric.buildActivity(SkyScoreActivity.class, shadowOf(portal).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> text(points, R.id.tv_login_status).equals("已完成"));
        assertEquals(String.valueOf(score().Sum), text(points, R.id.tv_score_total));
        // Only the login point has been earned today, so today's total is 1.
        assertEquals("1", text(points, R.id.tv_score_today));
        assertEquals("已获1分/每日上限1分", text(points, R.id.tv_login_process));
        // Blog reading has a daily cap of 10 and nothing earned yet, so its status offers to go
        // and earn.
        assertEquals("已获0分/每日上限10分", text(points, R.id.tv_blog_process));
        assertEquals("去看看", text(points, R.id.tv_blog_status));

        points.findViewById(R.id.tv_answer_status).performClick();
        assertEquals(SkyExamineActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        Clicks.click(points.findViewById(R.id.tv_score_rule));
        Activity rule = Robolectric.buildActivity(SkyScoreRuleActivity.class, shadowOf(points).getNextStartedActivity()).setup().get();
        assertEquals("积分规则", text(rule, R.id.tv_title));
        Clicks.click(points.findViewById(R.id.tv_score_caution));
        Activity caution = Robolectric.buildActivity(SkyScoreCautionActivity.class, shadowOf(points).getNextStartedActivity()).setup().get();
        assertEquals("积分提醒", text(caution, R.id.tv_title));

        // The portal is paused, saved and stopped, as it would be while the points screen covers
        // it.
        controller.pause().saveInstanceState(new Bundle()).stop(); // the portal waits behind the points
        points.findViewById(R.id.tv_audio_status).performClick();
        assertTrue(points.isFinishing());
        // Delayed main-looper tasks are run for 500 ms, so what the click scheduled has happened
        // before the portal resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        controller.start().resume();
        // Child 3 of the bottom bar is the tab that must be selected after the portal comes back.
        assertTrue(((BottomBarMain) portal.findViewById(R.id.bottom_tab)).getChildAt(3).isSelected());
    }

    /**
     * Finds user 6's score record on the stub server, or a new empty Score when there is none yet.
     */
    private static ApiServer.Score score() {
        for (ApiServer.Score s : Backend.server().data.scores) {
            if (s.User == 6) return s;
        }
        return new ApiServer.Score();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
