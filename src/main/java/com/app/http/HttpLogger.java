/*
 * Sends HTTP-layer messages to the Android log at debug level and throwables at warning level.
 */
package com.app.http;

import android.util.Log;

/**
 * Log output of the HTTP layer.
 */
public class HttpLogger {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void log(String tag, Throwable e) {
		Log.w(tag, e);
	}
}
