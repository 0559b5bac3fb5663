/*
 * Crash handler for the main screen: logs a non-null throwable under the activity's tag, starts a
 * CrashToastThread, and reports the crash as handled.
 */
package com.syvotor.mj.activity;

import com.ex.lib.LogUtil;
import com.ex.lib.handler.ExceptionHandler;

class MainCrashHandler implements ExceptionHandler {

	final MainActivity activity;

	MainCrashHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handle(Throwable throwable) {
		if (throwable == null) {
			// A null throwable is reported as not handled, and nothing is logged or shown.
			return false;
		}
		LogUtil.logThrowable(activity.TAG, throwable);
		new CrashToastThread(this).start();
		return true;
	}
}
