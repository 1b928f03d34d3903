/*
 * Signs member 1 in and builds the portal main screen before each test, then walks its five bottom
 * tabs through helpers that wait on the asynchronous stub server. tab() taps a bottom tab and
 * waits for its fragment and sub-tab count, and page() waits for a sub-tab's list to hold a given
 * number of items. row() and banner() account for the banner header in front of the data rows. The
 * tests check sub-tab titles, banners, opening a banner, a folder and an article, an expert chat,
 * and the refusal of a chat.
 */
package com.bravario.oursky.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.OurSkyFragmentAdpter;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.net.Api;
import com.bravario.oursky.ui.AnDuActivity.ChatMessagesActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkyExamineActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkyScoreActivity;
import com.bravario.oursky.ui.OurSkyActivity.SkySearchActivity;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.index.MainActivityOurSky;
import com.bravario.oursky.view.BottomBarMain;
import com.hacknife.carouselbanner.CarouselBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * P2-P4: the portal's tabs and pages, opening their items, the experts and a chat with one.
 */
@RunWith(RobolectricTestRunner.class)
public class OurSkyFragmentTest {

    private MainActivityOurSky activity;

    @Before
    public void setUp() {
        Backend.server();
        Backend.signIn(1);
        activity = Robolectric.buildActivity(MainActivityOurSky.class).setup().get();
    }

