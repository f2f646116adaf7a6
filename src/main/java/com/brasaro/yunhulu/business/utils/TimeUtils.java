/*
 * Formats a second count as a clock-style duration, showing an hours field only once it is
 * non-zero.
 */
package com.brasaro.yunhulu.business.utils;

import java.util.Locale;

/**
 * Function: 时长格式化
 */
public class TimeUtils {

    /**
     * 秒数转 mm:ss，满一小时时为 H:mm:ss
     */
    public static String formatMMSS(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 gives 1:02:05 and 125 gives 02:05; negative input is clamped first and
        // gives 00:00.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
