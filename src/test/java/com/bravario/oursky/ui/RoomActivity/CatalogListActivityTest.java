/*
 * Tests a folder screen of the personal cloud. Each test seeds items with Files.add under a folder
 * made in setUp, then opens it with Files.open. It acts through the folder's bar, its "+" menu and
 * its popups. It checks both the list rows and the server's records, which the returned Res and
 * Link objects show as they change. Files.finish runs after each test. share ties a copied
 * clipboard URL back to the server's link through the token at the URL's end.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.ui.fragment.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * F2, F3, F4, F6: a folder of the personal cloud, opened from the cloud page: its "+" menu and the
 * bar's rename, delete and share.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogListActivityTest {
    /**
     * The folder made for the current test. Items seeded into it use its Id as their parent.
     */
    private ApiServer.Res dir;
    private CatalogListActivity folder;

    @Before
    public void setUp() {
        // The seeds use parent 100 for the cloud's top level and type 0 for a folder. Files use
        // type 1 with their extension.
        dir = Files.add(100, 0, Files.unique("folder"), null);
    }

    @After
    public void tearDown() {
        Files.finish();
    }

    /**
     * The folder's file list, looked up afresh on each call.
     */
    private RecyclerView list() {
        return folder.findViewById(R.id.mRecycler);
    }

    @Test
    public void createFolderFromThePlusMenu() {
        folder = Files.open(dir.Name);
        // A name of a single space is refused with a toast and nothing is created. A second try
        // with a real name appears as a row.
        folder.findViewById(R.id.img_right_top_bar).performClick();
        Files.popup(R.id.popup_btn_create_directories);
        Files.answer(" ");
        assertEquals("请输入正确的文件名", ShadowToast.getTextOfLatestToast());

        folder.findViewById(R.id.img_right_top_bar).performClick();
        Files.popup(R.id.popup_btn_create_directories);
        Files.answer("新目录");
        Files.await(list(), "新目录");
    }

    @Test
    public void renameKeepsTheExtension() {
        ApiServer.Res file = Files.add(dir.Id, 1, "旧名.txt", ".txt");
        folder = Files.open(dir.Name);
        Files.await(list(), "旧名.txt");
        // Ticking the row makes the bar's rename act on it. The dialog offers only the base name
        // "旧名", and the saved name gets ".txt" back.
        Files.check(list(), "旧名.txt");
        folder.findViewById(R.id.ll_btn_rename).performClick();
        assertEquals("旧名", Files.field(ShadowDialog.getLatestDialog()).getText().toString());
        Files.answer("新名");
        Files.await(list(), "新名.txt");
        // The server's record is renamed as well, not only the row.
        assertEquals("新名.txt", file.Name);
    }

    @Test
    public void deleteMovesItemsIntoTheRecycleBin() {
        // One file and one folder are ticked and deleted while the third item stays. Both deleted
        // records end with a non-zero Del.
        ApiServer.Res a = Files.add(dir.Id, 1, "甲.txt", ".txt");
        ApiServer.Res b = Files.add(dir.Id, 0, "乙", null);
        Files.add(dir.Id, 1, "丙.txt", ".txt");
        folder = Files.open(dir.Name);
        // Waiting for the last seeded row means all three have loaded before any is ticked.
        Files.await(list(), "丙.txt");
        Files.check(list(), "甲.txt");
        Files.check(list(), "乙");
        folder.findViewById(R.id.ll_btn_delect).performClick();
        Backend.waitFor(() -> "删除完成".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> Files.row(list(), "甲.txt") == null && Files.row(list(), "乙") == null);
        assertNotNull(Files.row(list(), "丙.txt"));
        assertNotEquals(0, a.Del);
        assertNotEquals(0, b.Del);
    }

    /** Shares one item from the bar, ticking this period unless it is 0, and returns the copied link. */
    private ApiServer.Link share(String name, int period) {
        // Assumes the folder screen is open with this row loaded and not yet ticked.
        Files.check(list(), name);
        folder.findViewById(R.id.ll_btn_share).performClick();
        // period is the id of a radio button in the share popup. 0 leaves the popup's default
        // choice.
        if (period != 0) Files.popup(period);
        // Clearing the toast first keeps the wait below from matching an earlier copy message.
        ShadowToast.reset();
        Files.popup(R.id.btn_copyUrl);
        Backend.waitFor(() -> "链接已复制到剪切板".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager cm = (ClipboardManager) folder.getSystemService(Context.CLIPBOARD_SERVICE);
        String url = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(url.startsWith(Api.API_URL_ANYUN_LINK));
        ApiServer.Link link = null;
        // The link whose token ends the URL is returned. It is null if none matches, and a later
        // match replaces an earlier one.
        for (ApiServer.Link l : Backend.server().data.links) if (url.endsWith("/" + l.Token)) link = l;
        return link;
    }

    @Test
    public void shareCopiesALinkForSevenDaysThenForever() {
        ApiServer.Res file = Files.add(dir.Id, 1, "分享.txt", ".txt");
        ApiServer.Res next = Files.add(dir.Id, 1, "永久.txt", ".txt");
        folder = Files.open(dir.Name);
        Files.await(list(), "永久.txt");
        ApiServer.Link link = share("分享.txt", R.id.rb_sevenday);
        // The seven-day option sets Expire more than six days after now. The next share, with
        // nothing ticked in the popup, gets Expire 0.
        assertEquals(file.Id, link.ResId);
        assertTrue(link.Expire > System.currentTimeMillis() + 6 * 86400000L);
        // the popup shows 永久 again, and that is what the next share gets
        link = share("永久.txt", 0);
        assertEquals(next.Id, link.ResId);
        assertEquals(0, link.Expire);
    }
}
