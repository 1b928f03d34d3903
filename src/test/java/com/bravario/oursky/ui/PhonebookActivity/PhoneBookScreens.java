/*
 * Static helpers shared by the phone book tests. They find list rows by position or by shown text,
 * fetch the newest dialog or popup menu item, open the phone book as a member and add a contact
 * through the add screen. Row lookups scroll the RecyclerView and wait until a holder is bound,
 * because a row off screen has no view to return.
 */
package com.bravario.oursky.ui.PhonebookActivity;

import static com.bravario.oursky.Clicks.click;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Test support for the phone book screens: rows found by their text, the latest dialog, a
 * contact added through the add screen.
 */
final class PhoneBookScreens {

    /** The row at this position, or null once the list has become shorter. */
    static View row(RecyclerView rv, int position) {
        // Scrolling first gets the row bound. The wait ends when its holder exists, or when the
        // position is at or past the adapter's end, in which case null is returned.
        rv.scrollToPosition(position);
        Backend.waitFor(() -> position >= rv.getAdapter().getItemCount() || rv.findViewHolderForAdapterPosition(position) != null);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row showing this text, or null. */
    static View row(RecyclerView rv, String text) {
        // Walks the positions in order, re-reading the item count on each pass, and returns the
        // first row where findViewsWithText finds a match.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            ArrayList<View> hits = new ArrayList<>();
            if (row != null) row.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            if (!hits.isEmpty()) return row;
        }
        return null;
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static View menuItem(int id) {
        // Reads the content of the latest popup window, so it must be called after the menu button
        // has opened that popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Starts the stub server before signing in, then builds the list activity for that member.
     */
    static PhonebookActivity open(int member) {
        Backend.server();
        Backend.signIn(member);
        return Robolectric.buildActivity(PhonebookActivity.class).setup().get();
    }

    static void addContact(String name, String phone) {
        PhoneAddActivity add = Robolectric.buildActivity(PhoneAddActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        click(add.findViewById(R.id.tv_right_top_bar));
        // Returns only after the add screen finishes, so callers continue once the save has
        // completed.
        Backend.waitFor(add::isFinishing);
    }
}
