/*
 * Covers the quiz flow for user 2. It enters a level from the home menu, answers three questions
 * (two right), checks the result and points, and starts the next level. After resuming home, it
 * checks the totals, the history and the question bank. A second test, for user 7, builds result
 * screens directly from bundles for levels 1 to 4 and checks that the fourth refuses a fifth
 * level, both there and from home. The helpers pass screens along by taking each started intent
 * and building the next activity from it.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.ExamineBundleBean;
import com.bravario.oursky.bean.ExamineTodayQuestionListBean;
import com.bravario.oursky.util.RouterUtils;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.Dispatcher;

/**
 * P7: the quiz home, a level answered and submitted for points, the next level, the history and
 * the question bank; and the daily limit of levels.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyExamineActivityTest {

    @Before
    public void setUp() {
        // The server is started before each test. The tests sign in different users, so signIn
        // stays in each test.
        Backend.server();
    }

    @Test
    public void aLevelIsAnsweredSubmittedForPointsAndShownInTheHistory() {
        Backend.signIn(2);
        ActivityController<SkyExamineActivity> controller = Robolectric.buildActivity(SkyExamineActivity.class).setup();
        SkyExamineActivity home = controller.get();
        // The first menu row uses data fetched when home is created, so every request is allowed
        // to finish first.
        settle();
        menu(home, 0);
        Activity answer = start(home, SkyExamineAnswerActivity.class);
        assertEquals("第1关", text(answer, R.id.tv_title));
        // Submitting with no option chosen only raises a toast and leaves the level open.
        tap(answer, R.id.tv_submit);
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast());
        pick(answer, 1); // B: right
        pick(answer, 2); // C: right
        pick(answer, 1); // B: wrong
        // After the last question, the next button switches to the result label, so pick() did not
        // tap it and it is tapped here.
        assertEquals("查看结果", text(answer, R.id.tv_next));
        tap(answer, R.id.tv_next);

        Activity result = start(answer, SkyExamineResultActivity.class);
        assertEquals("非常遗憾，闯关失败！", text(result, R.id.tv_result));
        assertEquals("答对数：2", text(result, R.id.tv_right_count));
        // Two right answers give +4 points. The points text is filled after a server answer, so it
        // is awaited.
        Backend.waitFor(() -> text(result, R.id.tv_right_score).equals("积分：+4"));
        tap(result, R.id.tv_next);
        Activity second = start(result, SkyExamineAnswerActivity.class);
        assertEquals("第2关", text(second, R.id.tv_title));
        assertEquals("一周有几天？", text(second, R.id.tv_question_content));

        // Pausing and resuming home makes it show the new score. The wait covers the refetch.
        controller.pause().resume();
        Backend.waitFor(() -> text(home, R.id.tv_score).equals("4"));
        assertEquals("1", text(home, R.id.tv_count_total));
        assertEquals("1", text(home, R.id.tv_count_today));
        menu(home, 2);
        Activity history = start(home, SkyExamineHistoryActivity.class);
        ListView passes = history.findViewById(R.id.lv_list);
        Backend.waitFor(() -> passes.getAdapter() != null);
        assertEquals(1, passes.getAdapter().getCount());
        TextView earned = passes.getAdapter().getView(0, null, passes).findViewById(R.id.tv_describe);
        assertEquals("获得积分：4积分", earned.getText().toString());
        menu(home, 1);
        ListView bank = start(home, SkyExamineQuestionActivity.class).findViewById(R.id.lv_question);
        Backend.waitFor(() -> bank.getAdapter() != null);
        // Footer views are subtracted, so only the six question rows are counted.
        assertEquals(6, bank.getAdapter().getCount() - bank.getFooterViewsCount());
    }

    @Test
    public void noMoreThanFourLevelsADay() {
        // A user other than the first test's, so that test's level does not count toward this
        // day's four.
        Backend.signIn(7);
        ExamineBundleBean bundle = new ExamineBundleBean();
        bundle.setQuestionData(new ArrayList<>());
        // Each pass adds one empty question and sets both counts to the level number. Empty
        // questions score nothing, so each result shows +0. Only at level 4 is next tapped, and it
        // must be refused.
        for (int level = 1; level <= 4; level++) {
            bundle.getQuestionData().add(new ExamineTodayQuestionListBean());
            bundle.setTotalLevelCount(level);
            bundle.setTodayLevelCount(level);
            Intent intent = new Intent().putExtra(RouterUtils.EXAMINE_BUNDLE_BEAN, bundle);
            Activity result = Robolectric.buildActivity(SkyExamineResultActivity.class, intent).setup().get();
            Backend.waitFor(() -> text(result, R.id.tv_right_score).equals("积分：+0"));
            if (level == 4) {
                tap(result, R.id.tv_next);
                assertEquals("今日已闯完4关，请明日再来挑战吧~", ShadowToast.getTextOfLatestToast());
                assertNull(shadowOf(result).getNextStartedActivity());
            }
        }
        SkyExamineActivity home = Robolectric.buildActivity(SkyExamineActivity.class).setup().get();
        Backend.waitFor(() -> text(home, R.id.tv_count_today).equals("4"));
        // Cleared so the assertion below sees a toast raised by home, not the one left by the
        // loop.
        ShadowToast.reset();
        menu(home, 0);
        assertEquals("今日已闯完4关，请明日再来挑战吧~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Waits until every request has been answered and its answer handled. */
    private static void settle() {
        // A call counts as done only when the dispatcher has no running or queued calls. Callbacks
        // are posted to the main looper, so idling it then runs them.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        Backend.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        Clicks.click(activity.findViewById(id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void menu(SkyExamineActivity home, int row) {
        ListView menu = home.findViewById(R.id.lv_menu);
        // The row view is made straight from the adapter and its button clicked, so the menu need
        // not be laid out.
        menu.getAdapter().getView(row, null, menu).findViewById(R.id.tv_button).performClick();
    }

    /** Picks the option, submits and goes on. */
    private static void pick(Activity answer, int option) {
        ListView options = answer.findViewById(R.id.lv_question_options);
        // Item click at the option's position, passing the position as the id too, as the list's
        // listener gets it.
        options.performItemClick(options.getAdapter().getView(option, null, options), option, option);
        tap(answer, R.id.tv_submit);
        // When submit turns next into the result label, pick() stops, leaving the final tap to the
        // caller.
        if (!text(answer, R.id.tv_next).equals("查看结果")) tap(answer, R.id.tv_next);
    }

    private static Activity start(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails here if the last started activity is not the expected screen, before any further
        // screen is built.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
