/*
 * Base for activities shown as dialogs: it picks a dimmed or plain theme before the base onCreate
 * builds the window, then colours the content background, sets the dialog transition and, when
 * dimming is on, dims what lies behind at 0.5. The base enter and exit transitions are turned off
 * through hasTransition, and finish applies the dialog transition instead.
 */
package com.ex.lib.ex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ex.lib.ResourceIds.Attrs;
import com.ex.lib.ResourceIds.Dimens;
import com.ex.lib.ResourceIds.Margins;
import com.ex.lib.resource.ResourceUtils;
import com.ex.lib.util.CanvasCompat;

public abstract class DialogActivityEx extends ActivityEx {

	private View.OnClickListener clickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate creates the views, or it would not apply
		// to them.
		if (isDimBackground()) {
			setTheme(Margins.dim_dialog);
		}
		else {
			setTheme(Margins.plain_dialog);
		}

		super.onCreate(savedInstanceState);

		initDialogWindow();

		if (isDimBackground()) {
			setDimAmount(0.5f);
		}
	}

	protected void initDialogWindow() {
		setContentBackgroundColor(ResourceUtils.getColor(Dimens.dialog_background));
		setTransition(Attrs.dialog_transition, Attrs.dialog_transition);
		CanvasCompat.applyTranslucentStatusBar(this);
	}

	@Override
	public void stopLoad() {
		getStatusView().hide();
	}

	@Override
	public void prepareData() {

	}

	@Override
	public void finish() {
		super.finish();
		setTransition(Attrs.dialog_transition, Attrs.dialog_transition);
	}

	protected void bindClickListener(View v) {
		if (v != null) {
			// Both bind methods share clickListener; whichever runs first decides the listener
			// class the other then reuses.
			if (clickListener == null) {
				clickListener = new DialogFinishClickListener(this);
			}
			v.setOnClickListener(clickListener);
		}
	}

	protected void bindClickListenerById(int resId) {
		if (clickListener == null) {
			clickListener = new DialogExitClickListener(this);
		}

		View v = findViewById(resId);
		if (v != null) {
			v.setOnClickListener(clickListener);
		}
	}

	@Override
	protected boolean hasTransition() {
		return false;
	}

	protected void bindContentClick() {
		bindClickListener(getContentLayout());
	}

	/***
	 * 是否使用背景变暗效果
	 *
	 * @return
	 */
	protected boolean isDimBackground() {
		return true;
	}

	protected void setDimAmount(float amount) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.dimAmount = amount;
		getWindow().setAttributes(params);
		// Without FLAG_DIM_BEHIND the dimAmount set above has no visible effect.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}
}
