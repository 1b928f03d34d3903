/*
 * Follows the settings screen's style row into SelectBackgroundsActivity, using the intent that
 * click started. It checks that the grid holds 11 skins with position 10 marked, then picks skin
 * 3. It then checks the stored preference, the static Constants.SKIN, which tile is marked, and
 * the name color on a freshly built settings screen. resetSkin sets both stores back to 10 after
 * the test, because both outlive it.
 */
package com.bravario.oursky.ui.MineActivity;

import static com.bravario.oursky.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.contants.Constants;
import com.bravario.oursky.util.SharedPreUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A4: the skin chosen from settings is stored, marked in the grid and shown by the screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectBackgroundsActivityTest {

    /**
     * The same preferences instance the activities read, so a saved skin is visible to them.
     */
    private final SharedPreUtils prefs = SharedPreUtils.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void resetSkin() {
        // Both the stored value and the static copy are reset. The screens read the static copy,
        // while the preference keeps its value across runs.
        prefs.saveSkin("10");
        Constants.SKIN = 10;
    }

    /**
     * RecyclerView only binds rows near the visible range. tile() scrolls first, waits until a
     * holder exists for the adapter position, then returns its item view. Each call looks the
     * holder up again, so a rebind after a click is seen.
     */
    private static View tile(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        Backend.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenSkinIsStoredAndShown() {
        Backend.server();
        Backend.signIn(1);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        click(mine.findViewById(R.id.ll_style));
        Intent next = shadowOf(mine).getNextStartedActivity();
        SelectBackgroundsActivity activity = Robolectric.buildActivity(SelectBackgroundsActivity.class, next).setup().get();
        RecyclerView rv = activity.findViewById(R.id.my_recycle);
        assertEquals(11, rv.getAdapter().getItemCount());
        // Position 10 corresponds to skin 10, the value resetSkin restores, so it starts out
        // marked.
        assertEquals(View.VISIBLE, tile(rv, 10).findViewById(R.id.ll_select).getVisibility());

        // Tapping tile 3 stores "3" and sets Constants.SKIN to 3 in the same step, with no wait.
        click(tile(rv, 3));
        assertEquals("3", prefs.getSkin());
        assertEquals(3, Constants.SKIN);
        assertEquals(View.VISIBLE, tile(rv, 3).findViewById(R.id.ll_select).getVisibility());
        // Only one tile shows the mark: choosing 3 clears the mark on 10.
        assertEquals(View.GONE, tile(rv, 10).findViewById(R.id.ll_select).getVisibility());

        MineActivity again = Robolectric.buildActivity(MineActivity.class).setup().get();
        // A settings screen built after the choice picks up skin 3, under which the name text is
        // white.
        assertEquals(again.getResources().getColor(R.color.colorWhite),
                ((TextView) again.findViewById(R.id.tv_name)).getCurrentTextColor());
    }
}
