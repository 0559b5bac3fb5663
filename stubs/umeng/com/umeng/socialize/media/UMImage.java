package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * a share's image, from a drawable resource.
 */
public class UMImage {
	final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
