package com.umeng.socialize.sso;

import android.content.Context;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * a single-sign-on handler.
 */
public class i extends UMSsoHandler {
	public i(Context context) {
	}
}
