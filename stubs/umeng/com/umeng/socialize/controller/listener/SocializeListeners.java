package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.g;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the listeners of an authorisation and of a share.
 */
public class SocializeListeners {

	/** a(g): started; a(error, g): failed; a(Bundle, g): complete; b(g): cancelled. */
	public interface UMAuthListener {
		void a(g platform);

		void a(com.umeng.socialize.a.a_2 error, g platform);

		void a(Bundle values, g platform);

		void b(g platform);
	}

	public interface SnsPostListener {
		void onStart();

		void onComplete(g platform, boolean success);
	}
}
