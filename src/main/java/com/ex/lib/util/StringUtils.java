/*
 * Delegates the emptiness check to the platform's TextUtils.isEmpty.
 */
package com.ex.lib.util;

import android.text.TextUtils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
