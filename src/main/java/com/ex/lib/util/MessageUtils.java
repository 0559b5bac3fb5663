/*
 * Two overloads, one for text and one for a string resource id that Toast resolves, both showing
 * on the application context.
 */
package com.ex.lib.util;

import android.widget.Toast;

import com.ex.lib.AppEx;

/**
 * Short toasts on the application context. Each call makes its own Toast, so it works on any
 * thread that has a Looper.
 */
public class MessageUtils {

    public static void show(String message) {
        Toast.makeText(AppEx.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int messageRes) {
        Toast.makeText(AppEx.getAppContext(), messageRes, Toast.LENGTH_SHORT).show();
    }
}
