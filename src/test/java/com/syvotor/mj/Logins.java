/*
 * Test helpers that log a user in through LoginActivity's own fields and button, and run the main
 * looper until a condition holds. waitFor is also used through Screens.waitFor, which turns a
 * timeout into a failed assertion. toastText reads the last toast's message whether the app drew
 * it in its own view or not.
 */
package com.syvotor.mj;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syvotor.mj.activity.user.LoginActivity;
import com.syvotor.mj.prefs.UserPrefs;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Logs a user in the way the app does: types into LoginActivity and taps its button. */
public final class Logins {

    private Logins() {
    }

    /**
     * Logs out through the app's own path first (the prefs store outlives a test), then drives
     * LoginActivity with the given name and password and waits for the stored uid.
     */
    public static LoginActivity logIn(String user, String password) {
        // Clearing the user first stops a uid stored by an earlier test from satisfying the wait
        // below at once.
        App.setCurrentUser(null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_user_name)).setText(user);
        ((EditText) activity.findViewById(R.id.login_et_password)).setText(password);
        activity.findViewById(R.id.global_btn).performClick();
        // The result is ignored here, so on a timeout the activity is returned without a logged-in
        // user.
        waitFor(() -> UserPrefs.getInstance().isLoggedIn());
        return activity;
    }

    /** Runs the main looper until the condition holds or about five seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        // Up to 250 rounds of idling and a 20 ms sleep, about five seconds in all.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on waiting instead of throwing.
                Thread.currentThread().interrupt();
            }
        }
        // One more idle runs what was posted together with the change. The condition is then read
        // again, so the result reflects that last pass.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The text of the latest toast, also of the app's own toasts that show it in their view. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        View text = view == null ? null : view.findViewById(R.id.toast_tv_content);
        // When there is no toast, or its view lacks that TextView, the text comes from ShadowToast
        // instead.
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
