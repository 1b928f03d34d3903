/*
 * Follows a contact from the phone book list into its details screen, then into the call dialog,
 * the clipboard, the edit screen and the group picker. details() opens the list as member 1,
 * clicks the named row and builds the details activity from the intent the list started, so each
 * test reaches the screen the way the app does. Results of child screens are fed back by hand with
 * receiveResult, using the intent that started them. Server state is read straight from Backend's
 * contact list.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import static com.bravario.oursky.Clicks.click;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.addContact;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.dialog;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.open;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.ApiServer;

/**
 * B4-B6: a contact's numbers called or copied, the contact edited, and put into a new group
 * under which it then shows, until it leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookDetailsActivityTest {

    /** Opens the details of the listed contact with this name, as the phone book does. */
    private PhoneBookDetailsActivity details(String name) {
        PhonebookActivity list = open(1);
        RecyclerView rv = list.findViewById(R.id.rv);
        Backend.waitFor(() -> row(rv, name) != null);
        click(row(rv, name));
        // The details activity is built from the list's started intent, so it gets exactly the
        // extras the list put there.
        return Robolectric.buildActivity(PhoneBookDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static ApiServer.Contact contact(String name) {
        // Searches contacts of all owners and returns the first name match, or null. The tests
        // therefore give each contact they create a distinct name.
        return Backend.server().data.contacts.stream().filter(c -> name.equals(c.Name)).findFirst().orElse(null);
    }

    @Test
    public void callsOrCopiesANumber() {
        PhoneBookDetailsActivity activity = details("王同事");
        assertEquals("王同事", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView numbers = activity.findViewById(R.id.rv_phonebook);
        // The seeded contact has two numbers, one row each, in server order.
        assertEquals(2, numbers.getAdapter().getItemCount());

        // CALL_PHONE is granted before the tap, so the flow under test is the one where the
        // permission is already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(numbers, 0));
        assertEquals("13900000002", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the dialog must start an ACTION_CALL intent whose data is the tel: URI of the
        // first number.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());

        // A long press on the second row copies that number. Both the clipboard's first item and
        // the toast are checked.
        row(numbers, 1).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("010-12345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("电话已复制到剪切板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsAContactAfterRefusingAnEmptyName() {
        Backend.server();
        Backend.signIn(1);
        addContact("编辑前测试", "13500000005");
        // A second number is added directly to the server record, so the edit screen opens with
        // two stored numbers as rows.
        contact("编辑前测试").Phones.add("13500000008");
        PhoneBookDetailsActivity activity = details("编辑前测试");
        click(activity.findViewById(R.id.tv_right_top_bar));
        Intent next = shadowOf(activity).getNextStartedActivity();
        PhoneBookDetailsEditActivity edit = Robolectric.buildActivity(PhoneBookDetailsEditActivity.class, next).setup().get();
        EditText name = edit.etName;
        assertEquals("编辑前测试", name.getText().toString());
        edit.etPhone.setText("13600000006");
        name.setText("");
        click(edit.findViewById(R.id.tv_right_top_bar));
        // Save is clicked twice with an empty name. Each click must be refused, and the screen
        // must not finish.
        click(edit.findViewById(R.id.tv_right_top_bar));
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        name.setText("编辑后测试");
        // Deleting row 0 drops the first stored number, so the remaining one shifts to position 0
        // and is then overwritten.
        click(row(edit.findViewById(R.id.rv_phonebook), 0).findViewById(R.id.iv_delect));
        ((EditText) row(edit.findViewById(R.id.rv_phonebook), 0).findViewById(R.id.et_phone)).setText("13500000009");
        click(edit.findViewById(R.id.tv_right_top_bar));
        Backend.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Trace: stored 13500000005 and 13500000008; deleting row 0 leaves 13500000008, which is
        // rewritten to 13500000009, and the number typed into etPhone follows it, giving the
        // expected list in that order.
        assertEquals(Arrays.asList("13500000009", "13600000006"), contact("编辑后测试").Phones);
        // The edit's RESULT_OK is handed to the details screen, which must then finish with
        // RESULT_OK itself.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void contactPutInANewGroupShowsUnderIt() {
        Backend.server();
        Backend.signIn(1);
        addContact("分组成员测试", "13500000007");
        PhoneBookDetailsActivity activity = details("分组成员测试");
        // ll_classify opens the group picker, where the test creates a new group and picks it.
        click(activity.findViewById(R.id.ll_classify));
        Intent next = shadowOf(activity).getNextStartedActivity();
        ClassifyManageActivity manage = Robolectric.buildActivity(ClassifyManageActivity.class, next).setup().get();
        ((EditText) manage.findViewById(R.id.et_name)).setText("新分组测试");
        click(manage.findViewById(R.id.btn_add));
        RecyclerView groups = manage.findViewById(R.id.my_recycle);
        Backend.waitFor(() -> row(groups, "新分组测试") != null);
        click(row(groups, "新分组测试"));
        assertTrue(manage.isFinishing());
        // Picking a group finishes the picker at once. Its result code and intent are passed back
        // unchanged, and the details screen must then show the group name.
        shadowOf(activity).receiveResult(next, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        TextView group = activity.findViewById(R.id.tv_classify);
        Backend.waitFor(() -> "新分组测试".equals(group.getText().toString()));

        ClassifyActivity classes = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView rows = classes.findViewById(R.id.mRecycler);
        Backend.waitFor(() -> row(rows, "新分组测试") != null);
        click(row(rows, "新分组测试"));
        ClassMemberActivity members = Robolectric.buildActivity(ClassMemberActivity.class, shadowOf(classes).getNextStartedActivity()).setup().get();
        assertEquals("新分组测试", ((TextView) members.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView shown = members.findViewById(R.id.my_recycle);
        Backend.waitFor(() -> row(shown, "分组成员测试") != null);

        contact("分组成员测试").ClassId = 0; // moved out elsewhere: the group is empty on the next refresh
        // onRefresh is called directly to reload the members. The wait then expects the adapter's
        // data to become empty.
        members.onRefresh();
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().isEmpty());
    }
}
