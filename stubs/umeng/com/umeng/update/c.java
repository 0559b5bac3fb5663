package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the update check. It finds no update and tells the listener so (status 1).
 */
public class c {
	private static final int NO_UPDATE = 1;
	private static k listener;

	/** Whether to check on Wi-Fi only. */
	public static void c(boolean wifiOnly) {
	}

	public static void a(k updateListener) {
		listener = updateListener;
	}

	/** Checks for an update. */
	public static void c(Context context) {
		if (listener != null) {
			// Reported at once, not after the real agent's network check.
			listener.a(NO_UPDATE, null);
		}
	}

	/** Shows the update dialog for the given update. */
	public static void a(Context context, o info) {
	}
}
