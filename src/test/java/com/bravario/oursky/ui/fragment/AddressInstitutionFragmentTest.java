/*
 * Signs in member 3 before each test and keeps the main screen, the contacts page and the org
 * page's department and team lists in fields. One test checks the member list and that the org tab
 * shows a manage button and lists ending in an add row. The other adds a department and a team
 * through their screens, renames the team in its details dialog and deletes both in manage mode.
 * After each step it passes the child screen's result back to the main screen and waits for the
 * list to follow.
 */
package com.bravario.oursky.ui.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.AddressActivity.AddDepartmentActivity;
import com.bravario.oursky.ui.AddressActivity.AddTeamActivity;
import com.bravario.oursky.ui.AddressActivity.TeamDetailsInsActivity;
import com.bravario.oursky.ui.index.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * C2: the enterprise account's contacts page, its member list and its org structure. C4: the org
 * admin adds a department and a team, renames the team and deletes both, each change in the next list.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressInstitutionFragmentTest {

    MainActivity main;
    AddressInstitutionFragment contacts;
    RecyclerView departs, teams;

    @Before
    public void openContacts() {
        Backend.server();
        Backend.signIn(3);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        contacts = Rows.page(main, AddressInstitutionFragment.class);
        // The org structure page is a separate fragment from the contacts page; its two lists are
        // looked up once here and reused by every helper.
        View org = Rows.page(main, AddressCombinationFragment.class).getView();
        departs = org.findViewById(R.id.rv_department);
        teams = org.findViewById(R.id.rv_team);
    }

    @Test
    public void c2EnterpriseMembersAndOrgStructure() {
        assertTrue(contacts.getUserVisibleHint());
        assertEquals("通讯录", ((TextView) contacts.getView().findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView members = Rows.page(main, AdressMemberFragment.class).getView().findViewById(R.id.mRecycler);
        Backend.waitFor(() -> Rows.names(members).equals(asList("张三", "李四", "王老师")));

        View manage = contacts.getView().findViewById(R.id.cbx_right_top_bar);
        orgTab();
        assertEquals(View.VISIBLE, manage.getVisibility());
        assertEquals("管理", ((TextView) manage).getText().toString());
        // Each list ends with an add row, which add() relies on by tapping the last row.
        Backend.waitFor(() -> Rows.names(departs).equals(asList("研发部", "市场部", "添加+"))
                && Rows.names(teams).equals(asList("项目团队", "添加+")));
    }

    @Test
    public void c4AddRenameAndDeleteDepartmentsAndTeams() {
        orgTab();
        Backend.waitFor(() -> Rows.names(departs).contains("添加+") && Rows.names(teams).contains("添加+"));
        // Names with '&', '+' and a space check that such characters reach the server and come
        // back unchanged.
        add(departs, AddDepartmentActivity.class, "C4售后&维修");
        add(teams, AddTeamActivity.class, "C4 A+B组");

        Rows.row(teams, Rows.names(teams).indexOf("C4 A+B组")).performClick();
        Intent open = Rows.next(main);
        TeamDetailsInsActivity team = Robolectric.buildActivity(TeamDetailsInsActivity.class, open).setup().get();
        team.findViewById(R.id.btn_rename).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        Rows.edit(rename.getWindow().getDecorView()).setText("C4项目");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "重命名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("C4项目", ((TextView) team.findViewById(R.id.tvTitle)).getText().toString());
        // The result code goes back with no data; the list is then awaited until it shows the new
        // name and no longer the old one.
        shadowOf(main).receiveResult(open, shadowOf(team).getResultCode(), null);
        Backend.waitFor(() -> Rows.names(teams).contains("C4项目") && !Rows.names(teams).contains("C4 A+B组"));

        // Switches the page to manage mode, in which delete() expects each row's delete icon to be
        // visible.
        contacts.getView().findViewById(R.id.cbx_right_top_bar).performClick();
        delete(departs, "C4售后&维修");
        delete(teams, "C4项目");
        // Checks the server data itself, so no C4 entry is left behind for later runs.
        assertTrue(Backend.server().data.organs.stream().noneMatch(o -> o.Name.startsWith("C4")));
    }

    /**
     * Taps the second tab inside the tab bar's first child, the one c2 expects to show the manage
     * button and the org lists.
     */
    void orgTab() {
        ((ViewGroup) ((ViewGroup) contacts.getView().findViewById(R.id.tb_tab)).getChildAt(0)).getChildAt(1).performClick();
    }

    void add(RecyclerView list, Class<? extends Activity> screen, String name) {
        // Assumes the add row is the last one in the adapter.
        Rows.row(list, list.getAdapter().getItemCount() - 1).performClick();
        Intent intent = Rows.next(main);
        Activity add = Robolectric.buildActivity(screen, intent).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        add.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(add::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // Passes the add screen's result code back to main with no data, then waits for the list
        // to show the new name.
        shadowOf(main).receiveResult(intent, shadowOf(add).getResultCode(), null);
        Backend.waitFor(() -> Rows.names(list).contains(name));
    }

    void delete(RecyclerView list, String name) {
        View icon = Rows.row(list, Rows.names(list).indexOf(name)).findViewById(R.id.iv_delect);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Backend.waitFor(() -> !Rows.names(list).contains(name));
    }
}
