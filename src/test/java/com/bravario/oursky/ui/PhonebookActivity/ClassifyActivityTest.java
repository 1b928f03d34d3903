/*
 * Exercises the group screens against the stub server, signed in as member 1. Groups are created
 * on ClassifyManageActivity, renamed through a long-press dialog on ClassifyActivity and deleted
 * through a long-press confirmation on the manage screen. Each step waits for the row showing the
 * name to appear or vanish, then checks the server's class list directly through hasGroup. Rows
 * and dialogs come from PhoneBookScreens, and dialog() returns whichever dialog was shown last, so
 * it is read again after each action.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import static com.bravario.oursky.Clicks.click;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.dialog;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * B6: groups added and deleted on the group picker, renamed on the group list; empty names
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    /**
     * The server is started before signIn(1), and each test then acts as member 1, the owner that
     * hasGroup filters on.
     */
    @Before
    public void setUp() {
        Backend.server();
        Backend.signIn(1);
    }

    /**
     * Depth-first search that returns the first EditText in the tree, the view itself included, or
     * null. The loop condition re-checks instanceof ViewGroup, so a leaf that is not an EditText
     * ends at once with null. Used to reach the rename dialog's input through its decor view.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Matches owner 1 and the exact name, so a group of the same name belonging to another member
     * does not count.
     */
    private static boolean hasGroup(String name) {
        return Backend.server().data.classes.stream().anyMatch(c -> c.Owner == 1 && name.equals(c.Name));
    }

    /**
     * Returns the manage screen still open, so a caller can keep typing into the same name box
     * after the new row has appeared.
     */
    private static ClassifyManageActivity addGroup(String name) {
        ClassifyManageActivity manage = Robolectric.buildActivity(ClassifyManageActivity.class).setup().get();
        ((EditText) manage.findViewById(R.id.et_name)).setText(name);
        click(manage.findViewById(R.id.btn_add));
        RecyclerView rv = manage.findViewById(R.id.my_recycle);
        Backend.waitFor(() -> row(rv, name) != null);
        return manage;
    }

    @Test
    public void groupsAreAddedRenamedAndDeleted() {
        addGroup("分组增改删");
        ClassifyActivity classes = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView rv = classes.findViewById(R.id.mRecycler);
        Backend.waitFor(() -> row(rv, "分组增改删") != null);
        // A long press on the row opens the rename dialog.
        row(rv, "分组增改删").performLongClick();
        editText(dialog().getWindow().getDecorView()).setText("分组已改名");
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> row(rv, "分组已改名") != null);
        assertTrue(hasGroup("分组已改名"));

        ClassifyManageActivity manage = Robolectric.buildActivity(ClassifyManageActivity.class).setup().get();
        RecyclerView groups = manage.findViewById(R.id.my_recycle);
        Backend.waitFor(() -> row(groups, "分组已改名") != null);
        row(groups, "分组已改名").performLongClick();
        // The delete confirmation shows the group name as its message, which ties the dialog to
        // this row.
        assertEquals("分组已改名", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> row(groups, "分组已改名") == null);
        assertFalse(hasGroup("分组已改名"));
    }

    @Test
    public void emptyGroupNamesAreRefused() {
        // The group is created first, so the later rename refusal has a row to long-press.
        ClassifyManageActivity manage = addGroup("分组空名");
        EditText name = manage.findViewById(R.id.et_name);
        name.setText("");
        // An empty box disables the add button, while whitespace-only text leaves it clickable and
        // is refused with a toast. Both paths need their own check.
        assertFalse(manage.findViewById(R.id.btn_add).isEnabled());
        name.setText("   ");
        click(manage.findViewById(R.id.btn_add));
        assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());

        ClassifyActivity classes = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView rv = classes.findViewById(R.id.mRecycler);
        Backend.waitFor(() -> row(rv, "分组空名") != null);
        row(rv, "分组空名").performLongClick();
        // A single space as the new name must be refused with a toast, and the group must keep its
        // old name on the server.
        editText(dialog().getWindow().getDecorView()).setText(" ");
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("命名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(hasGroup("分组空名"));
    }
}
