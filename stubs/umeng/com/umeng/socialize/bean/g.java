package com.umeng.socialize.bean;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the platform a share or an authorisation goes to, named as the app's share dialog names them.
 */
public enum g {
	qq, qzone, sina_blog, tencent_blog, wx, wx_friend
}
