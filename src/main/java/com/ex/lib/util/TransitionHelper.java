package com.ex.lib.util;

import android.app.Activity;

/**
 * Applies Activity transitions. Only used when
 * <code>Build.VERSION.SDK_INT</code> is greater than 4.
 */
class TransitionHelper {

    public void applyTransition(Activity activity, int enterAnim, int exitAnim) {
        // Takes effect only when called right after startActivity or finish.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

}
