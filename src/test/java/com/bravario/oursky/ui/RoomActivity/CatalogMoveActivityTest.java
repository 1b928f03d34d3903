/*
 * Moves a seeded file into a folder created inside the picker, in two ways. The first starts from
 * a folder screen with CatalogMoveActivity. The second starts from the cloud list on the main
 * screen with MoveCatalogActivity, whose levels are tabs. Each picker is built from the intent the
 * move button fires, and the target folder is made through the top bar and a name dialog. The move
 * is checked by the file leaving the source list and by its new parent on the server being that
 * folder, inside the test folder. page finds the list of the selected tab, select waits for a new
 * level, and parent looks a record's parent up by id.
 */
package com.bravario.oursky.ui.RoomActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;
import com.bravario.oursky.ui.fragment.Files;
import com.bravario.oursky.ui.fragment.PrivateRoomListFragment;
import com.bravario.oursky.ui.index.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ApiServer;

/**
 * F5: move items into another folder, making a new one on the way, with the flat picker opened
 * from a folder and the tabbed picker opened from the cloud page.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogMoveActivityTest {
    /**
     * The folder made for the current test, named through Files.unique. The new target folder is
     * created inside it.
     */
    private ApiServer.Res dir;

    @Before
    public void setUp() {
        dir = Files.add(100, 0, Files.unique("F5"), null);
    }

    @After
    public void tearDown() {
        Files.finish();
    }

    @Test
    public void moveFromAFolderIntoANewFolder() {
        ApiServer.Res file = Files.add(dir.Id, 1, "移动.txt", ".txt");
        CatalogListActivity folder = Files.open(dir.Name);
        RecyclerView list = folder.findViewById(R.id.mRecycler);
        Files.await(list, "移动.txt");
        Files.check(list, "移动.txt");
        folder.findViewById(R.id.ll_btn_move).performClick();
        // Files.start builds the picker from the intent the folder screen asked to start.
        CatalogMoveActivity move = Files.start(CatalogMoveActivity.class, shadowOf(folder).getNextStartedActivity());
        RecyclerView picker = move.findViewById(R.id.mRecycler);
        // Tapping the test folder enters it, so the folder made next is created inside it. Tapping
        // that new row then picks it as the target.
        Files.await(picker, dir.Name).performClick();
        Files.tap(move, R.id.tv_right_top_bar);
        Files.answer("新目标");
        Files.await(picker, "新目标").performClick();

        // After the move, the picker finishes, a toast confirms, and the row leaves the source
        // list.
        Files.tap(move, R.id.btn_move);
        Backend.waitFor(move::isFinishing);
        assertEquals("移动完成", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> Files.row(list, "移动.txt") == null);
        // The file's parent is now the new folder, whose own parent is the test folder.
        assertEquals("新目标", parent(file).Name);
        assertEquals(dir.Id, parent(file).Parent);
    }

    @Test
    public void moveFromTheCloudPageThroughTheTabbedPicker() {
        // Parent 100 puts the file at the cloud's top level, where the main screen's cloud list
        // shows it.
        ApiServer.Res file = Files.add(100, 1, Files.unique("F5") + ".txt", ".txt");
        MainActivity main = Files.main(1);
        RecyclerView root = Files.list(main, PrivateRoomListFragment.class);
        Files.await(root, file.Name);
        Files.check(root, file.Name);
        Files.tap(main, R.id.ll_btn_move);
        MoveCatalogActivity move = Files.start(MoveCatalogActivity.class, shadowOf(main).getNextStartedActivity());
        // The picker's first page needs time to load, so the test waits until the selected tab has
        // a visible fragment with a view.
        Backend.waitFor(() -> page(move) != null);
        Files.await(page(move), dir.Name).performClick();
        // Entering a folder adds a level: 1 after the test folder and 2 after the new one.
        select(move, 1);
        Files.tap(move, R.id.tv_right_top_bar);
        Files.answer("新目标");
        Files.await(page(move), "新目标").performClick();
        select(move, 2);

        Files.tap(move, R.id.btn_move);
        Backend.waitFor(move::isFinishing);
        Backend.waitFor(() -> Files.row(root, file.Name) == null);
        assertEquals("新目标", parent(file).Name);
        assertEquals(dir.Id, parent(file).Parent);
    }

    /** The list of the picker's selected level. */
    private static RecyclerView page(MoveCatalogActivity move) {
        // A fragment counts when it is visible to the user, has a view, and its "position"
        // argument equals the selected tab. Otherwise null is returned, and callers wait past it.
        TabLayout tabs = move.findViewById(R.id.tabs);
        for (android.support.v4.app.Fragment f : move.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null && f.getArguments().getInt("position") == tabs.getSelectedTabPosition())
                return f.getView().findViewById(R.id.mRecycler);
        }
        return null;
    }

    /** Lets the picker select the level it has just added. */
    private static void select(MoveCatalogActivity move, int level) {
        // Idles 200 ms of looper time so the posted tab change has run before the selected
        // position is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(level, ((TabLayout) move.findViewById(R.id.tabs)).getSelectedTabPosition());
        Backend.waitFor(() -> page(move) != null);
    }

    private static ApiServer.Res parent(ApiServer.Res r) {
        // A linear scan of the server's records that returns null when none has the parent's id.
        for (ApiServer.Res p : Backend.server().data.res) if (p.Id == r.Parent) return p;
        return null;
    }
}
