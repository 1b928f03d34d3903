/*
 * Tests the group details screen on a group added to the stub server for each test. open(owner)
 * signs member 1 in and adds a chat with members 1, 2 and 5, owned by the given member, under a
 * unique room name. It then builds GroupChatDetailsActivity with the extras the group chat passes.
 * tearDown removes that chat from the server data and stops XMPP. The owner test also creates the
 * XMPP room, removes and re-adds member 5 through the member and picker screens, returning each
 * result by hand, and deletes the group. The member test checks the smaller grid and renaming
 * through GroupChatNameActivity.
 */
package com.bravario.oursky.ui.AnDuActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.contants.SmackConstants;
import com.bravario.oursky.service.MsfService;
import com.bravario.oursky.ui.RoomActivity.CreateGroupChatActivity;
import com.bravario.oursky.ui.fragment.Files;
import com.bravario.oursky.ui.fragment.MemberListSelectFragment;
import com.bravario.oursky.ui.fragment.Rows;
import com.bravario.oursky.xmpp.Xmpp;
import com.bravario.oursky.xmpp.XmppService;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ApiServer;

/**
 * H7: a group's details for its owner (member grid, add and remove members, delete the group) and
 * for a member (no delete or remove, but rename).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatDetailsActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private ApiServer.Chat group;

    @After
    public void tearDown() {
        // Removes the test's group from the shared server data so later tests do not see it.
        Backend.server().data.chats.remove(group);
        Xmpp.stop();
    }

    /** A group on the server, owned by owner, of members 1, 2 and 5; opened as the group chat opens it for member 1. */
    private GroupChatDetailsActivity open(int owner) {
        Backend.server();
        Backend.signIn(1);
        group = new ApiServer.Chat();
        // Increments the server's counter so the group gets a ChatId unused by the seed chats.
        group.ChatId = ++Backend.server().data.next;
        group.Group = true;
        group.Owner = owner;
        group.ChatName = "详情群";
        // The time suffix makes the room name unique per run.
        group.IMChatroom = "8" + System.currentTimeMillis();
        group.Members.addAll(Arrays.asList(1, 2, 5));
        Backend.server().data.chats.add(group);
        return Robolectric.buildActivity(GroupChatDetailsActivity.class, new Intent(app, GroupChatDetailsActivity.class)
                .putExtra("ChatId", group.ChatId).putExtra("IMChatroom", group.IMChatroom).putExtra("roomName", group.ChatName)
                .putExtra("from", group.IMChatroom).putExtra("to", "1")).setup().get();
    }

    private static List<String> grid(Activity details) {
        return Rows.names(details.findViewById(R.id.mRecycler));
    }

    @Test
    public void h7OwnerSeesMembersAddsRemovesAndDeletes() throws Exception {
        XMPPTCPConnection connection = Xmpp.start(new Intent(app, MsfService.class));
        XMPPTCPConnection two = Xmpp.peer(2);
        List<String> invited = new CopyOnWriteArrayList<>();
        // Member 5's listener is registered before anything else happens, so the invitation sent
        // when it is re-added is caught.
        MultiUserChatManager.getInstanceFor(Xmpp.peer(5)).addInvitationListener(
                (c, room, inviter, reason, password, message, invite) -> invited.add(room.getRoom().getLocalpart().toString()));
        GroupChatDetailsActivity details = open(1);
        // Creates the XMPP room as member 1 with member 2; deletion later checks that this room is
        // gone.
        assertTrue(XmppService.createRoom(app, group.IMChatroom, group.ChatName, Arrays.asList("2"), connection) != null);
        RecyclerView list = details.findViewById(R.id.mRecycler);
        Backend.waitFor(() -> grid(details).equals(Arrays.asList("张三", "李四", "王老师", "", "")));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_out_group).getVisibility());
        Clicks.click(Rows.row(list, 0));
        assertEquals("不能与自己开启对话", ShadowToast.getTextOfLatestToast());

        // Position 4 is the last blank cell, which opens GroupMemberActivity to remove members.
        Clicks.click(Rows.row(list, 4));
        Intent remove = shadowOf(details).getNextStartedActivity();
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, remove).setup().get();
        View[] row = new View[1];
        Backend.waitFor(() -> (row[0] = Files.row(members.findViewById(R.id.mRecycler), "王老师")) != null);
        Clicks.click(row[0]);
        Clicks.click(members.findViewById(R.id.tv_right_top_bar));
        Backend.waitFor(members::isFinishing);
        // The server now holds members 1 and 2 only.
        assertEquals(Arrays.asList(1, 2), group.Members);
        // Robolectric does not deliver the result by itself; the grid updates once the details
        // screen receives it.
        shadowOf(details).receiveResult(remove, Activity.RESULT_OK, null);
        Backend.waitFor(() -> grid(details).equals(Arrays.asList("张三", "李四", "", "")));

        // After the removal the grid reads "张三", "李四" and two blanks, so position 2 is now the add
        // tile.
        Clicks.click(Rows.row(list, 2));
        Intent add = shadowOf(details).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("Tag"));
        CreateGroupChatActivity pick = Robolectric.buildActivity(CreateGroupChatActivity.class, add).setup().get();
        assertEquals("群聊添加成员", ((TextView) pick.findViewById(R.id.tvTitle)).getText().toString());
        Backend.waitFor(() -> ((TabLayout) pick.findViewById(R.id.tabs)).getTabCount() == 1);
        View page = Rows.page(pick, MemberListSelectFragment.class).getView();
        Backend.waitFor(() -> (row[0] = Files.row(page.findViewById(R.id.mRecycler), "王老师")) != null);
        Clicks.click(row[0]);
        Clicks.click(pick.findViewById(R.id.btn_confirm));
        Backend.waitFor(pick::isFinishing);
        assertEquals(Arrays.asList(1, 2, 5), group.Members);
        // Re-adding member 5 must also send it an invitation to the group's room.
        Backend.waitFor(() -> invited.contains(group.IMChatroom));

        Clicks.click(details.findViewById(R.id.btn_out_group));
        Clicks.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(details::isFinishing);
        // The details screen finishes with RESULT_OK and the chat is gone from the server data.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertFalse(Backend.server().data.chats.contains(group));
        try {
            // Looking the room up as member 2 must fail with item-not-found, showing deletion also
            // destroyed the XMPP room.
            MultiUserChatManager.getInstanceFor(two).getRoomInfo(Xmpp.jid(group.IMChatroom, SmackConstants.GROUP_HOST_DOMAIN));
            fail("room left");
        } catch (XMPPException.XMPPErrorException gone) {
            assertEquals("item-not-found", gone.getXMPPError().getCondition().toString());
        }
    }

    @Test
    public void h7MemberMayRenameButNotDeleteOrRemove() {
        GroupChatDetailsActivity details = open(2);
        Backend.waitFor(() -> grid(details).equals(Arrays.asList("张三", "李四", "王老师", "")));
        // A member who does not own the group gets no delete button.
        assertEquals(View.GONE, details.findViewById(R.id.btn_out_group).getVisibility());

        Clicks.click(details.findViewById(R.id.llc_group_name));
        Intent rename = shadowOf(details).getNextStartedActivity();
        GroupChatNameActivity name = Robolectric.buildActivity(GroupChatNameActivity.class, rename).setup().get();
        EditText field = name.findViewById(R.id.et_name);
        assertEquals("详情群", field.getText().toString());
        // Whitespace alone is refused with a toast, and the screen stays open for the valid name
        // that follows.
        field.setText("  ");
        Clicks.click(name.findViewById(R.id.tv_right_top_bar));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        field.setText("新群名");
        Clicks.click(name.findViewById(R.id.tv_right_top_bar));
        Backend.waitFor(name::isFinishing);
        // The new name reaches the server's chat record directly.
        assertEquals("新群名", group.ChatName);
        // Returning the name screen's result to the details screen is what updates its title.
        shadowOf(details).receiveResult(rename, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("新群名", ((TextView) details.findViewById(R.id.tv_group_name)).getText().toString());
    }
}
