package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the WeChat handler with an app id and secret.
 */
public class a_2 extends UMSsoHandler {
	public a_2(Context context, String appId, String appSecret) {
	}

	/** Whether to use single sign-on only. */
	public void d(boolean ssoOnly) {
	}
}
