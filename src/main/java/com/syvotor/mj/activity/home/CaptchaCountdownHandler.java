/*
 * Drives a one-second countdown on the captcha screen. Each message decrements the activity's
 * countDown, shows it as a label and reposts itself, until the count reaches 1 and the resend link
 * replaces the label.
 */
package com.syvotor.mj.activity.home;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class CaptchaCountdownHandler extends Handler {
	final CheckCaptchaActivity activity;

	CaptchaCountdownHandler(CheckCaptchaActivity checkCaptchaActivity,
			Looper mainLooper) {
		super(mainLooper);
		activity = checkCaptchaActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.countDown--;
		// Stops at 1, not 0. Starting from 3, the first message shows "2秒" and reposts; the second
		// reaches 1 and shows resend.
		if (activity.countDown == 1) {
			activity.showView(activity.tvResend);
			activity.goneView(activity.tvCountDown);
		} else {
			activity.tvCountDown.setText(activity.countDown + "秒");
			sendEmptyMessageDelayed(0, 1000);
		}
	}
}
