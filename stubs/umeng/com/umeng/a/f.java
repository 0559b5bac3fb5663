package com.umeng.a;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the analytics calls under the short names AppEx and BaseFragment use. Records nothing.
 */
public class f {

	/** Page start. */
	public static void a(String page) {
		MobclickAgent.onPageStart(page);
	}

	/** Page end. */
	public static void b(String page) {
		MobclickAgent.onPageEnd(page);
	}

	/** Set-up with the application context. */
	public static void d(Context context) {
	}

	/** Debug log switch. */
	public static void e(boolean enabled) {
	}
}
