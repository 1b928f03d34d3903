/*
 * Exercises the chat service end to end. Each test starts the backend, signs member 1 in, starts
 * the service and uses a second XMPP connection as member 2 to send into chat 501. The first test
 * follows one message from the peer into MainActivity's unread counter. It then opens the chat
 * screen and waits for the stored unread count to fall to zero. The second test makes the screen
 * non-interactive and waits for the single notification. It then logs member 1 in again on the
 * service's resource and expects a toast and a closed connection.
 */
package com.bravario.oursky.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.bravario.oursky.Backend;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.db.ChatMsgDao;
import com.bravario.oursky.ui.AnDuActivity.ChatMessagesActivity;
import com.bravario.oursky.ui.index.MainActivity;
import com.bravario.oursky.xmpp.Xmpp;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * H1: after login the chat service logs in and keeps the connection, rejoins the member's rooms;
 * the main screen's unread count rises on a message and the chat marks it read.
 * H10: a message while the screen is off is notified; a login elsewhere is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class MsfServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after each test whether it passed or failed, so every test sets up its own
        // connections.
        Xmpp.stop();
    }

    private Chat fromPeer() throws Exception {
        // Member 2's chat toward member 1's bare JID on the user domain; what is sent on it
        // reaches the connection the service opened.
        return ChatManager.getInstanceFor(Xmpp.peer(2)).chatWith(Xmpp.jid(1, SmackConstants.USER_HOST_DOMAIN));
    }

    @Test
    public void h1ServiceConnectsAndUnreadCountFollowsMessages() throws Exception {
        Backend.server();
        Backend.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent is the one MainActivity started during setup rather than a hand-built one, so
        // this also checks that the main screen launches the service.
        XMPPTCPConnection connection = Xmpp.start(shadowOf(main).getNextStartedService(), "1600000000000");
        assertEquals("1@oursky.local", connection.getUser().asBareJid().toString());

        fromPeer().send(Xmpp.body(501, "text", "你好", "", 0));
        // msgCount is private and read by reflection, so renaming that field breaks this test.
        Field count = MainActivity.class.getDeclaredField("msgCount");
        count.setAccessible(true);
        // Polled because the message arrives on the XMPP thread; one message sent gives a count of
        // 1.
        Backend.waitFor(() -> count.getInt(main) == 1);

        Robolectric.buildActivity(ChatMessagesActivity.class, new Intent(app, ChatMessagesActivity.class)
                .putExtra("ChatId", 501).putExtra("UserId", 2).putExtra("UserName", "李四").putExtra("UserPic", "2.png")).setup();
        // Opening chat 501 with peer 2 must mark the message read; queryAllNotReadCount counts
        // across all chats, so it reaching 0 shows nothing else stayed unread.
        Backend.waitFor(() -> new ChatMsgDao(app).queryAllNotReadCount() == 0);
    }

    @Test
    public void h10MessageNotifiedWhileScreenOffAndLoginElsewhereReported() throws Exception {
        Backend.server();
        Backend.signIn(1);
        XMPPTCPConnection connection = Xmpp.start(new Intent(app, MsfService.class));
        // A non-interactive PowerManager stands for the screen being off, the condition under
        // which this test expects a notification.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        fromPeer().send(Xmpp.body(501, "text", "下午开会", "", 0));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Backend.waitFor(() -> shadowOf(notifications).size() == 1);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("李四", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("下午开会", shown.extras.getString(Notification.EXTRA_TEXT));

        // Opens another connection as member 1 with the resourcepart of the service's own
        // connection; the test expects this second login to end the service's session.
        Xmpp.peer(1, connection.getUser().getResourcepart().toString());
        Backend.waitFor(() -> "您的账号在异地登录".equals(ShadowToast.getTextOfLatestToast()));
        // Checked only after the toast, so the service has already handled the loss of its
        // session.
        assertFalse(connection.isConnected());
    }
}
