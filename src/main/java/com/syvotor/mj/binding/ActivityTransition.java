/*
 * Replaces the enter and exit animations of the parent activity's pending transition with the
 * given resources.
 */
package com.syvotor.mj.binding;

import android.app.Activity;

class ActivityTransition {
	public void applyTransition(Activity parent, int enter, int exit) {
		parent.overridePendingTransition(enter, exit);
	}
}
