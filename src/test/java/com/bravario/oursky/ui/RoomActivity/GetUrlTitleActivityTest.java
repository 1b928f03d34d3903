/*
 * Drives the add-link flow from the folder's "+" menu. Confirming a URL in GetUrlTitleActivity
 * fetches the page in the background, then starts UpUrlActivity for a result with the URL and the
 * fetched title. Saving there creates a resource on the stub server. The result is then handed
 * back so the first screen finishes too. The second test checks that an empty URL is refused with
 * a toast, and that a page without a title leaves the title field empty.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.net.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * V12: a web link added to a folder, its title fetched from the page (GetUrlTitleActivity, UpUrlActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class GetUrlTitleActivityTest {

    /**
     * Rebuilt before each test from a freshly opened root folder, so no state carries over between
     * tests.
     */
    private GetUrlTitleActivity screen;

    @Before
    public void setUp() {
        Intent intent = Folder.plus(Folder.open(), R.id.popup_btn_up_url);
        screen = Robolectric.buildActivity(GetUrlTitleActivity.class, intent).setup().get();
    }

    /** Types the url, confirms and returns the link screen started with the fetched title. */
    private UpUrlActivity fetch(String url) {
        ((EditText) screen.findViewById(R.id.et_url)).setText(url);
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        screen.findViewById(R.id.btn_confirm).performClick();
        ShadowActivity shadow = shadowOf(screen);
        // The title is fetched off the main thread, so this polls with peek, which leaves the
        // started intent in place for the get on the next line.
        Backend.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent next = shadow.getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(UpUrlActivity.class, next).setup().get();
    }

    @Test
    public void addLinkWithFetchedTitle() {
        // A page under the stub server's base URL, so the fetch succeeds and yields a title.
        String url = Api.API_URL_ANYUN + "Content/pages/news.html";
        UpUrlActivity up = fetch(url);
        assertEquals(url, ((TextView) up.findViewById(R.id.tv_url)).getText().toString());
        assertEquals("星空新闻 - 今日要闻", ((EditText) up.findViewById(R.id.et_title)).getText().toString());

        up.findViewById(R.id.tv_right_top_bar).performClick();
        // Saving is asynchronous; the screen finishing marks that the server call has returned.
        Backend.waitFor(up::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
        // Delivering UpUrlActivity's OK result is what makes GetUrlTitleActivity finish itself.
        Folder.result(screen, up.getIntent(), up);
        assertTrue(screen.isFinishing());
        ApiServer.Res link = null;
        // Keeps the last resource whose Path is the URL; with no match, link stays null and the
        // next line throws.
        for (ApiServer.Res r : Backend.server().data.res) if (url.equals(r.Path)) link = r;
        // The stored name is the fetched title plus ".url", and the parent is 100, the root folder
        // Folder.open shows.
        assertEquals("星空新闻 - 今日要闻.url", link.Name);
        assertEquals(100, link.Parent);
    }

    @Test
    public void emptyLinkRefusedAndUntitledPageLeavesTitleEmpty() {
        // Nothing was typed, so confirming must stop at the toast without starting the next
        // screen.
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());

        UpUrlActivity up = fetch(Api.API_URL_ANYUN + "Content/pages/missing.html"); // no page, so no title
        assertEquals("", ((EditText) up.findViewById(R.id.et_title)).getText().toString());
    }
}
