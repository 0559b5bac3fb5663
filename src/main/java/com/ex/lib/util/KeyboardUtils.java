/*
 * Shows, hides and toggles the soft keyboard through the InputMethodManager obtained from the
 * application context that AppEx provides.
 */
package com.ex.lib.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ex.lib.AppEx;

/**
 * Soft keyboard related utils.
 */
public class KeyboardUtils {

    public static void hideKeyboardFromView(View view) {
        // The token is null while the view is not attached to a window.
        IBinder token = view.getWindowToken();
        hideKeyboardFromWindow(token);
    }

    public static void hideKeyboardFromWindow(IBinder token) {
        InputMethodManager inputMngr = (InputMethodManager) AppEx.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it to show.
        inputMngr.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void toggleKeyboard() {
        InputMethodManager inputMngr = (InputMethodManager) AppEx.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passes no show flags, and HIDE_NOT_ALWAYS as the hide flag.
        inputMngr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(View v) {
        InputMethodManager mgr = (InputMethodManager) AppEx.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is the ordinary request, which the system may drop; HIDE_NOT_ALWAYS
        // hides it.
        mgr.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboardForced(View v) {
        // As with showKeyboard, the view normally needs input focus for the request to take
        // effect.
        InputMethodManager mgr = (InputMethodManager) AppEx.getAppContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        mgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

}
