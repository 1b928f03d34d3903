/*
 * Tests the group chat screen against real rooms on the XMPP server. Setup signs member 1 in,
 * starts the service as connection and opens member 2 as a plain Smack connection. room() joins
 * member 2 to the seed room, and open() builds member 1's screen and waits for its sign of having
 * joined. received() sends as member 2 and polls the adapter's list until that message is the last
 * row. Seed room messages carry chat id 500. The invitation test creates a new room as member 2,
 * invites member 1 and checks the service joins it and stores what is said there.
 */
package com.bravario.oursky.ui.AnDuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.ChatGroupAdapter;
import com.bravario.oursky.bean.msg.Msg;
import com.bravario.oursky.bean.msg.MsgBean;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.db.ChatMsgDao;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.ui.RoomActivity.WebResourceArticleActivity;
import com.bravario.oursky.ui.fragment.Files;
import com.bravario.oursky.xmpp.Xmpp;
import com.bumptech.glide.request.Request;
import com.google.gson.Gson;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.parts.Resourcepart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * H6: member 1 talks in the seed room 项目群 with member 2 (pushed to the other members), and joins
 * a room it is invited to. H3, H4 in the room: a voice message played twice, a web link opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupMessagesActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private XMPPTCPConnection connection;
    private XMPPTCPConnection two;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        Backend.signIn(1);
        connection = Xmpp.start(new Intent(app, MsfService.class), "1600000000000");
        two = Xmpp.peer(2);
    }

    @After
    public void tearDown() {
        Xmpp.stop();
    }

    /** Member 2 in the seed room 项目群. */
    private MultiUserChat room() throws Exception {
        MultiUserChat room = MultiUserChatManager.getInstanceFor(two).getMultiUserChat(Xmpp.jid("1600000000000", SmackConstants.GROUP_HOST_DOMAIN));
        // Joining without history keeps member 2's listener in the send test to messages sent
        // after the join; the nickname "2" is what rows report as the sender.
        room.join(room.getEnterConfigurationBuilder(Resourcepart.from("2")).requestNoHistory().build());
        return room;
    }

    /** Member 1's screen of the room, once it has joined. */
    private ChatGroupMessagesActivity open() {
        ChatGroupMessagesActivity chat = Robolectric.buildActivity(ChatGroupMessagesActivity.class, new Intent(app, ChatGroupMessagesActivity.class)
                .putExtra("IMChatroom", "1600000000000").putExtra("ChatId", 500).putExtra("ChatName", "项目群")).setup().get();
        // received() sends right away and only polls for the row, so it depends on this wait
        // having passed.
        Backend.waitFor(() -> chat.findViewById(R.id.img_right_top_bar).getVisibility() == View.VISIBLE);
        return chat;
    }

    /** The room's rows once the last one is this message of member 2. */
    private static List<Msg> received(ChatGroupMessagesActivity chat, MultiUserChat room, String type, String content, String data) throws Exception {
        room.sendMessage(Xmpp.body(500, type, content, data, 0));
        // The list is fetched once and polled in place, so this works only while the adapter keeps
        // adding to the list it returned.
        List<Msg> rows = ((ChatGroupAdapter) ((RecyclerView) chat.findViewById(R.id.rv_chat_list)).getAdapter()).getData();
        // Matches on the last row's content, which is why callers give each message unique
        // content.
        Backend.waitFor(() -> !rows.isEmpty() && content.equals(rows.get(rows.size() - 1).getContent()));
        return rows;
    }

    @Test
    public void h6SendAndReceiveInTheRoom() throws Exception {
        MultiUserChat room = room();
        List<MsgBean> got = new CopyOnWriteArrayList<>();
        // The listener runs on a Smack thread while the test reads, hence the copy-on-write list;
        // bodyless stanzas are skipped before parsing into MsgBean.
        room.addMessageListener(m -> { if (m.getBody() != null) got.add(new Gson().fromJson(m.getBody(), MsgBean.class)); });
        ChatGroupMessagesActivity chat = open();
        assertEquals("项目群", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());

        // The time suffix keeps the text unique in the shared seed room, so an earlier message
        // cannot satisfy the wait.
        String hello = "大家好" + System.currentTimeMillis();
        List<Msg> rows = received(chat, room, "text", hello, "");
        // Bak1 holds the sender's nickname, the "2" joined with in room().
        assertEquals("2", rows.get(rows.size() - 1).getBak1());
        assertNotNull(Files.row(chat.findViewById(R.id.rv_chat_list), hello));
        rows = received(chat, room, "img", "合影.jpg", ""); // with its sender's head picture
        RecyclerView list = chat.findViewById(R.id.rv_chat_list);
        View picture = list.findViewHolderForAdapterPosition(rows.size() - 1).itemView;
        // A Glide Request as the view's tag shows Glide was asked to load the sender's head
        // picture into it.
        assertTrue(picture.findViewById(R.id.chat_item_header).getTag() instanceof Request);

        ((EditText) chat.findViewById(R.id.et_content)).setText("你好");
        Clicks.click(chat.findViewById(R.id.btn_send));
        Backend.waitFor(() -> got.stream().anyMatch(b -> "你好".equals(b.getContent())));
        // The sent username joins member 1's name and the room name with "<.<.".
        assertEquals("张三<.<.项目群", got.get(got.size() - 1).getUsername());
        // rows is the same live list as before, so member 1's own message is now its last entry.
        assertEquals("你好", rows.get(rows.size() - 1).getContent());
        // The push for the room goes to members 2 and 5 as the comma-separated "2,5", leaving out
        // the sender, member 1.
        Backend.waitFor(() -> Backend.server().data.pushes.stream().anyMatch(p -> "张三:你好".equals(p.get("msg")) && "2,5".equals(p.get("tos"))));
    }

    @Test
    public void h3VoicePlaysAgainAndH4ALinkOpensInTheRoom() throws Exception {
        MultiUserChat room = room();
        ChatGroupMessagesActivity chat = open();
        String voice = "7" + System.currentTimeMillis();
        List<Msg> rows = received(chat, room, "audio", voice, Base64.encode("RIFF"));
        // ShadowMediaPlayer needs media info registered for a source before it plays; 2000 ms is
        // shorter than the 3 s idled next, so playback completes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rows.get(rows.size() - 1).getData()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        View audio = Files.row(chat.findViewById(R.id.rv_chat_list), voice + "\"").findViewById(R.id.rlAudio);
        Clicks.click(audio);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Completion removes the animated background from the voice icon.
        assertFalse(audio.findViewById(R.id.ivAudio).getBackground() instanceof AnimationDrawable);
        Clicks.click(audio); // once ended, the next tap plays again
        assertTrue(audio.findViewById(R.id.ivAudio).getBackground() instanceof AnimationDrawable);

        // The page lies under the server's base URL, and the link must open the article screen
        // with this exact address.
        String page = Api.API_URL_ANYUN + "Content/pages/news.html";
        received(chat, room, "file", "星空新闻.url", page);
        Clicks.click(Files.row(chat.findViewById(R.id.rv_chat_list), "星空新闻.url").findViewById(R.id.rc_message));
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebResourceArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
    }

    @Test
    public void h6JoinsARoomOnInvitation() throws Exception {
        // Unique name per run, so a room left over from an earlier run cannot clash.
        String name = "9" + System.currentTimeMillis();
        MultiUserChat room = MultiUserChatManager.getInstanceFor(two).getMultiUserChat(Xmpp.jid(name, SmackConstants.GROUP_HOST_DOMAIN));
        room.create(Resourcepart.from("2"));
        // Submitting the default configuration answer completes room creation; an XMPP MUC room
        // stays locked until it is configured.
        room.sendConfigurationForm(room.getConfigurationForm().createAnswerForm());
        room.invite(Xmpp.jid(1, SmackConstants.USER_HOST_DOMAIN), "请加入");
        // No screen is open, so this wait shows the service itself accepted the invitation and
        // joined.
        Backend.waitFor(() -> MultiUserChatManager.getInstanceFor(connection).getJoinedRooms().contains(room.getRoom()));

        // Chat id 0, since this room has no chat on the stub server.
        room.sendMessage(Xmpp.body(0, "text", "欢迎", "", 0));
        ChatMsgDao dao = new ChatMsgDao(app);
        // The service stores the room message under the room name and member 1's bare JID; exactly
        // one is expected.
        Backend.waitFor(() -> dao.queryMsg(name, "1@oursky.local", 0).size() == 1);
        assertEquals("欢迎", dao.queryMsg(name, "1@oursky.local", 0).get(0).getContent());
        // Destroying the room keeps it from staying on the server after the test.
        room.destroy("", null);
    }
}
