/*
 * Drives the search screen through Robolectric against the stub backend: a keyword typed into the
 * box and sent by the search button or the keyboard action fills the result adapter, whose rows
 * are then read and clicked. setUp starts the server before building the activity, and keeps the
 * box and the adapter for both tests. Results arrive asynchronously, so every check on the list
 * first waits through Backend.waitFor for the expected data size.
 */
package com.bravario.oursky.ui.OurSkyActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.Clicks;
import com.bravario.oursky.R;
import com.bravario.oursky.adapter.OurSkyFragmentAdpter;
import com.bravario.oursky.ui.RoomActivity.AudioResourceActivity;
import com.bravario.oursky.ui.fragment.Rows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * P6: searching the portal by name and opening a hit; an empty keyword and a search with no hit.
 */
@RunWith(RobolectricTestRunner.class)
public class SkySearchActivityTest {

    private SkySearchActivity search;
    private EditText box;
    private OurSkyFragmentAdpter hits;

    @Before
    public void setUp() {
        Backend.server();
        search = Robolectric.buildActivity(SkySearchActivity.class).setup().get();
        box = search.findViewById(R.id.et_search);
        // The adapter is taken from the RecyclerView once, and the tests read its data list rather
        // than counting rows on screen.
        hits = (OurSkyFragmentAdpter) ((RecyclerView) search.findViewById(R.id.mRecycler)).getAdapter();
    }

    @Test
    public void aHitOpensLikeThePortalItem() {
        box.setText("晨读");
        Clicks.click(search.findViewById(R.id.tv_search));
        Backend.waitFor(() -> hits.getData().size() == 1);
        View hit = Rows.row(search.findViewById(R.id.mRecycler), 0);
        assertEquals("晨读.mp3", ((TextView) hit.findViewById(R.id.tv_title)).getText().toString());
        hit.performClick();
        Intent audio = shadowOf(search).getNextStartedActivity();
        assertEquals(AudioResourceActivity.class.getName(), audio.getComponent().getClassName());
        // companyId is read with a default of 0, so an intent without the extra fails against the
        // expected 10 instead of passing.
        assertEquals(10, audio.getIntExtra("companyId", 0));
    }

    @Test
    public void anEmptyKeywordIsRefusedAndNoHitEmptiesTheList() {
        Clicks.click(search.findViewById(R.id.tv_search));
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        box.setText("宣传片");
        // The second search goes through onEditorAction with IME_ACTION_SEARCH, so the keyboard
        // path is covered as well as the button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> hits.getData().size() == 1);
        box.setText("没有这个词");
        Clicks.click(search.findViewById(R.id.tv_search));
        Backend.waitFor(() -> hits.getData().isEmpty());
        // With empty data the adapter still reports an item count of 1, so the wait is on
        // getData() and the count is pinned separately.
        assertEquals(1, hits.getItemCount());
    }
}
