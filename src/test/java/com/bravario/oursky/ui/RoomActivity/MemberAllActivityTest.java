/*
 * Signs in member 1 and opens the address page from MainActivity. Its top-bar button must start
 * MemberAllActivity. That screen is expected to build one company tab and list three members in a
 * fixed order. Tapping the second row must open a chat with that member, which
 * DepartmentDetailsActivityTest checks.
 */
package com.bravario.oursky.ui.RoomActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.fragment.AddressFragment;
import com.bravario.oursky.ui.fragment.MemberListFragment;
import com.bravario.oursky.ui.fragment.Rows;
import com.bravario.oursky.ui.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * C6: "成员" on the address page lists the members company by company; a tap opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberAllActivityTest {

    @Test
    public void c6AllMembersByCompanyTapToChat() {
        Backend.server();
        Backend.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_address).performClick();
        // Rows.page finds the fragment of the given class that main shows; the button is in that
        // fragment's own bar.
        Rows.page(main, AddressFragment.class).getView().findViewById(R.id.tv_right_top_bar).performClick();
        Intent intent = Rows.next(main);
        assertEquals(MemberAllActivity.class.getName(), intent.getComponent().getClassName());

        MemberAllActivity all = Robolectric.buildActivity(MemberAllActivity.class, intent).setup().get();
        TabLayout tabs = all.findViewById(R.id.tabs);
        // Tabs are added once the company list arrives; the stub data gives exactly one.
        Backend.waitFor(() -> tabs.getTabCount() == 1);
        assertEquals("星空科技", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_name)).getText().toString());
        RecyclerView members = Rows.page(all, MemberListFragment.class).getView().findViewById(R.id.mRecycler);
        // Waits for the exact names in this order, so row index 1 below is 李四.
        Backend.waitFor(() -> Rows.names(members).equals(asList("张三", "李四", "王老师")));
        Rows.row(members, 1).performClick();
        DepartmentDetailsActivityTest.assertChatWithLisi(all);
    }
}
