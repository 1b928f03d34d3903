package com.bravario.oursky.util;

/**
 * Tells a tap that follows the last accepted one too closely.
 */
public class FastClickUtils {

    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
