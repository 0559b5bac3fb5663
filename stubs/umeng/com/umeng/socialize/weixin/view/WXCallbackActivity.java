package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the activity WeChat returns to.
 */
public class WXCallbackActivity extends Activity {
}
