/*
 * Tests the group member profile screen against the stub backend. open() starts the server, signs
 * in user 1, launches MemberDetailsActivity with a chat type, group chat id 500 and a member uid,
 * then waits for the backend to fill the name view. The first test checks the shown profile, taps
 * the message button and follows the started intent into ChatMessagesActivity. The second test
 * checks that messaging oneself only raises a failure toast and starts nothing, and that a profile
 * opened from a one-to-one chat hides the button.
 */
package com.bravario.oursky.ui.AnDuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * H8: a group member's profile (opened from a message's head in the group chat) shows the member
 * and opens a one-to-one chat with them; not with oneself, and not from a one-to-one chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailsActivityTest {

    /**
     * Application context, used only to build the launch intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private MemberDetailsActivity open(String type, String uid) {
        Backend.server();
        Backend.signIn(1);
        MemberDetailsActivity profile = Robolectric.buildActivity(MemberDetailsActivity.class, new Intent(app, MemberDetailsActivity.class)
                .putExtra("type", type).putExtra("chatId", "500").putExtra("uid", uid)).setup().get();
        // The profile loads asynchronously, so asserting right after setup() would read an empty
        // name.
        Backend.waitFor(() -> ((TextView) profile.findViewById(R.id.tv_name)).getText().length() > 0);
        return profile;
    }

    @Test
    public void h8ProfileThenChat() {
        MemberDetailsActivity profile = open("chatGroup", "2");
        assertEquals("李四", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("lisi@example.com", ((TextView) profile.findViewById(R.id.tv_account)).getText().toString());
        Clicks.click(profile.findViewById(R.id.btn_message));
        // The chat starts only after a backend round trip, so the intent is polled with peek and
        // consumed on the next line.
        Backend.waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(2, chat.getIntExtra("UserId", 0));
        // The one-to-one chat gets its own id, 501, which differs from the group chat id 500
        // passed to the profile.
        assertEquals(501, chat.getIntExtra("ChatId", 0));
        ChatMessagesActivity screen = Robolectric.buildActivity(ChatMessagesActivity.class, chat).setup().get();
        assertEquals("李四", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void noChatWithOneselfNorFromAOneToOneChat() {
        MemberDetailsActivity self = open("chatGroup", "1");
        Clicks.click(self.findViewById(R.id.btn_message));
        // The signed-in user (1) is the profile's uid, so the request is refused. The toast comes
        // after the request returns, which is why the test waits for it.
        Backend.waitFor(() -> "开启对话失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(self).getNextStartedActivity());

        // No click is needed here: for type "chat" the button is hidden as soon as the screen is
        // set up.
        assertEquals(View.GONE, open("chat", "2").findViewById(R.id.btn_message).getVisibility());
    }
}
