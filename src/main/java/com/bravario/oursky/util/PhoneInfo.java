/*
 * Converts dp to pixels, rounded: 10dp at density 1.5 gives 15.5, which becomes 15.
 */
package com.bravario.oursky.util;

import android.content.Context;

/**
 * Screen measures of the device.
 */
public class PhoneInfo {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
