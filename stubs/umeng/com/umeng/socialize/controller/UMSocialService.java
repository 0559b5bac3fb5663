package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.ShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the share service. An authorisation completes at once; a share completes at once and reports
 * success to the registered listeners and to the one passed with it.
 */
public class UMSocialService {
	private final ServiceConfig config = new ServiceConfig();
	private final List<SocializeListeners.SnsPostListener> postListeners = new ArrayList<SocializeListeners.SnsPostListener>();
	private ShareContent content;

	public ServiceConfig c() {
		return config;
	}

	public ServiceConfig getConfig() {
		return config;
	}

	/** Authorises with the platform. */
	public void a(Context context, g platform, SocializeListeners.UMAuthListener listener) {
		listener.a(platform);
		// The Bundle is left empty, while a real authorisation fills it with the platform's
		// values.
		listener.a(new Bundle(), platform);
	}

	/** Shares the current content to the platform. */
	public void a(Context context, g platform, SocializeListeners.SnsPostListener listener) {
		List<SocializeListeners.SnsPostListener> targets = new ArrayList<SocializeListeners.SnsPostListener>(postListeners);
		if (listener != null) {
			targets.add(listener);
		}
		for (SocializeListeners.SnsPostListener target : targets) {
			target.onStart();
		}
		for (SocializeListeners.SnsPostListener target : targets) {
			// Success is always reported, without reaching any platform; the real service can
			// report failure.
			target.onComplete(platform, true);
		}
	}

	/** Registers a listener for every share. */
	public void a(SocializeListeners.SnsPostListener listener) {
		if (!postListeners.contains(listener)) {
			postListeners.add(listener);
		}
	}

	/** Unregisters a listener. */
	public void b(SocializeListeners.SnsPostListener listener) {
		postListeners.remove(listener);
	}

	/** Sets the content of the next share. */
	public void a(ShareContent content) {
		this.content = content;
	}
}
