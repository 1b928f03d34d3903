/*
 * Signs member 1 in, opens the address tab of the main screen and waits for its group chat and
 * company lists to load from the stub server. Tapping the group chat must start the chat screen
 * with the chat's id and name. The company row is followed into the department and team screen,
 * built from the captured intent, whose two lists must hold only the entries shown.
 */
package com.bravario.oursky.ui.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.AnDuActivity.ChatGroupMessagesActivity;
import com.bravario.oursky.ui.RoomActivity.DepartmentAndTeamActivity;
import com.bravario.oursky.ui.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * C1: a personal account's address page lists its group chats and companies; a group chat opens
 * its chat, a company its departments and teams (only those the member is in).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressFragmentTest {

    @Test
    public void c1PersonalAddressBook() {
        // Backend.server() is called first so the stub server exists before signing in.
        Backend.server();
        Backend.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_address).performClick();
        AddressFragment page = Rows.page(main, AddressFragment.class);
        assertTrue(page.getUserVisibleHint());
        RecyclerView chats = page.getView().findViewById(R.id.rv_groupchat);
        RecyclerView companies = page.getView().findViewById(R.id.rv_institution);
        // Both lists load asynchronously; the wait ends only when each holds exactly one name.
        Backend.waitFor(() -> Rows.names(chats).equals(asList("项目群")) && Rows.names(companies).equals(asList("星空科技")));

        Rows.row(chats, 0).performClick();
        // The tap only records an intent, so its class and extras are checked instead of a running
        // chat screen.
        Intent chat = Rows.next(main);
        assertEquals(ChatGroupMessagesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(500, chat.getIntExtra("ChatId", 0));
        assertEquals("项目群", chat.getStringExtra("ChatName"));

        Rows.row(companies, 0).performClick();
        DepartmentAndTeamActivity org = Robolectric.buildActivity(DepartmentAndTeamActivity.class, Rows.next(main)).setup().get();
        assertEquals("星空科技", ((TextView) org.findViewById(R.id.tvTitle)).getText().toString());
        Backend.waitFor(() -> Rows.names(org.findViewById(R.id.rv_department)).equals(asList("研发部"))
                && Rows.names(org.findViewById(R.id.rv_team)).equals(asList("项目团队")));
    }
}
