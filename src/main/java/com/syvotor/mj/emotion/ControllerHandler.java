/*
 * Handler that, on any message, puts the activity window back into adjust-resize soft input mode;
 * the controller posts it with a delay after the text field is tapped.
 */
package com.syvotor.mj.emotion;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

class ControllerHandler extends Handler {

	final EmotionInputController controller;

	ControllerHandler(EmotionInputController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		controller.setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
}
