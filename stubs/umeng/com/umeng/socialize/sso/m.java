package com.umeng.socialize.sso;

import android.app.Activity;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * a single-sign-on handler with an app id and a key or redirect URL.
 */
public class m extends UMSsoHandler {
	public m(Activity activity, String appId, String keyOrUrl) {
	}
}
