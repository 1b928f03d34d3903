package com.bravario.oursky.ui.RoomActivity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravario.oursky.Backend;
import com.bravario.oursky.ui.index.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support for the viewers: member 1 opens the cloud on the main screen and taps the rows of
 * seed items; the intent the last tap starts is what opens the viewer.
 */
public final class Cloud {

    /** Taps the rows of these names in turn, each in the screen the one before opened, then closes those screens. */
    @SuppressWarnings("unchecked")
    public static Intent open(String... names) throws Exception {
        Backend.server();
        Backend.signIn(1);
        Intent next = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<?>[] screens = new ActivityController<?>[names.length];
        for (int i = 0; i < names.length; i++) {
            Class<Activity> c = (Class<Activity>) Class.forName(next.getComponent().getClassName());
            screens[i] = Robolectric.buildActivity(c, next).setup();
            View decor = ((Activity) screens[i].get()).getWindow().getDecorView();
            View[] row = new View[1];
            String name = names[i];
            Backend.waitFor(() -> (row[0] = find(decor, name)) != null);
            View v = row[0];
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            v.performClick();
            next = shadowOf((Activity) screens[i].get()).getNextStartedActivity();
        }
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        return next;
    }

    /** The shown text view with this text; a list that lacks it is scrolled on for the next look. */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        if (v instanceof RecyclerView) v.scrollBy(0, 300);
        return null;
    }
}
