/*
 * Number parsing that never throws: the text is trimmed and parsed with the Java parsers, and any
 * failure is logged and turned into 0.
 */
package com.ex.lib.util;

import com.ex.lib.LogUtil;

/**
 * Conversions between strings and numbers. Text that does not parse gives 0.
 */
public class ConvertUtils {

    private static final String TAG = ConvertUtils.class.getSimpleName();

    public static int parseInt(String value) {
        try {
            // " 42 " gives 42; null, "4.2" or a value beyond the int range fails and gives 0.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
            return 0;
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
            return 0;
        }
    }

    /**
     * null gives "".
     */
    public static String asString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
