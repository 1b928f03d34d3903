/*
 * Signs member 1 in and starts the XMPP service from the intent the main screen fires. It then
 * listens for room invitations on member 2's peer connection. The test opens the create-group
 * screen from the address book's "+", picks one member, and confirms once with an empty name,
 * which is refused. It then names the group and checks the server's chat record, including that
 * the invitation reaching member 2 names that record's room. Xmpp.stop runs after the test, and a
 * finally block removes the new chat from the server's list whether the checks pass or not.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.fragment.AddressFragment;
import com.bravario.oursky.ui.fragment.Files;
import com.bravario.oursky.ui.fragment.MemberListSelectFragment;
import com.bravario.oursky.ui.fragment.Rows;
import com.bravario.oursky.ui.index.MainActivity;
import com.bravario.oursky.xmpp.Xmpp;

import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.ApiServer;

/**
 * H6: the address book's "+" creates a group chat of the picked members: a named XMPP room they
 * are invited to, and the server's record of it. An empty name creates nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupChatActivityTest {

    /**
     * Stops what Xmpp.start began, whether the test passed or failed.
     */
    @After
    public void tearDown() {
        Xmpp.stop();
    }

    @Test
    public void h6CreateAGroupFromPickedMembers() throws Exception {
        Backend.server();
        Backend.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Xmpp.start(shadowOf(main).getNextStartedService());
        // The invitation listener writes this list while waitFor reads it, so a copy-on-write list
        // is used.
        List<String> invited = new CopyOnWriteArrayList<>();
        // Records the local part of each invited room, to be compared with the chat's IMChatroom.
        MultiUserChatManager.getInstanceFor(Xmpp.peer(2)).addInvitationListener(
                (c, room, inviter, reason, password, message, invite) -> invited.add(room.getRoom().getLocalpart().toString()));

        main.findViewById(R.id.menu_address).performClick();
        Rows.page(main, AddressFragment.class).getView().findViewById(R.id.img_right_top_bar).performClick();
        // Rows.next gives the intent the "+" tap started, and the screen is built from it by hand.
        CreateGroupChatActivity create = Robolectric.buildActivity(CreateGroupChatActivity.class, Rows.next(main)).setup().get();
        assertEquals("创建群聊", ((TextView) create.findViewById(R.id.tvTitle)).getText().toString());
        // The picker has one tab once its members have loaded.
        Backend.waitFor(() -> ((TabLayout) create.findViewById(R.id.tabs)).getTabCount() == 1);
        View page = Rows.page(create, MemberListSelectFragment.class).getView();
        View[] row = new View[1];
        Backend.waitFor(() -> (row[0] = Files.row(page.findViewById(R.id.mRecycler), "李四")) != null);
        // Picking one row puts exactly one entry into the static adapter of picked members.
        Clicks.click(row[0]);
        assertEquals(1, CreateGroupChatActivity.memberAddAdapter.getData().size());

        // Confirming with the dialog's field left empty is refused with a toast. The second
        // confirm opens a new dialog that is filled in.
        Clicks.click(create.findViewById(R.id.btn_confirm));
        Clicks.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        Clicks.click(create.findViewById(R.id.btn_confirm));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Rows.edit(dialog.getWindow().getDecorView()).setText("测试群");
        Clicks.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(create::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        List<ApiServer.Chat> chats = Backend.server().data.chats;
        ApiServer.Chat made = chats.stream().filter(c -> "测试群".equals(c.ChatName)).findFirst().get();
        try {
            // Members holds the creator, 1, and the picked member, 2, in that order.
            assertEquals(Arrays.asList(1, 2), made.Members);
            Backend.waitFor(() -> invited.contains(made.IMChatroom));
        } finally {
            // Removing the record keeps this chat out of the server's list for later tests.
            chats.remove(made);
        }
    }
}