    @Test
    public void eachTabLoadsItsSubTabsAndEachSubTabListsUnderABanner() {
        String[] first = {"名师", "文化动态", "音频课", "微视频", "直播回放"};
        // Expected sub-tab counts in bottom tab order; tab() waits until each tab shows its count,
        // e.g. 3 for the first.
        int[] count = {3, 2, 2, 3, 2};
        for (int i = 0; i < 5; i++) {
            assertEquals(first[i], tabs(tab(i, count[i])).getTabAt(0).getText().toString());
        }
        // the video tab's extra tab opens the music page and stays on the last real tab
        TabLayout video = tabs(tab(3, 3));
        // The video tab's third sub-tab starts the music page, and exactly one intent is recorded
        // for it.
        video.getTabAt(2).select();
        assertEquals("悦耳音场", next().getStringExtra("title"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, video.getSelectedTabPosition());

        Fragment culture = tab(1, 2);
        RecyclerView news = page(culture, 0, 2);
        assertEquals("社区文化节", item(news, 0));
        assertEquals("活动资料", item(news, 1));
        // One banner item per page in the stub data.
        assertEquals(1, banner(news).getAdapter().getCount());
        RecyclerView photos = page(culture, 1, 1);
        assertEquals("星空摄影.jpg", item(photos, 0));
        assertEquals(1, banner(photos).getAdapter().getCount());

        // the header's buttons
        View header = culture.getView();
        Clicks.click(header.findViewById(R.id.ll_score));
        assertEquals(SkyScoreActivity.class.getName(), next().getComponent().getClassName());
        Clicks.click(header.findViewById(R.id.ll_search));
        assertEquals(SkySearchActivity.class.getName(), next().getComponent().getClassName());
        Clicks.click(header.findViewById(R.id.tv_examine));
        assertEquals(SkyExamineActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aDocumentInThePhotoGridShowsWithoutAPicture() {
        ApiServer.Res doc = new ApiServer.Res();
        // A non-image file owned by member 4; Nav 12 is what places it on the culture tab's photo
        // page in this test.
        doc.Id = 312; doc.Type = 1; doc.Owner = 4; doc.Nav = 12;
        doc.Name = "摄影指南.pdf"; doc.Ext = ".pdf"; doc.Date = "2020-06-02 09:00";
        Backend.server().data.res.add(doc);
        // The finally removes the extra item so the shared server data is as before for other
        // tests.
        try {
            RecyclerView photos = page(tab(1, 2), 1, 2);
            // This test does not fix the order of the two items, so the document's position is
            // found first.
            int at = item(photos, 0).equals(doc.Name) ? 0 : 1;
            assertEquals(doc.Name, item(photos, at));
            // A document row hides its picture view instead of showing one.
            assertEquals(View.GONE, row(photos, at).findViewById(R.id.img_pic).getVisibility());
        } finally {
            Backend.server().data.res.remove(doc);
        }
    }

    @Test
    public void aBannerAFolderAndAnArticleOpenTheirScreens() {
        RecyclerView news = page(tab(1, 2), 0, 2);
        // The banner's first child opens the web viewer with the banner's page and title.
        banner(news).getChildAt(0).performClick();
        Intent web = next();
        assertEquals(WebResourceActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Api.API_URL_ANYUN + "Content/pages/banner.html", web.getStringExtra("url"));
        assertEquals("文化节海报", web.getStringExtra("title"));

        row(news, 1).performClick();
        Intent folder = next();
        assertEquals(CatalogListActivity.class.getName(), folder.getComponent().getClassName());
        // The folder row passes company 9 and the folder resource, id 301, to the folder list
        // screen.
        assertEquals(9, folder.getIntExtra("companyId", 0));
        assertEquals(301, ((GetResourceListPrespone) folder.getSerializableExtra("getResourceListPrespone")).getId());

        row(news, 0).performClick();
        Intent article = next();
        assertEquals(WebResourceActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(Api.API_URL_ANYUN + "Content/blog/300", article.getStringExtra("url"));
        // The article row opens the web viewer by blog id with type 1.
        assertEquals(1, article.getIntExtra("type", 0));
    }

    @Test
    public void expertListsAndAChatWithAnExpert() {
        Fragment interact = tab(0, 3);
        RecyclerView teachers = page(interact, 0, 1);
        assertEquals("王老师", item(teachers, 0));
        assertEquals("赵医生", item(page(interact, 1, 1), 0));

        row(teachers, 0).performClick();
        Intent chat = next();
        assertEquals(ChatMessagesActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(5, chat.getIntExtra("UserId", 0));
        // Finds the direct chat the server holds between member 1 and expert 5; the intent must
        // name its id.
        ApiServer.Chat held = null;
        for (ApiServer.Chat c : Backend.server().data.chats) {
            if (!c.Group && c.Members.contains(1) && c.Members.contains(5)) held = c;
        }
        assertEquals(held.ChatId, chat.getIntExtra("ChatId", 0));
    }

    @Test
    public void aChatIsRefusedWhenLoggedOutOrWithOneself() {
        RecyclerView teachers = page(tab(0, 3), 0, 1);
        // With AUTHORIZATION cleared, the first tap must only show a toast.
        Constants.AUTHORIZATION = "";
        row(teachers, 0).performClick();
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 1);
        // Signed in as member 5, the expert in row 0, the second tap asks for a chat with oneself.
        Backend.signIn(5);
        row(teachers, 0).performClick();
        Backend.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("开启对话失败", ShadowToast.getTextOfLatestToast());
        // Neither tap starts the chat screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private Fragment tab(int index, int subTabs) {
        ((BottomBarMain) activity.findViewById(R.id.bottom_tab)).getChildAt(index).performClick();
        Fragment[] tab = new Fragment[1];
        Backend.waitFor(() -> {
            // Fragments are tagged mTab0 plus the 1-based tab number, e.g. index 3 gives mTab04.
            tab[0] = activity.getSupportFragmentManager().findFragmentByTag("mTab0" + (index + 1));
            // Waits for the view and the expected sub-tab count, since sub-tabs load from the
            // server.
            return tab[0] != null && tab[0].getView() != null && tabs(tab[0]).getTabCount() == subTabs;
        });
        return tab[0];
    }

    private static TabLayout tabs(Fragment tab) {
        return tab.getView().findViewById(R.id.tabs);
    }

    /** The list of the tab's page at this position, once it holds its items. */
    private static RecyclerView page(Fragment tab, int position, int items) {
        RecyclerView[] list = new RecyclerView[1];
        Backend.waitFor(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // Each sub-tab page carries its position in its arguments; the last match wins.
                if (f != null && f.getView() != null && f.getArguments().getInt("position") == position) {
                    list[0] = f.getView().findViewById(R.id.mRecycler);
                }
            }
            // Counts data items, not adapter rows, so the banner header is left out.
            return list[0] != null && ((OurSkyFragmentAdpter) list[0].getAdapter()).getData().size() == items;
        });
        return list[0];
    }

    private static String item(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    private static CarouselBanner banner(RecyclerView list) {
        // Waits until the adapter has more rows than data items, which means the banner header has
        // been added.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > ((OurSkyFragmentAdpter) list.getAdapter()).getData().size());
        Rows.row(list, -1);
        return list.findViewById(R.id.banner);
    }

    private static View row(RecyclerView list, int position) {
        // Header rows are the adapter's rows beyond its data, e.g. 3 rows for 2 items gives 1, so
        // position 0 maps to adapter row 1.
        int header = list.getAdapter().getItemCount() - ((OurSkyFragmentAdpter) list.getAdapter()).getData().size();
        return Rows.row(list, header + position);
    }

    private Intent next() {
        return Rows.next(activity);
    }
}
