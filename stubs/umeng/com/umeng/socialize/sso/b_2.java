package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * a single-sign-on handler with an app id and a key or redirect URL.
 */
public class b_2 extends UMSsoHandler {
	public b_2(Activity activity, String appId, String keyOrUrl) {
	}
}
