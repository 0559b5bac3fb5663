/*
 * Applies an Activity's enter and exit animations through TransitionHelper, but only when the
 * platform SDK level is above 4.
 */
package com.ex.lib.util;

import android.app.Activity;
import android.os.Build;

public class ActivityUtils {

    public static void overrideTransition(
            Activity activity, int enterAnim, int exitAnim) {
        if (Build.VERSION.SDK_INT > 4) {
            new TransitionHelper().applyTransition(activity, enterAnim, exitAnim);
        }
    }

}
