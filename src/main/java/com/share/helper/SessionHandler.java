/*
 * a holds one listener at a time and a new call replaces it. A null listener, or a plain
 * PendingListener, gets only the toast.
 */
package com.share.helper;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Registered with the share service; passes each share's outcome to the pending listener when it
 * is a ShareCallback, and toasts it.
 */
class SessionHandler implements SocializeListeners.SnsPostListener {
	private final Context context;
	private PendingListener listener;

	SessionHandler(Context context) {
		this.context = context;
	}

	void a(PendingListener listener) {
		this.listener = listener;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(g platform, boolean success) {
		// The toast texts read "share succeeded" and "share failed"; they show even when no
		// listener is set.
		Toast.makeText(context, success ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
		// instanceof is false for null, so with no listener there is no callback.
		if (listener instanceof ShareCallback) {
			if (success) {
				((ShareCallback) listener).onShareSuccess();
			} else {
				((ShareCallback) listener).onShareFailed();
			}
		}
	}
}
