/*
 * Layout helpers for Robolectric tests of list and pager screens. row and names force a
 * RecyclerView layout so that view holders exist to read or tap. page lays out an activity and
 * searches its fragment tree, next waits for a started activity, and edit finds an EditText in a
 * view tree.
 */
package com.bravario.oursky.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the contact screens: the names a list shows and its rows to tap (after a
 * layout pass), a pager's page, the next screen an activity starts, and a dialog's text field.
 */
public final class Rows {

    /**
     * Measures at an exact 1080 px width and up to 8000 px height, then lays out, so rows within
     * that height get view holders. A negative position only does the layout and returns null. The
     * row asked for must be laid out, or findViewHolderForAdapterPosition gives null.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return position < 0 ? null : list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads R.id.tv_name at every adapter position in order, so each row's layout must hold that
     * TextView. An adapter with 0 items gives an empty list.
     */
    public static List<String> names(RecyclerView list) {
        row(list, -1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Lays the activity out, so that its pagers make their pages, and returns the page. */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Breadth-first walk: child fragments are appended to the list being walked, so the index
        // loop reaches them after their parents. The first match wins.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * peek leaves the intent queued while waiting, and get then takes it off, so a second call
     * waits for another start.
     */
    public static Intent next(Activity activity) {
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search that checks the view itself first and returns the first EditText found,
     * or null if there is none.
     */
    public static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
