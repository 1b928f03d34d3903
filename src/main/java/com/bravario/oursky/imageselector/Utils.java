package com.bravario.oursky.imageselector;

import java.util.Locale;

public class Utils {

    /**
     * A duration in milliseconds as "mm:ss", e.g. 65000 gives "01:05".
     */
    public static String getVideoTime(long time) {
        long seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
