/*
 * Drives FeedbackActivity as user 1. Submitting an empty field must raise a toast and keep the
 * screen open. Submitting text must close the screen and leave that exact text, with the sender's
 * id, as the newest feedback record on the stub server.
 */
package com.bravario.oursky.ui;

import static com.bravario.oursky.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * A5: feedback text is sent whole and the screen closes; empty text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void sendsFeedbackText() {
        Backend.server();
        Backend.signIn(1);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Nothing has been typed yet, so the refusal is local and the toast can be read without
        // waiting.
        click(activity.findViewById(R.id.tvSubmit));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Mixed scripts, an ampersand and a hash sign check that the text arrives whole, not split
        // or cut as form data.
        String text = "反馈测试 A&B #1";
        ((EditText) activity.findViewById(R.id.etFeedback)).setText(text);
        click(activity.findViewById(R.id.tvSubmit));
        // Finishing marks the server's answer, so the toast and the stored record are read only
        // after it.
        Backend.waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reading the last entry keeps earlier feedback in the shared server data from affecting
        // the check.
        Map<String, Object> sent = Backend.server().data.feedback.get(Backend.server().data.feedback.size() - 1);
        assertEquals(text, sent.get("Contents"));
        assertEquals(1, sent.get("UserId"));
    }
}
