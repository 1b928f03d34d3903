/*
 * Drives the cloud screens end to end. Each test opens MainActivity for a member through
 * Files.main, reads the rows of the personal or company list fragment, and taps or checks them. It
 * follows any activity a tap starts with Files.start. Assertions read the title bar, the bottom
 * action bars, their buttons and toasts, so they track the selection state the list and folder
 * screens keep. Backend.server() runs before each test and Files.finish() after it. company()
 * switches the main pager to the company page before the last two tests touch it.
 */
package com.bravario.oursky.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListPrivacyActivity;
import com.bravario.oursky.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * F1 and F7: the cloud page of MainActivity, its personal and company tabs and the folder lists
 * they open; the bar's buttons by selection count; an action the rights refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateShareFragmentTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @After
    public void tearDown() {
        Files.finish();
    }

    @Test
    public void browsePersonalCloudIntoNestedFoldersAndSelect() {
        // Each add takes the Id of the entry made just before it, so the folder, its subfolder and
        // the note nest three deep. The root list also holds 我的照片 and 说明.txt, which this test does
        // not add.
        ApiServer.Res top = Files.add(100, 0, Files.unique("F1"), null);
        ApiServer.Res sub = Files.add(top.Id, 0, "子目录", null);
        Files.add(sub.Id, 1, "笔记.txt", ".txt");
        MainActivity main = Files.main(1);
        assertEquals("云盘", Files.text(main, R.id.tvTitle));
        RecyclerView root = Files.list(main, PrivateRoomListFragment.class);
        Files.await(root, top.Name);
        assertNotNull(Files.row(root, "我的照片"));
        assertNotNull(Files.row(root, "说明.txt"));
        Files.row(root, top.Name).performClick();
        // Tapping a folder on the main screen starts CatalogListActivity, built here from the
        // intent the main activity queued.
        CatalogListActivity folder = Files.start(CatalogListActivity.class, shadowOf(main).getNextStartedActivity());
        Files.await(folder.findViewById(R.id.mRecycler), "子目录");
        assertEquals(top.Name, Files.text(folder, R.id.tvTitle));

        // A subfolder opens inside the same activity: the test keeps using folder, and only its
        // list and title change.
        Files.row(folder.findViewById(R.id.mRecycler), "子目录").performClick();
        Backend.waitFor(() -> Files.row(folder.findViewById(R.id.mRecycler), "笔记.txt") != null);
        assertEquals("子目录", Files.text(folder, R.id.tvTitle));

        // With one file checked, the title turns into the selection count and the bottom bar
        // shows.
        Files.check(folder.findViewById(R.id.mRecycler), "笔记.txt");
        assertEquals("已选择1文件", Files.text(folder, R.id.tvTitle));
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_resource_bottom).getVisibility());
    }

    @Test
    public void barButtonsFollowSelectionCount() {
        MainActivity main = Files.main(1);
        RecyclerView root = Files.list(main, PrivateRoomListFragment.class);
        Files.await(root, "我的照片");
        // One folder is checked, so share and rename are on.
        Files.check(root, "我的照片");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_resource_bottom).getVisibility());
        assertTrue(main.findViewById(R.id.ll_btn_share).isEnabled());
        assertTrue(main.findViewById(R.id.ll_btn_rename).isEnabled());

        // Two items are checked now, so share and rename turn off while move and delete stay on.
        Files.check(root, "说明.txt");
        assertFalse(main.findViewById(R.id.ll_btn_share).isEnabled());
        assertFalse(main.findViewById(R.id.ll_btn_rename).isEnabled());
        assertTrue(main.findViewById(R.id.ll_btn_move).isEnabled());
        assertTrue(main.findViewById(R.id.ll_btn_delect).isEnabled());

        // Checking a checked row unchecks it. That leaves only 说明.txt, so rename is on again.
        Files.check(root, "我的照片");
        assertTrue(main.findViewById(R.id.ll_btn_rename).isEnabled());
        // Unchecking the last item leaves zero selected, so the bar hides and the title goes back
        // to 云盘.
        Files.check(root, "说明.txt");
        assertEquals(View.GONE, main.findViewById(R.id.ll_resource_bottom).getVisibility());
        assertEquals("云盘", Files.text(main, R.id.tvTitle));
    }

    @Test
    public void companySpaceCreatesFoldersAsTheRightsAllow() {
        MainActivity main = Files.main(1);
        company(main);
        RecyclerView space = Files.list(main, PrivateRoomListPrivacyFragment.class);
        // Checking a company folder shows the company bar (ll_resource_bottom_ins), not the
        // personal one, and member 1 gets a create button there.
        Files.check(space, "公司文件");
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_resource_bottom_ins).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_btn_create).getVisibility());
        String name = Files.unique("F7");
        Files.tap(main, R.id.ll_btn_create);
        // The name typed into the create dialog becomes a folder inside the checked 公司文件, which
        // its folder list shows later. The test waits for the company bar to hide before tapping
        // the row.
        Files.answer(name);
        Backend.waitFor(() -> main.findViewById(R.id.ll_resource_bottom_ins).getVisibility() == View.GONE);

        Files.row(space, "公司文件").performClick();
        CatalogListPrivacyActivity folder = Files.start(CatalogListPrivacyActivity.class, shadowOf(main).getNextStartedActivity());
        Files.await(folder.findViewById(R.id.mRecycler), name);
        assertNotNull(Files.row(folder.findViewById(R.id.mRecycler), "员工手册.txt"));

        // Inside the folder, creation goes through the top bar's popup instead of a bottom bar.
        folder.findViewById(R.id.img_right_top_bar).performClick();
        Files.popup(R.id.popup_btn_create_directories);
        Files.answer(name + "b");
        Backend.waitFor(() -> Files.row(folder.findViewById(R.id.mRecycler), name + "b") != null);
    }

    @Test
    public void memberWithoutTheRightIsRefused() {
        // Member 2 sees the same company folder but is refused create and company share.
        MainActivity main = Files.main(2);
        company(main);
        Files.check(Files.list(main, PrivateRoomListPrivacyFragment.class), "公司文件");
        for (int button : new int[]{R.id.ll_btn_create, R.id.ll_btn_shareIns}) {
            // Resetting first makes the latest toast come from this tap, not from the button
            // before it.
            ShadowToast.reset();
            Files.tap(main, button);
            assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // ll_btn_up is not refused like the others: it shows no toast and opens a popup window.
        Files.tap(main, R.id.ll_btn_up);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * Page 1 of the main pager is the company space. Its fragment appears only after the switch,
     * so the wait for the fragment comes before the wait for its 公司文件 row.
     */
    private static void company(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(1);
        Backend.waitFor(() -> Files.list(main, PrivateRoomListPrivacyFragment.class) != null);
        Files.await(Files.list(main, PrivateRoomListPrivacyFragment.class), "公司文件");
    }
}
