/*
 * Exercises the recycle bin through the Files helper. setUp signs in user 1 and adds a folder to
 * which each test adds items, and tearDown calls Files.finish. Each test adds items to that
 * folder, trashes them, starts RecycleActivity and waits for the rows by name. One test restores a
 * file and finds it again by reopening the folder. The other shows that delete with nothing
 * selected sends no request, deletes one item for good, clears the bin, and checks that a second
 * clear is refused locally and that the server keeps no item user 1 trashed.
 */
package com.bravario.oursky.ui.MineActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.fragment.Files;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * F9: the recycle bin lists deleted items, restores them into their folder, deletes them for good
 * and empties.
 */
@RunWith(RobolectricTestRunner.class)
public class RecycleActivityTest {
    /**
     * Per-test folder: items are added into it, and it is reopened by its Name after a restore.
     */
    private ApiServer.Res dir;

    @Before
    public void setUp() {
        Backend.signIn(1);
        dir = Files.add(100, 0, Files.unique("F9"), null);
    }

    @After
    public void tearDown() {
        Files.finish();
    }

    private RecycleActivity bin() {
        // Every bin is started through Files.start, the same helper the other screens in these
        // tests use.
        return Files.start(RecycleActivity.class, new Intent(RuntimeEnvironment.getApplication(), RecycleActivity.class));
    }

    @Test
    public void restoredItemShowsAgainInItsFolder() {
        ApiServer.Res file = Files.add(dir.Id, 1, "回收.txt", ".txt");
        Files.trash(file);
        RecycleActivity bin = bin();
        assertEquals("回收站", Files.text(bin, R.id.tvTitle));
        RecyclerView list = bin.findViewById(R.id.mRecycler);
        // The rows arrive after a server answer, so the test waits for the name before checking
        // the row.
        Files.await(list, "回收.txt");
        Files.check(list, "回收.txt");
        assertEquals(View.VISIBLE, bin.findViewById(R.id.ll_bottom).getVisibility());
        Files.tap(bin, R.id.ll_btn_recover);
        // The row disappears only after the restore request returns, so its absence is polled.
        Backend.waitFor(() -> Files.row(list, "回收.txt") == null);

        CatalogListActivity folder = Files.open(dir.Name);
        assertNotNull(Files.await(folder.findViewById(R.id.mRecycler), "回收.txt"));
    }

    @Test
    public void deleteForGoodAndEmptyTheBin() {
        ApiServer.Res a = Files.add(dir.Id, 1, dir.Name + ".txt", ".txt");
        ApiServer.Res b = Files.add(dir.Id, 0, dir.Name + "b", null);
        Files.trash(a);
        Files.trash(b);
        RecycleActivity bin = bin();
        RecyclerView list = bin.findViewById(R.id.mRecycler);
        Files.await(list, b.Name);
        Files.check(list, a.Name);
        Files.check(list, a.Name);
        Files.tap(bin, R.id.ll_btn_delect);
        // No pending OkGo call carries this activity as its tag, so a delete with no selection
        // stops before the network.
        assertTrue(OkGo.getInstance().pendingCalls().stream().noneMatch(c -> c.request().tag() == bin));

        Files.check(list, a.Name);
        Files.tap(bin, R.id.ll_btn_delect);
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> Files.row(list, a.Name) == null);
        // The server's resource list no longer holds the item, so it was removed for good, not
        // merely hidden.
        assertFalse(Backend.server().data.res.contains(a));
        // The untouched folder b must still be listed after a's delete.
        assertNotNull(Files.row(list, b.Name));

        Files.tap(bin, R.id.btn_clear);
        Files.answer(null);
        Backend.waitFor(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> Files.rows(list) == 0);
        // The list is now empty, so the second clear is refused locally and the toast is read at
        // once.
        Files.tap(bin, R.id.btn_clear);
        assertEquals("暂无数据可清空", ShadowToast.getTextOfLatestToast());
        // Del marks an item as trashed and DelBy records who trashed it. No such item may remain
        // for user 1.
        assertTrue(Backend.server().data.res.stream().noneMatch(r -> r.Del != 0 && r.DelBy == 1));
    }
}
