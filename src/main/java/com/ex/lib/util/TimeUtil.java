/*
 * Formats epoch milliseconds as year-month-day hours:minutes text; a new formatter on each call
 * means no formatter is shared between threads.
 */
package com.ex.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting.
 */
public class TimeUtil {

    private static final String PATTERN_TIME = "yyyy-MM-dd HH:mm";

    /**
     * Formats a time in milliseconds since the epoch in the default time zone.
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat(PATTERN_TIME, Locale.getDefault()).format(new Date(millis));
    }
}
