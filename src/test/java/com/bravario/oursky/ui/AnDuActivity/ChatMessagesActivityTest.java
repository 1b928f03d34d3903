/*
 * Tests one-to-one chat 501 between member 1, through the service, and member 2, a plain Smack
 * connection whose incoming listener parses each body into got. open() builds the chat screen with
 * the extras the member screens pass, and tearDown destroys it before stopping XMPP. The text test
 * covers paging, read marks, empty send, push and the session table. The voice test records
 * through the record button and plays received audio. The file test sends three cloud items
 * through sendAndOpen and checks what each message opens. The burn test switches privacy modes,
 * and its finally block resets chat 501's Privacy on the shared stub data.
 */
package com.bravario.oursky.ui.AnDuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.ChatAdapter;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.msg.Msg;
import com.bravario.oursky.bean.msg.MsgBean;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.db.ChatMsgDao;
import com.bravario.oursky.db.DBHelper;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceArticleActivity;
import com.bravario.oursky.ui.fragment.Files;
import com.bravario.oursky.xmpp.Xmpp;
import com.bumptech.glide.request.Request;
import com.google.gson.Gson;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ApiServer;

/**
 * H2-H5: member 1 chats with member 2 (a plain Smack connection) in chat 501: text both ways with
 * its offline push, history by page, read marks and the session; voice; cloud files; burn after
 * reading.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessagesActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Written by the Smack listener thread and read by the test thread, hence copy-on-write.
     */
    private final List<MsgBean> got = new CopyOnWriteArrayList<>();
    private Chat peer;
    private ActivityController<ChatMessagesActivity> screen;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        Backend.signIn(1);
        Xmpp.start(new Intent(app, MsfService.class));
        XMPPTCPConnection two = Xmpp.peer(2);
        // Every incoming body is parsed as a MsgBean, so tests check type, content, data, username
        // and readperm directly.
        ChatManager.getInstanceFor(two).addIncomingListener((from, m, c) -> got.add(new Gson().fromJson(m.getBody(), MsgBean.class)));
        peer = ChatManager.getInstanceFor(two).chatWith(Xmpp.jid(1, SmackConstants.USER_HOST_DOMAIN));
    }

    @After
    public void tearDown() {
        // h2 destroys the screen itself and sets screen to null, so it is not destroyed twice
        // here.
        if (screen != null) screen.destroy();
        Xmpp.stop();
    }

    /** As the member screens open it after Api.GetChatIdByAnUid. */
    private ChatMessagesActivity open() {
        screen = Robolectric.buildActivity(ChatMessagesActivity.class, new Intent(app, ChatMessagesActivity.class)
                .putExtra("ChatId", 501).putExtra("UserId", 2).putExtra("UserName", "李四").putExtra("UserPic", "2.png")).setup();
        return screen.get();
    }

    private static List<Msg> rows(Activity chat) {
        return ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).getAdapter()).getData();
    }

    @Test
    public void h2TextBothWaysHistoryByPageReadMarksAndSession() throws Exception {
        // All 13 messages arrive before the screen exists, so the service stores them as unread.
        for (int i = 0; i < 13; i++) peer.send(Xmpp.body(501, "text", "第" + i + "条", "", 0));
        ChatMsgDao dao = new ChatMsgDao(app);
        Backend.waitFor(() -> dao.queryAllNotReadCount() == 13);

        ChatMessagesActivity chat = open();
        assertEquals("李四", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        // The first page holds 12 of the 13 newest rows, "第1条" to "第12条"; onRefresh loads one
        // older page, giving 13 rows with "第0条" first.
        assertEquals(12, rows(chat).size());
        assertEquals("第1条", rows(chat).get(0).getContent());
        chat.onRefresh();
        assertEquals(13, rows(chat).size());
        assertEquals("第0条", rows(chat).get(0).getContent());
        // Opening the chat marks every stored message read.
        Backend.waitFor(() -> dao.queryAllNotReadCount() == 0);

        // Sending with the input still empty must add no row; the count stays 13.
        Clicks.click(chat.findViewById(R.id.btn_send));
        assertEquals(13, rows(chat).size());
        ((EditText) chat.findViewById(R.id.et_content)).setText("收到");
        Clicks.click(chat.findViewById(R.id.btn_send));
        Backend.waitFor(() -> got.size() == 1);
        assertEquals("收到", got.get(0).getContent());
        // The sent username joins member 1's name and the peer's name with "<.<.".
        assertEquals("张三<.<.李四", got.get(0).getUsername());
        // The offline push for this chat goes to member 2 alone, "2".
        Backend.waitFor(() -> Backend.server().data.pushes.stream().anyMatch(p -> "收到".equals(p.get("msg")) && "2".equals(p.get("tos"))));
        assertEquals(14, rows(chat).size());
        // The sent row is the 14th, at index 13, with isComing 1.
        assertEquals(1, rows(chat).get(13).getIsComing());
        // The session row is keyed by the peer's bare JID and member 1's id "1"; the test expects
        // one row holding the latest content.
        String query = "select session_content from table_session where session_from = ? and session_to = ?";
        String[] at = {"2@oursky.local", "1"};
        Cursor session = new DBHelper(app).getReadableDatabase().rawQuery(query, at);
        assertTrue(session.moveToFirst());
        assertEquals("收到", session.getString(0));
        assertEquals(1, session.getCount());

        // a picture, with the chat closed, updates the same session
        screen.destroy();
        screen = null;
        peer.send(Xmpp.body(501, "img", "星空.jpg", "", 0));
        // With the screen closed, the service updates the session itself; a picture shows up there
        // as the fixed text "[图片]".
        Backend.waitFor(() -> new DBHelper(app).getReadableDatabase().rawQuery(query + " and session_content = ?",
                new String[]{at[0], at[1], "[图片]"}).getCount() == 1);
        // Still one row for the pair, so the session was updated rather than a second one
        // inserted.
        assertEquals(1, new DBHelper(app).getReadableDatabase().rawQuery(query, at).getCount());
        ChatMessagesActivity again = open(); // the picture row shows its sender's head picture
        RecyclerView list = again.findViewById(R.id.rv_chat_list);
        // The picture is the last row of the reopened screen.
        View picture = list.findViewHolderForAdapterPosition(rows(again).size() - 1).itemView;
        assertTrue(picture.findViewById(R.id.chat_item_header).getTag() instanceof Request);
    }

    @Test
    public void h3VoiceRecordedSentAndPlayed() throws Exception {
        // Granted up front so recording starts without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatMessagesActivity chat = open();
        // ivAudio switches the input to the record button checked next.
        Clicks.click(chat.findViewById(R.id.ivAudio));
        View record = chat.findViewById(R.id.btnAudio);
        assertTrue(record.isShown());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 44 bytes is the size of a standard WAV header, so a longer first file in files/audio
        // means sound data is being written.
        Backend.waitFor(() -> new File(app.getFilesDir(), "audio").listFiles()[0].length() > 44); // sound captured
        // Advancing the clock 3 s before release makes the sent duration content "3".
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Backend.waitFor(() -> got.size() == 1);
        assertEquals("audio", got.get(0).getType());
        assertEquals("3", got.get(0).getContent());
        // The data is the recorded WAV sent inline as Base64, so its first four bytes read "RIFF".
        assertEquals("RIFF", new String(Base64.decode(got.get(0).getData()), 0, 4, "US-ASCII"));

        // The peer sends the same audio back with duration "2".
        peer.send(Xmpp.body(501, "audio", "2", got.get(0).getData(), 0));
        Backend.waitFor(() -> rows(chat).size() == 2);
        // On receipt the row's data is a local file path holding the decoded bytes.
        String heard = rows(chat).get(1).getData();
        assertEquals("RIFF", new String(java.nio.file.Files.readAllBytes(new File(heard).toPath()), 0, 4, "US-ASCII"));
        // ShadowMediaPlayer needs media info for the path; 2000 ms is shorter than the 3 s idled
        // below, so playback ends.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(heard), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The voice row shows its content followed by a double quote.
        View row = Files.row(chat.findViewById(R.id.rv_chat_list), "2\"");
        Clicks.click(row.findViewById(R.id.rlAudio));
        assertTrue(row.findViewById(R.id.ivAudio).getBackground() instanceof AnimationDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(row.findViewById(R.id.ivAudio).getBackground() instanceof AnimationDrawable);
        Clicks.click(row.findViewById(R.id.rlAudio)); // once ended, the next tap plays again
        assertTrue(row.findViewById(R.id.ivAudio).getBackground() instanceof AnimationDrawable);
    }

    /** Sends this item of the cloud root into the chat, then taps its message and returns what that opens. */
    private Intent sendAndOpen(ChatMessagesActivity chat, String name) {
        // The new message will sit at index sent in got.
        int sent = got.size();
        Clicks.click(chat.findViewById(R.id.ivAdd));
        // ivAdd starts the library picker, which is built from that same intent.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        FileLibraryActivity library = Robolectric.buildActivity(FileLibraryActivity.class, pick).setup().get();
        View[] row = new View[1];
        // The library loads its rows from the server; the one-element array lets the lambda hand
        // the found row out.
        Backend.waitFor(() -> (row[0] = Files.row(library.findViewById(R.id.mRecycler), name)) != null);
        Clicks.click(row[0].findViewById(R.id.cbx_select));
        Clicks.click(library.findViewById(R.id.btn_confirm));
        assertTrue(library.isFinishing());
        // Robolectric does not deliver the result by itself; the chat sends the chosen item only
        // on receiving the library's result intent.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(library).getResultIntent());

        Backend.waitFor(() -> got.size() == sent + 1);
        assertEquals("file", got.get(sent).getType());
        assertEquals(name, got.get(sent).getContent());
        // The file message's bubble is tapped, and the intent it starts is returned.
        Clicks.click(Files.row(chat.findViewById(R.id.rv_chat_list), name).findViewById(R.id.rc_message));
        return shadowOf(chat).getNextStartedActivity();
    }

    @Test
    public void h4CloudFileSentAndOpenedFromTheMessage() throws Exception {
        ChatMessagesActivity chat = open();
        Intent viewer = sendAndOpen(chat, "说明.txt");
        assertEquals(FileResourceActivity.class.getName(), viewer.getComponent().getClassName());
        // A text file opens the file viewer, whose resource path equals the data sent in the
        // message.
        assertEquals(got.get(0).getData(), ((GetResourceListPrespone) viewer.getSerializableExtra("getResourceListPrespone")).getPath());

        // a web link opens its address, an article its page on the server
        viewer = sendAndOpen(chat, "星空新闻.url");
        assertEquals(WebResourceArticleActivity.class.getName(), viewer.getComponent().getClassName());
        // A link sent under a .url name carries the full address as data, passed on unchanged.
        assertEquals(got.get(1).getData(), viewer.getStringExtra("url"));
        viewer = sendAndOpen(chat, "工作日志");
        assertEquals(WebResourceActivity.class.getName(), viewer.getComponent().getClassName());
        // An item with no extension opens the web resource screen at the server's base URL plus
        // the message data, so its data is a relative path.
        assertEquals(Api.API_URL_ANYUN + got.get(2).getData(), viewer.getStringExtra("url"));
    }

    @Test
    public void h5ReceiverBurnsAfterTheCountdown() throws Exception {
        // Privacy is changed on the shared stub data, so finally resets it even when an assertion
        // fails.
        try {
            ChatMessagesActivity chat = open();
            Clicks.click(chat.findViewById(R.id.img_right_top_bar));
            // ly_item2 switches to receiver-burn mode, announced to the peer as a notice with
            // readperm 1.
            Clicks.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ly_item2));
            Backend.waitFor(() -> got.size() == 1);
            assertEquals("我更改聊天状态为收方阅后即焚", got.get(0).getContent());
            assertEquals(1, got.get(0).getReadperm());

            // The last argument is readperm 1, so this message burns for member 1.
            peer.send(Xmpp.body(501, "text", "看完就删", "", 1));
            Backend.waitFor(() -> rows(chat).size() == 2);
            Msg burning = rows(chat).get(1);
            View row = Files.row(chat.findViewById(R.id.rv_chat_list), "看完就删");
            assertTrue(((TextView) row.findViewById(R.id.item_tv_readtemp)).getText().toString().endsWith("s后消失"));
            ChatMsgDao dao = new ChatMsgDao(app);
            // The message is first stored in the database and still shown, as 606 confirms, before
            // its countdown runs out.
            Backend.waitFor(() -> dao.queryMsg("2@oursky.local", "1@oursky.local", 0).size() == 1);
            assertEquals(2, rows(chat).size());
            // Waiting for the countdown to drop below 5 shows it is running; the row then goes,
            // leaving only the mode notice.
            Backend.waitFor(() -> burning.getCountdown() < 5);
            Backend.waitFor(() -> rows(chat).size() == 1);
            assertEquals("我更改聊天状态为收方阅后即焚", rows(chat).get(0).getContent());

            Clicks.click(chat.findViewById(R.id.img_right_top_bar));
            Clicks.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ly_item3));
            // ly_item3 switches to both-sides burn, sent with readperm 2.
            Backend.waitFor(() -> got.size() == 2 && got.get(1).getReadperm() == 2);
            // After the switch the screen still shows only the notice and nothing from member 2 to
            // member 1 remains stored.
            Backend.waitFor(() -> rows(chat).size() == 1 && dao.queryMsg("2@oursky.local", "1@oursky.local", 0).isEmpty());
            assertEquals("我更改聊天状态为双方阅后即焚", rows(chat).get(0).getContent());
        } finally {
            // Resets chat 501 to Privacy 0 so other tests using this chat do not start in a burn
            // mode.
            for (ApiServer.Chat c : Backend.server().data.chats) if (c.ChatId == 501) c.Privacy = 0;
        }
    }
}
