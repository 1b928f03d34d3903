/*
 * Tests department membership editing as member 3 on department 13 of the stub server. Setup opens
 * DepartmentDetailsInsActivity for that department and waits for its starting lists: no leader and
 * one member. open() taps an item of the top-right popup, checks the intent it starts and builds
 * that screen. add() types an id, confirms, waits for the screen to finish and hands its result
 * code back to the department screen. remove() long-presses a row and confirms the dialog.
 * Assertions check both the visible rows and the server's Organ record, so a change that only
 * updates the list fails.
 */
package com.bravario.oursky.ui.AddressActivity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.GetDepartmentAndTeamListResponse;
import com.bravario.oursky.ui.RoomActivity.DepartmentDetailsInsActivity;
import com.bravario.oursky.ui.fragment.Rows;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * C5: the org admin adds a member and a manager by id to a department from its "+" menu, and
 * removes them by a long press. An unknown id is refused and empty names are not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMemberIdActivityTest {

    DepartmentDetailsInsActivity dept;
    RecyclerView leaders, members;
    Intent started;

    @Before
    public void openMarketing() {
        Backend.server();
        Backend.signIn(3);
        // The bean is built from JSON with only Id and Name and cast to Serializable for the
        // extra; Id 13 is the organ that organ() later looks up.
        Object market = new Gson().fromJson("{\"Id\":13,\"Name\":\"市场部\"}", GetDepartmentAndTeamListResponse.DataBean.DepartBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentDetailsInsActivity.class).putExtra("departBean", (java.io.Serializable) market);
        dept = Robolectric.buildActivity(DepartmentDetailsInsActivity.class, intent).setup().get();
        leaders = dept.findViewById(R.id.rv_team_leader);
        members = dept.findViewById(R.id.rv_member);
        // The lists fill from the server asynchronously, so setup waits until they reach the known
        // starting state before any test acts.
        Backend.waitFor(() -> Rows.names(leaders).isEmpty() && Rows.names(members).equals(asList("王老师")));
    }

    @Test
    public void c5AddMemberAndManagerByIdThenRemoveThem() {
        add(R.id.ly_item2, AddMemberIdActivity.class, "1");
        Backend.waitFor(() -> Rows.names(members).equals(asList("王老师", "张三")));
        add(R.id.ly_item3, AddManageIdActivity.class, "2");
        Backend.waitFor(() -> Rows.names(leaders).equals(asList("李四")));

        // Position 1 is the member just added after the original one; the leader list holds only
        // the added manager, at position 0.
        remove(members, 1);
        Backend.waitFor(() -> Rows.names(members).equals(asList("王老师")));
        remove(leaders, 0);
        Backend.waitFor(() -> Rows.names(leaders).isEmpty());
        // After both removals the server keeps only the original member 5 and no managers, so the
        // removals reached the server and not just the rows.
        assertEquals(asList(5), organ().Members);
        assertEquals(Collections.emptyList(), organ().Managers);
    }

    @Test
    public void refusesUnknownMemberIdAndEmptyNames() {
        Activity add = open(R.id.ly_item2, AddMemberIdActivity.class);
        ((EditText) add.findViewById(R.id.et_ID)).setText("999");
        add.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused add keeps the screen open and leaves the server's member list unchanged.
        assertFalse(add.isFinishing());
        assertEquals(asList(5), organ().Members);

        Activity addDept = open(R.id.ly_item1, AddDepartmentActivity.class);
        // Confirms with the name field left empty.
        addDept.findViewById(R.id.btn_confirm).performClick();
        Backend.waitFor(() -> "部门名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(addDept.isFinishing());

        dept.findViewById(R.id.btn_rename).performClick();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // A single space is refused like an empty name, so the check looks past blanks; the server
        // name stays unchanged.
        Rows.edit(rename.getWindow().getDecorView()).setText(" ");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.waitFor(() -> "命名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("市场部", organ().Name);
    }

    <T extends Activity> T open(int menuItem, Class<T> screen) {
        // The popup is found through the application's latest popup window, so this must run right
        // after the top-right tap.
        dept.findViewById(R.id.img_right_top_bar).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(menuItem).performClick();
        // Kept in the field so add() can return the result to this same request.
        started = shadowOf(dept).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Department creation (ly_item1) passes the department as parentId, while the add screens
        // pass it as organId; both must carry 13.
        assertEquals(13, started.getIntExtra(menuItem == R.id.ly_item1 ? "parentId" : "organId", 0));
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    void add(int menuItem, Class<? extends Activity> screen, String id) {
        Activity add = open(menuItem, screen);
        ((EditText) add.findViewById(R.id.et_ID)).setText(id);
        add.findViewById(R.id.btn_confirm).performClick();
        // The confirm goes to the server first, so finishing is polled and the success toast is
        // checked only afterwards.
        Backend.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not route the result back by itself; the list checks after each add()
        // depend on the department screen receiving this result code.
        shadowOf(dept).receiveResult(started, shadowOf(add).getResultCode(), null);
    }

    void remove(RecyclerView list, int position) {
        // performLongClick must report the press as handled, or no dialog would be there to
        // confirm.
        assertTrue(Rows.row(list, position).performLongClick());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static stubserver.ApiServer.Organ organ() {
        // Reads the live stub data rather than a copy; get() throws if department 13 is missing.
        return Backend.server().data.organs.stream().filter(o -> o.Id == 13).findFirst().get();
    }
}
