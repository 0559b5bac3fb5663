/*
 * Base activity for the library's screens. onCreate prepares the window, then setContentView wraps
 * the layout from getLayoutId in a StateLayout and runs startLoad, stopLoad, prepareViews and
 * prepareData in that order before passing the whole tree to autoFitAll. The swipe flag and enter
 * transition are settled only after that. HTTP tasks go through a lazily created ActionManager
 * kept in permissionHelper; the task callbacks below are empty hooks, and pending work is
 * cancelled in onDestroy. setState keeps a lazily built loading dialog in step with the
 * StateLayout, and analytics page events are sent only while LogUtil is disabled.
 */
package com.ex.lib.ex.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.net.http.ActionManager;
import com.app.http.task.HttpTask;
import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.ResourceIds.Attrs;
import com.ex.lib.ResourceIds.Tags;
import com.ex.lib.ex.ActionBar;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.StateLayout;
import com.ex.lib.ex.StateLayout.ViewState;
import com.ex.lib.ex.callback.BackPressListener;
import com.ex.lib.ex.callback.LayoutHelper;
import com.ex.lib.ex.callback.ListCallback;
import com.ex.lib.ex.callback.LoadCallback;
import com.ex.lib.ex.callback.ViewVisibility;
import com.ex.lib.ex.dialog.BaseDialog;
import com.ex.lib.ex.instance.LoadingDialog;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.util.ActivityUtils;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.util.StringUtils;
import com.ex.lib.util.SystemInfo;
import com.ex.lib.view.swipeBack.SwipeBackActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class ActivityEx extends SwipeBackActivity implements View.OnClickListener, LayoutHelper,
		ListCallback, LoadCallback, ViewVisibility, BackPressListener {
	/**
	 * Simple class name, so every subclass logs under its own name and reports as its own
	 * analytics page in onPause and onResume.
	 */
	public final String TAG = this.getClass().getSimpleName();
	private StateLayout contentLayout; // main content
	/**
	 * Set true only at the end of initLayout, so it stays false while the setup hooks run.
	 */
	private boolean isViewsReady = false; // check if all have completed
	/**
	 * Cleared by the next touch event of any kind in dispatchTouchEvent; nothing in this class
	 * sets it to true.
	 */
	protected boolean touchPending;
	private BaseDialog statusHelper;
	private ActionManager permissionHelper = null;

	/**
	 * Decides both whether the swipe-back gesture is on and which transition pair
	 * playEnterTransition and playExitTransition use.
	 */
	private boolean useDefaultSlide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (LayoutConfig.isStatusBarPadding()) {
			CanvasCompat.applyTranslucentStatusBar(getWindow());
		}
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.TRANSPARENT);
		super.onCreate(savedInstanceState);

		// The setup hooks run inside this call, before useDefaultSlide is assigned below, so they
		// still see it false.
		setContentView(getLayoutId());

		// A null override falls back to LayoutConfig.isFullScreen(); a true or false from a
		// subclass wins.
		if (getSlideOverride() == null) {
			useDefaultSlide = LayoutConfig.isFullScreen();
		}
		else {
			useDefaultSlide = getSlideOverride();
		}

		setSwipeEnabled(useDefaultSlide);

		if (hasTransition()) {
			playEnterTransition();
		}

		// Passes this activity to the StateLayout as its retry listener.
		setContentCallback(this);
	}

	@Override
	public void setContentView(int layoutResId) {
		// A new StateLayout is built on every call, so calling setContentView again replaces
		// contentLayout and reruns every setup hook.
		contentLayout = new StateLayout(this);
		contentLayout.setContentLayout(layoutResId);
		super.setContentView(contentLayout);
		initLayout();
	}

	/**
	 * prepareViews finds and fills views before prepareData binds data to them; resetLoad runs
	 * last, so views added in the hooks reach autoFitAll too.
	 */
	private void initLayout() {

		startLoad();// first step
		stopLoad();// second step
		prepareViews();// third step
		prepareData();// fourth step

		resetLoad();// last step
		isViewsReady = true;
	}

	@Override
	public void resetLoad() {
		// hasMore defaults to true; a subclass returning false skips the AutoLayout pass over the
		// whole content.
		if (hasMore()) {
			autoFitAll(contentLayout);
		}
	}

	@Override
	public boolean hasMore() {
		return true;
	}

	/**
	 * The four setup steps initLayout runs in order; empty here, so subclasses may call super.
	 */
	@Override
	public void startLoad() {
	}

	@Override
	public void stopLoad() {
	}

	@Override
	public void prepareViews() {
	}

	@Override
	public void prepareData() {
	}

	protected void setSwipeEnabled(boolean enabled) {
		getSwipeBackLayout().setGestureEnabled(enabled);
	}

	/***
	 * 是否支滑动 return null使用LayoutConfig.isFullScreen作为默认值
	 *
	 */
	protected Boolean getSlideOverride() {
		return null;
	}

	@Override
	protected void onDestroy() {
		// Pending tasks are cleared and AutoLayout is reset after super.onDestroy. The manager is
		// dropped, so a later executeRequest would create a fresh one.
		super.onDestroy();
		clearItems();
		AutoLayout.reset();
		permissionHelper = null;
	}

	/***
	 * 存入apimanager
	 *
	 * @param requestID
	 */
	@Override
	public boolean executeRequest(int requestID, HttpTask task) {

		// A finishing activity starts nothing and returns false without creating the manager.
		if (isFinishing())
			return false;

		// Created on the first request, and again after onDestroy has dropped it.
		if (permissionHelper == null) {
			permissionHelper = new ActionManager();
		}

		return permissionHelper.execute(requestID, task, this);
	}

	/***
	 * 检验是否允许点击
	 *
	 * @param requestID
	 * @return 是否有重复请求
	 */
	@Override
	public boolean isItemEnabled(int requestID) {
		// With no manager no request is tracked, so this reports false.
		if (permissionHelper == null)
			return false;
		return permissionHelper.isRunning(requestID);
	}

	/***
	 * 移除请求项
	 *
	 * @param requestID
	 */
	@Override
	public void removeItem(int requestID) {
		if (permissionHelper != null) {
			permissionHelper.cancel(requestID);
		}
	}

	@Override
	public void clearItems() {
		if (permissionHelper != null) {
			permissionHelper.cancelAll();
		}
	}

	@Override
	public void onTaskStart(int taskId) {

	}

	@Override
	public Object parseResponse(int taskId, String result) {
		return null;
	}

	@Override
	public boolean shouldHandleResult(int taskId, Object response) {
		return false;
	}

	@Override
	public void onTaskResponse(int taskId, Object response) {

	}

	@Override
	public void onTaskComplete(int taskId, int networkState) {

	}

	@Override
	public void onTaskFailed(int taskId) {

	}

	/**
	 * Reuses the single toast from AppEx, so a new message replaces the text of one still showing;
	 * empty messages are skipped.
	 */
	public void showToast(String msg) {
		if (!StringUtils.isEmpty(msg)) {
			AppEx.getToast().setText(msg);
			AppEx.getToast().show();
		}
	}

	protected void showToastResId(int msgRes) {
		// Resource id 0 names no resource in Android, so it is skipped instead of being passed to
		// setText.
		if (msgRes != 0) {
			AppEx.getToast().setText(msgRes);
			AppEx.getToast().show();
		}
	}

	protected ActionBar getStatusView() {
		return contentLayout.getHeader();
	}

	/***
	 * 设置内容状态 内容状态包括正常，无数据空白，网络连接错误，正在加载
	 *
	 * @param state 状态码
	 */
	protected void setState(final ViewState state) {
		// Any state other than ELoading dismisses the dialog, so leaving the loading state always
		// hides it before the StateLayout switches.
		if (state == ViewState.ELoading) {
			showLoading();
		}
		else {
			hideLoading();
		}
		contentLayout.setState(state);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page start and end events use TAG, so each subclass is counted as its own page.
		if (!LogUtil.isEnabled()) {
			MobclickAgent.onPageEnd(TAG);
			MobclickAgent.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!LogUtil.isEnabled()) {
			MobclickAgent.onPageStart(TAG);
			MobclickAgent.onResume(this);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The exit pair is applied after super.finish(); DialogActivityEx turns this off through
		// hasTransition and sets its own pair.
		if (hasTransition())
			playExitTransition();
	}

	/***
	 * 重写返回键
	 */
	@Override
	public void onBackPressed() {
		// A subclass returning true from interceptBackPress gets onBackIntercepted instead of the
		// default finish.
		if (interceptBackPress()) {
			onBackIntercepted();
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchPending)
			touchPending = false;
		return super.dispatchTouchEvent(ev);
	}

	/***
	 * 是否拦截返回键动作
	 *
	 * @return 默认不拦截
	 */
	protected boolean interceptBackPress() {
		return false;
	}

	/***
	 * 被拦截的返回键动作
	 *
	 */
	protected void onBackIntercepted() {
	}

	protected boolean hasTransition() {
		return true;
	}

	/**
	 * 设置Activity切换效果
	 *
	 * @param enterResId
	 * @param outResId
	 */
	protected void setTransition(int enterResId, int outResId) {
		ActivityUtils.overrideTransition(this, enterResId, outResId);
	}

	protected void playExitTransition() {
		// With swipe enabled the hold/slide_out pair is used, matching the slide_in/hold pair of
		// playEnterTransition; otherwise the close pair.
		if (useDefaultSlide) {
			setTransition(Attrs.hold, Attrs.slide_out);
		}
		else {
			setTransition(Attrs.close_enter, Attrs.close_exit);
		}
	}

	protected void playEnterTransition() {
		if (useDefaultSlide) {
			setTransition(Attrs.slide_in, Attrs.hold);
		}
		else {
			setTransition(Attrs.open_enter, Attrs.open_exit);
		}

	}

	@Override
	public int dpToPixel(float dp) {
		return ScaleUtil.toPx(dp, this);
	}

	@Override
	public void fitRelateParams(View view) {
		AutoLayout.autoLayoutRelative(view);
	}

	@Override
	public void fitLinerParams(View view) {
		AutoLayout.autoLayoutLinear(view);
	}

	@Override
	public void setSize(View view, int width, int height) {
		AutoLayout.setAbsolutePosition(view, width, height);
	}

	@Override
	public void setTextStyle(TextView tv) {
		AutoLayout.autoScaleText(tv);
	}

	@Override
	public void autoFitAll(View view) {
		AutoLayout.autoLayoutView(view);
	}

	@Override
	public void showView(View v) {
		LayoutUtils.visibleView(v);
	}

	@Override
	public void hideView(View v) {
		LayoutUtils.invisibleView(v);
	}

	@Override
	public void goneView(View v) {
		LayoutUtils.goneView(v);
	}

	@Override
	public void startActivity2(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	@Override
	public void startActivityForResult2(Class<?> cls, int requestCode) {
		startActivityForResult(new Intent(this, cls), requestCode);
	}

	protected void setContentBackgroundColor(int color) {
		contentLayout.setBackgroundColor(color);
	}

	protected void setContentBackgroundResource(int id) {
		contentLayout.setBackgroundResource(id);
	}

	public StateLayout getContentLayout() {
		return contentLayout;
	}

	public boolean isViewsReady() {
		return this.isViewsReady;
	}

	protected void setContentCallback(BackPressListener backPressListener) {
		contentLayout.setRetryListener(backPressListener);
	}

	protected ViewState getContentState() {
		return contentLayout.getState();
	}

	@Override
	public void onClick(View view) {

	}

	protected void bindClick(int resId) {
		// Ids not found in the layout are ignored; clicks go to onClick, which is empty here.
		View view = findViewById(resId);
		if (view != null) {
			view.setOnClickListener(this);
		}
	}

	@Override
	public boolean onBackPressed2() {
		// Without a network this shows a toast and returns true; with one it returns false,
		// letting subclasses such as PullGroupListActivityEx go on to reload.
		if (!SystemInfo.isNetworkAvailable()) {
			showToastResId(Tags.network_unavailable);
			return true;
		}
		return false;
	}

	/**
	 * Override point for the loading dialog; showLoading calls it at most once per activity.
	 */
	protected BaseDialog createStatusHelper() {
		BaseDialog dialog = new LoadingDialog(this);
		dialog.setOnCancelListener(new ActivityCancelListener(this));
		return dialog;
	}

	public void showLoading() {
		// Built lazily and reused, so repeated showLoading calls show the same dialog.
		if (statusHelper == null) {
			statusHelper = createStatusHelper();
		}
		statusHelper.show();
	}

	protected void hideLoading() {
		// Does nothing until showLoading has built the dialog.
		if (statusHelper != null) {
			statusHelper.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
