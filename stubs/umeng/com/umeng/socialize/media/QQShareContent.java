package com.umeng.socialize.media;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the content of a share to one platform.
 */
public class QQShareContent extends ShareContent {
}
