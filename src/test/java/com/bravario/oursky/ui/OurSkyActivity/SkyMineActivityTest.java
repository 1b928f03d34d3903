/*
 * Signs in user 4 as admin, waits for SkyMineActivity to list the portal resources, and opens four
 * of them by name. open() finds each name's position in the adapter data, brings its row on
 * screen, checks the shown title, clicks the row and returns the started intent. Each intent is
 * then checked for its target screen and the extra that type needs: a folder's company id, a
 * link's address on the stub server, an article's blog id. Last, the top bar's right button must
 * lead to MainActivity.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import static com.bravario.oursky.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.SkyMineAdapter;
import com.bravario.oursky.bean.GetResourceListPrespone;
import com.bravario.oursky.ui.RoomActivity.CatalogListActivity;
import com.bravario.oursky.ui.RoomActivity.PictureResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceActivity;
import com.bravario.oursky.ui.RoomActivity.WebResourceArticleActivity;
import com.bravario.oursky.ui.index.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A7: the admin lists all portal resources and opens each in the screen for its type.
 */
@RunWith(RobolectricTestRunner.class)
public class SkyMineActivityTest {

    /**
     * Set by the test before open() is called; open() reads its list and its started intents.
     */
    private SkyMineActivity activity;

    private Intent open(String name) {
        RecyclerView rv = activity.findViewById(R.id.mRecycler);
        List<GetResourceListPrespone> data = ((SkyMineAdapter) rv.getAdapter()).getData();
        int position = 0;
        while (!name.equals(data.get(position).getCustomName())) position++;
        // A final copy of the position is needed because the wait lambda below captures it.
        int p = position;
        rv.scrollToPosition(p);
        Backend.waitFor(() -> rv.findViewHolderForAdapterPosition(p) != null);
        View row = rv.findViewHolderForAdapterPosition(p).itemView;
        // The bound row must show the same name found in the data, so the click hits the intended
        // row.
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        click(row);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsAllResourcesAndOpensThemByType() {
        Backend.server();
        Backend.signIn(4);
        activity = Robolectric.buildActivity(SkyMineActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.mRecycler);
        // More than five items means the list has loaded; the four opened below are among them.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() > 5);
        assertEquals("管理员", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        Intent folder = open("活动资料");
        assertEquals(CatalogListActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals(301, folder.getIntExtra("companyId", 0));
        assertEquals(PictureResourceActivity.class.getName(), open("星空摄影.jpg").getComponent().getClassName());
        Intent link = open("直播预告.url");
        assertEquals(WebResourceActivity.class.getName(), link.getComponent().getClassName());
        // The expected address is built from the running stub server's port plus a fixed page
        // path.
        assertEquals("http://127.0.0.1:" + Backend.server().port() + "/Content/pages/live.html", link.getStringExtra("url"));
        Intent article = open("社区文化节");
        assertEquals(WebResourceArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(300, article.getIntExtra("blogId", 0));

        // The top bar's right-hand button leaves the admin list for MainActivity.
        click(activity.findViewById(R.id.tv_right_top_bar));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
