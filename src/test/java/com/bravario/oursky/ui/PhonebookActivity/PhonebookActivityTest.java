/*
 * Tests the phone book list on the stub backend. It covers index tags and their order, the side
 * index bar's scroll, syncing device contacts to the cloud, adding and deleting a contact, and
 * refusing empty fields on the add screen. List data is read from the PhonebookAdapter through
 * rows(), while on-screen checks go through PhoneBookScreens. Device contacts come from
 * DeviceContacts, registered under the ContactsContract authority so that the activity's contact
 * queries reach it.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import static com.bravario.oursky.Clicks.click;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.dialog;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.menuItem;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.open;
import static com.bravario.oursky.ui.PhonebookActivity.PhoneBookScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.bean.PhoneBaookBean;
import com.bravario.oursky.adapter.PhonebookAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import stubserver.ApiServer;

/**
 * B1-B3: contacts under their letters with the index, device contacts synced to the cloud, a
 * contact added and deleted; an empty name or number refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PhonebookActivityTest {

    /** The device's address book, served where ContactsContract looks for it. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Each entry is an id, a display name, then one or more numbers. The entry with id 2 has
         * two numbers.
         */
        static final String[][] CONTACTS = {{"1", "同步乙", "13100000002"}, {"2", "同步甲", "13100000001", "13100000011"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One provider answers both queries. The phone data URI yields NUMBER rows, and any
            // other URI yields every contact with its id, name and a has-phone flag of 1.
            boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (String[] c : CONTACTS) {
                if (!phones) cursor.addRow(new Object[]{c[0], c[1], 1});
                else if (selection.endsWith(" " + c[0])) for (int i = 2; i < c.length; i++) cursor.addRow(new Object[]{c[i]});
            }
            return cursor;
        }

        /**
         * The write methods do nothing; only queries are used.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static List<PhoneBaookBean> rows(PhonebookActivity activity) {
        return ((PhonebookAdapter) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter()).getData();
    }

    @Test
    @Config(qualifiers = "h240dp")
    public void contactsAreFiledUnderTheirLettersAndTheIndexJumps() {
        PhonebookActivity activity = open(1);
        Backend.waitFor(() -> rows(activity).size() > 3);
        List<String> tags = new ArrayList<>();
        for (PhoneBaookBean b : rows(activity)) {
            // The arrow tag is mapped to a space and the hash tag to a tilde, so a plain string
            // sort puts them before A and after Z. The list's own order must equal that sort, with
            // the arrow group first and hash last.
            tags.add(b.getBaseIndexTag().replace("↑", " ").replace("#", "~"));
            if ("王同事".equals(b.getName())) assertEquals("W", b.getBaseIndexTag());
            if ("张爸爸".equals(b.getName())) assertEquals("Z", b.getBaseIndexTag());
        }
        List<String> sorted = new ArrayList<>(tags);
        Collections.sort(sorted);
        assertEquals(sorted, tags);
        assertEquals(Arrays.asList(" ", "~"), Arrays.asList(tags.get(0), tags.get(tags.size() - 1)));
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Position 0 is the group entry, which is itself a TextView.
        assertEquals("通讯录群组", ((TextView) row(rv, 0)).getText().toString());
        assertNotNull(row(rv, "13700000003"));

        rv.scrollToPosition(0);
        IndexBar bar = activity.findViewById(R.id.indexBar);
        int letters = new HashSet<>(tags).size();
        // The touch lands in the middle of the last of `letters` equal slices. With 5 distinct
        // tags and a 200px bar, y = 200 × 4.5 / 5 = 180. That spot must select the hash entry and
        // scroll until the last row is fully visible.
        float y = bar.getHeight() * (letters - 0.5f) / letters;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("#", ((TextView) activity.findViewById(R.id.tvSideBarHint)).getText().toString());
        Backend.waitFor(() -> ((LinearLayoutManager) rv.getLayoutManager()).findLastCompletelyVisibleItemPosition() == rows(activity).size() - 1);
        // A first visible position above 0 shows that the list really moved.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    @Test
    public void deviceContactsAreSyncedAndListed() {
        // The provider is registered before the activity opens, so the sync query finds it.
        Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Member 2 is used. After the sync the list must hold exactly three rows: position 0
        // followed by the two device contacts.
        PhonebookActivity activity = open(2);
        click(activity.findViewById(R.id.img_right_top_bar));
        click(menuItem(R.id.ly_item2));
        assertEquals("同步手机通讯录到云端", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> rows(activity).size() == 3);
        assertEquals("同步甲", rows(activity).get(1).getName());
        assertEquals("同步乙", rows(activity).get(2).getName());
        assertEquals(2, rows(activity).get(1).getPhones().size());
        // The server's record for owner 2 must hold both device numbers, showing that the sync
        // reached the cloud and not only the list.
        ApiServer.Contact synced = Backend.server().data.contacts.stream().filter(c -> c.Owner == 2 && c.Name.equals("同步甲")).findFirst().get();
        assertTrue(synced.Phones.containsAll(Arrays.asList("13100000001", "13100000011")));
    }

    @Test
    public void addsAContactAndDeletesIt() {
        PhonebookActivity activity = open(1);
        Backend.waitFor(() -> rows(activity).size() > 1);
        click(activity.findViewById(R.id.img_right_top_bar));
        click(menuItem(R.id.ly_item1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        PhoneAddActivity add = Robolectric.buildActivity(PhoneAddActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("新增测试人");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13200000001");
        click(add.findViewById(R.id.tv_right_top_bar));
        Backend.waitFor(add::isFinishing);
        // The add screen's result code is passed back, and the list must then show the new
        // contact's row.
        shadowOf(activity).receiveResult(next, shadowOf(add).getResultCode(), null);
        RecyclerView rv = activity.findViewById(R.id.rv);
        Backend.waitFor(() -> row(rv, "新增测试人") != null);

        row(rv, "新增测试人").performLongClick();
        // The delete confirmation shows the contact's name as its message.
        assertEquals("新增测试人", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitFor(() -> row(rv, "新增测试人") == null);
        assertFalse(Backend.server().data.contacts.stream().anyMatch(c -> "新增测试人".equals(c.Name)));
    }

    @Test
    public void emptyNameOrNumberIsRefused() {
        Backend.server();
        Backend.signIn(1);
        // The count is taken first, so the end of the test can show that neither refused save
        // stored a contact.
        int before = Backend.server().data.contacts.size();
        PhoneAddActivity add = Robolectric.buildActivity(PhoneAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_phone)).setText("13200000002");
        ((EditText) add.findViewById(R.id.et_name)).setText("  ");
        click(add.findViewById(R.id.tv_right_top_bar));
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("无号码");
        ((EditText) add.findViewById(R.id.et_phone)).setText("");
        click(add.findViewById(R.id.tv_right_top_bar));
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, Backend.server().data.contacts.size());
    }
}
