package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.g;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the stored authorisation of a platform. The stand-in keeps none.
 */
public class j {
	public static boolean b(Context context, g platform) {
		return false;
	}
}
