package com.bravario.oursky;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/**
 * Test support: a tap, then the main looper run, as a dialog button acts and ButterKnife takes the
 * next tap only after that.
 */
public final class Clicks {

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
