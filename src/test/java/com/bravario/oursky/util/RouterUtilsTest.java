/*
 * Calls RouterUtils.startDetailActivity from a bare Activity for one item whose extension changes
 * each round. It then reads the intent that was started or the toast that was shown. The two
 * arrays are parallel: types[i] must open screens[i]. Later calls check the title and companyId
 * extras for nav 6 and for no nav, then two refused items.
 */
package com.bravario.oursky.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bravario.oursky.Backend;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.bean.GetTopNavByTabIdBean;
import com.bravario.oursky.jzvdmediaplayer.MediaPlayActivity;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.FileResourceActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * P3's rule: each type of item opens its viewer, a folder the folder list; others are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterUtilsTest {

    @Test
    public void eachTypeOpensItsViewerAndOthersAreRefused() {
        Backend.server();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GetTopNavByTabIdBean nav = new GetTopNavByTabIdBean();
        nav.setId(9);
        // .url and .blog both open WebResourceActivity, and the upper-case .JPG still opens the
        // picture viewer.
        String[] types = {".JPG", ".mp4", ".mp3", ".pdf", ".url", ".blog", ".catalog"};
        Class<?>[] screens = {PictureResourceActivity.class, MediaPlayActivity.class, AudioResourceActivity.class,
                FileResourceActivity.class, WebResourceActivity.class, WebResourceActivity.class, CatalogListActivity.class};
        GetResourceListPrespone item = new GetResourceListPrespone();
        item.setCustomName("条目");
        item.setPath("blog/1");
        for (int i = 0; i < types.length; i++) {
            item.setExtension(types[i]);
            // Each started intent is taken off the queue right after, so the next round reads only
            // its own.
            RouterUtils.startDetailActivity(from, nav, item);
            Intent next = shadowOf(from).getNextStartedActivity();
            // The extension is the failure message, so a broken mapping names its type.
            assertEquals(types[i], screens[i].getName(), next.getComponent().getClassName());
        }
        // an expert's page opens with no title, and an item with no nav counts as nav 0
        nav.setId(6);
        item.setExtension(".blog");
        RouterUtils.startDetailActivity(from, nav, item);
        // The title extra is an empty string here, not absent.
        assertEquals("", shadowOf(from).getNextStartedActivity().getStringExtra("title"));
        item.setExtension(".png");
        RouterUtils.startDetailActivity(from, null, item);
        assertEquals(0, shadowOf(from).getNextStartedActivity().getIntExtra("companyId", -1));

        item.setExtension(".xyz");
        RouterUtils.startDetailActivity(from, nav, item);
        item.setExtension(".jpg");
        item.setGoToChat(true);
        RouterUtils.startDetailActivity(from, nav, item);
        // Neither .xyz nor a .jpg with setGoToChat(true) starts anything; both show the
        // unsupported-format toast.
        assertNull(shadowOf(from).getNextStartedActivity());
        // Two toasts in the whole test means every earlier round started its screen without one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("此文件格式暂不支持浏览", ShadowToast.getTextOfLatestToast());
    }
}
