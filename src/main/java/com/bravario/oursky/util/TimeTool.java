/*
 * Formats millisecond times as text in the default locale. The chat and conversation-list formats
 * show only the clock time for moments on the current local day, and isToday decides that by
 * comparing formatted dates.
 */
package com.bravario.oursky.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeTool {

    /**
     * 当前时间的毫秒数，如 "1565000000000"
     */
    public static String getCurrentDateTimeMs() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 播放时长：不足一小时为 "mm:ss"，否则 "h:mm:ss"
     */
    public static String stringForTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        // Example: 3,725,000 ms is 3725 s, which gives 1 hour, 2 minutes and 5 seconds, shown as
        // "1:02:05".
        long seconds = totalSeconds % 60, minutes = totalSeconds / 60 % 60, hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 聊天消息时间：今天的只显示 "HH:mm"，否则 "yyyy-MM-dd HH:mm"
     */
    public static String getGeneralTime(long timeMs) {
        return format(timeMs, isToday(timeMs) ? "HH:mm" : "yyyy-MM-dd HH:mm");
    }

    /**
     * 会话列表时间：今天的只显示 "HH:mm"，否则 "MM-dd"
     */
    public static String getTime(long timeMs) {
        return format(timeMs, isToday(timeMs) ? "HH:mm" : "MM-dd");
    }

    private static boolean isToday(long timeMs) {
        // Compares calendar-day strings in the device's time zone, so 23:59 yesterday does not
        // count as today.
        return format(timeMs, "yyyyMMdd").equals(format(System.currentTimeMillis(), "yyyyMMdd"));
    }

    private static String format(long timeMs, String pattern) {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // calls or threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }
}
