package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.ShareContent;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the content of a share to one platform.
 */
public class WeiXinShareContent extends ShareContent {
}
