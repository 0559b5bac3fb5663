package com.umeng.socialize.common;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the SDK's settings; u is the app key.
 */
public class n {
	public static String u;
}
