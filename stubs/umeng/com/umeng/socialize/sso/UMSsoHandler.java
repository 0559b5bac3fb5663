package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * a single-sign-on handler of one platform.
 */
public class UMSsoHandler {

	/** Takes the platform app's activity result. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

	/** Adds this handler to the share service. */
	public void i() {
	}
}
