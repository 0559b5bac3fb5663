package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * page and session analytics. Every call records nothing.
 */
public class MobclickAgent {

	/**
	 * Empty, unlike the real agent's page tracking.
	 */
	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
