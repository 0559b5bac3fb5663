/*
 * Converts between milliseconds and seconds, minutes, hours, days and weeks, using long constants
 * built from one another.
 */
package com.ex.lib.util;

/**
 * Time units conversions.
 */
public class TimeUnits {

    private static final long MS_PER_SECOND = 1000;
    private static final long MS_PER_MINUTE = MS_PER_SECOND * 60;
    private static final long MS_PER_HOUR = MS_PER_MINUTE * 60;
    private static final long MS_PER_DAY = MS_PER_HOUR * 24;
    private static final long MS_PER_WEEK = MS_PER_DAY * 7;

    public static long secondsToMillis(int seconds) {
        return seconds * MS_PER_SECOND;
    }

    public static long millisToSeconds(long millis) {
        // Integer division truncates: 1999 ms gives 1 second.
        return millis / MS_PER_SECOND;
    }

    public static long minutesToMillis(int minutes) {
        return minutes * MS_PER_MINUTE;
    }

    public static long hoursToMillis(int hours) {
        return hours * MS_PER_HOUR;
    }

    public static long daysToMillis(int days) {
        // The int argument is promoted to long before multiplying, so daysToMillis(30) gives
        // 2,592,000,000 without int overflow; the other conversions work the same way.
        return days * MS_PER_DAY;
    }

    public static long weeksToMillis(int weeks) {
        return weeks * MS_PER_WEEK;
    }

}
