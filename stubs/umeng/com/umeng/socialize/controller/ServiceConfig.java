package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the share service's settings. No single-sign-on handler is ever kept.
 */
public class ServiceConfig {

	/** Turns off the SDK's own toasts. */
	public void o() {
	}

	/** Adds a single-sign-on handler. */
	public void a(UMSsoHandler handler) {
	}

	/**
	 * Always null, unlike the real registered-handler lookup.
	 */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
