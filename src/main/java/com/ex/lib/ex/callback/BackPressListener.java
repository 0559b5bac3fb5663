/*
 * Declares a single back-press hook that returns a boolean result.
 */
package com.ex.lib.ex.callback;

public interface BackPressListener {
    boolean onBackPressed2();
}
