/*
 * Update listener: on status 0 it passes its context and the update info to c.a; every other
 * status is ignored.
 */
package com.share.helper;

import android.content.Context;

import com.umeng.update.k;
import com.umeng.update.o;

class UpdateHandler implements k {
	private final Context context;

	UpdateHandler(Context context) {
		this.context = context;
	}

	@Override
	public void a(int statusCode, o updateInfo) {
		switch (statusCode) {
		case 0:
			com.umeng.update.c.a(context, updateInfo);
			break;
		default:
			break;
		}
	}
}
