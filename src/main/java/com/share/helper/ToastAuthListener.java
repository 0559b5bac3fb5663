/*
 * Authorization listener that shows a short toast for each callback: authorization started, error,
 * completed and cancelled, with the messages in Chinese. Every toast uses the context given at
 * construction.
 */
package com.share.helper;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ToastAuthListener implements SocializeListeners.UMAuthListener {
	private final Context context;

	ToastAuthListener(Context context) {
		this.context = context;
	}

	@Override
	public void a(g platform) {
		String text = "授权开始";
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a(com.umeng.socialize.a.a_2 error, g platform) {
		Toast.makeText(context, "授权错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a(Bundle values, g platform) {
		String text = "授权完成";
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void b(g platform) {
		String text = "授权取消";
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
