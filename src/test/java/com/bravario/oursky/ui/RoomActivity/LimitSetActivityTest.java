/*
 * Before each test, a uniquely named folder is created under folder 100 with one subfolder inside
 * it, and tearDown calls Files.finish afterwards. The pick helper opens that folder, ticks the
 * subfolder, and follows the rights menu to the member picker. Confirming there leads to
 * LimitSetActivity. After saving, the saved helper waits for the success toast and opens
 * LimitDisplayActivity. One test sets a right on a single member's row; the other applies one
 * profile to two members through LimitSetAllActivity.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.fragment.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * F8: the rights of an item, set per picked member or with one profile for all, then shown.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitSetActivityTest {
    /**
     * Recreated in setUp for every test; item's parent is dir.Id, so it shows inside dir.
     */
    private ApiServer.Res dir, item;

    @Before
    public void setUp() {
        dir = Files.add(100, 0, Files.unique("F8"), null);
        item = Files.add(dir.Id, 0, "权限目录", null);
    }

    @After
    public void tearDown() {
        Files.finish();
    }

    /** From the folder's bar to the rights of the picked members. */
    private LimitSetActivity pick(String... members) {
        CatalogListActivity folder = Files.open(dir.Name);
        RecyclerView list = folder.findViewById(R.id.mRecycler);
        // The folder's rows load after the screen opens, so the row is awaited before it is
        // ticked.
        Files.await(list, item.Name);
        Files.check(list, item.Name);
        folder.findViewById(R.id.ll_btn_limit).performClick();
        Files.popup(R.id.ly_item2);
        LimitSetSelectMebmerActivity select = Files.start(LimitSetSelectMebmerActivity.class, shadowOf(folder).getNextStartedActivity());
        RecyclerView people = select.findViewById(R.id.mRecycler);
        Files.await(people, "李四");
        // Confirming with nobody picked must start nothing; the assertion below checks that.
        Files.tap(select, R.id.tv_right_top_bar);
        assertNull(shadowOf(select).getNextStartedActivity());
        // Each named member's row is tapped once to pick it, then the picker is confirmed again.
        for (String m : members) Files.row(people, m).performClick();
        Files.tap(select, R.id.tv_right_top_bar);
        return Files.start(LimitSetActivity.class, shadowOf(select).getNextStartedActivity());
    }

    private LimitDisplayActivity saved(android.app.Activity a) {
        // The success toast is the signal that saving finished; the display screen is the one a
        // then started.
        Backend.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        return Files.start(LimitDisplayActivity.class, shadowOf(a).getNextStartedActivity());
    }

    /**
     * Assumes the given id is a CheckBox inside the row.
     */
    private static boolean ticked(View row, int box) {
        return ((CheckBox) row.findViewById(box)).isChecked();
    }

    @Test
    public void setRightsPerPickedMemberAndViewThem() {
        LimitSetActivity set = pick("李四");
        RecyclerView rows = set.findViewById(R.id.mRecycler);
        // Only the create box is clicked; afterwards the view box is still expected ticked and the
        // upload box not.
        Files.row(rows, "李四").findViewById(R.id.cbx_isCreate).performClick();
        Files.tap(set, R.id.tv_right_top_bar);

        LimitDisplayActivity shown = saved(set);
        assertEquals("查看权限", Files.text(shown, R.id.tvTitle));
        View row = Files.await(shown.findViewById(R.id.mRecycler), "李四");
        assertTrue(ticked(row, R.id.cbx_isSee));
        assertTrue(ticked(row, R.id.cbx_isCreate));
        assertFalse(ticked(row, R.id.cbx_isUp));
    }

    @Test
    public void setOneProfileForAllPickedMembers() {
        LimitSetActivity set = pick("李四", "王老师");
        Files.tap(set, R.id.tv_setAll);
        LimitSetAllActivity all = Files.start(LimitSetAllActivity.class, shadowOf(set).getNextStartedActivity());
        all.findViewById(R.id.cbx_isUp).performClick();
        Files.tap(all, R.id.tv_right_top_bar);

        // Here the display screen comes from the set-all screen, so saved takes all rather than
        // set.
        RecyclerView shown = saved(all).findViewById(R.id.mRecycler);
        for (String m : new String[]{"李四", "王老师"}) {
            // The first row is awaited because the list fills asynchronously; after that, row
            // finds it directly.
            assertTrue(ticked(Files.await(shown, m), R.id.cbx_isUp));
            assertFalse(ticked(Files.row(shown, m), R.id.cbx_isCreate));
        }
    }
}
