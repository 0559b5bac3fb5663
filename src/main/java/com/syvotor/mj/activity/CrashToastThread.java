/*
 * Shows the app-crash message on a new background thread that first gets its own Looper, which the
 * message display needs.
 */
package com.syvotor.mj.activity;

import android.os.Looper;

import com.ex.lib.util.MessageUtils;
import com.ex.lib.resource.ResourceUtils;
import com.syvotor.mj.R;

class CrashToastThread extends Thread {

	final MainCrashHandler handler;

	CrashToastThread(MainCrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		MessageUtils.show(ResourceUtils.getString(R.string.toast_app_crash));
		// Blocks in the message loop so the thread stays alive while the message shows; the loop
		// is never quit here.
		Looper.loop();
	}
}
