/*
 * Second step of a product exchange. It shows the phone text from the MessageRequest passed as the
 * "content" extra and lets the user type a verification code. Submitting sends the code with that
 * request's id and uid. A Handler on the main looper is created in startLoad, gets an empty
 * message one second later, and gets another after each resend. Responses are parsed into
 * CategoryRequest: a successful confirm shows a toast and closes the page, and any failure shows
 * the server message.
 */
package com.syvotor.mj.activity.home;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.user.BaseUserActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.api.request.MessageRequest;
import com.syvotor.mj.api.request.MessageRequest.MessageKey;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 验证码校验页面
 */
public class CheckCaptchaActivity extends BaseUserActivity {
	private TextView tvPhone;
	private EditText etVerifyCode;
	private TextView tvCommit;
	/**
	 * Package-visible, like tvCountDown and countDown, so other classes of this package can reach
	 * them.
	 */
	TextView tvResend;
	TextView tvCountDown;
	/**
	 * Request type used when submitting the code. onTaskResponse tests the same value as the
	 * literal 2, so both must change together.
	 */
	private final int typeRegister = 1;
	private final int typeReset = 2;
	/** 倒计时时间，单位秒 */
	private final int countDownSeconds = 120;
	/**
	 * Request type of the resend call; a successful response of this type only hides the loading
	 * view.
	 */
	private final int typeSms = 1;
	/**
	 * Delay in milliseconds before the handler's message, both at start and after a resend.
	 */
	private final int resendDelayMillis = 1000;
	private final String secondUnit = "秒";
	private Handler countDownHandler;
	private String phone;
	/** 验证信息 */
	private MessageRequest exchangeContent;
	/** 倒计时秒数 */
	int countDown = countDownSeconds;

	@Override
	public int getLayoutId() {
		return R.layout.activity_home_exchange_check;
	}

	@Override
	public void startLoad() {
		exchangeContent = (MessageRequest) getIntent().getSerializableExtra(
				"content");
		countDownHandler = new CaptchaCountdownHandler(this, getMainLooper());
		// 一秒后发送空消息
		countDownHandler.sendEmptyMessageDelayed(0, resendDelayMillis);
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_exchange_confirm);
	}

	@Override
	public void prepareViews() {
		tvPhone = (TextView) findViewById(R.id.exchange_check_tv_phone);
		etVerifyCode = (EditText) findViewById(R.id.exchange_check_et_input_verify_code);
		tvCommit = (TextView) findViewById(R.id.exchange_check_tv_commit);
		tvResend = (TextView) findViewById(R.id.exchange_check_tv_re_send);
		tvCountDown = (TextView) findViewById(R.id.exchange_check_tv_count_down);
	}

	@Override
	public void prepareData() {
		tvPhone.setText(exchangeContent.getValue(MessageKey.message));
		tvCommit.setOnClickListener(this);
		tvResend.setOnClickListener(this);
		// Shows the full duration before any message arrives, e.g. 120 plus the unit gives "120秒".
		tvCountDown.setText(countDownSeconds + secondUnit);
	}

	private void initLayout() {
		String captcha = etVerifyCode.getText().toString();
		// checkCaptcha comes from the base class; when it rejects the input, no request is sent
		// and no loading view appears.
		if (checkCaptcha(captcha)) {
			showLoading();
			executeRequest(typeReset, ApiRequests.confirmExchange(
					exchangeContent.getValue(MessageKey.id),
					exchangeContent.getValue(MessageKey.uid), captcha));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_check_tv_commit:
			initLayout();
			break;
		case R.id.exchange_check_tv_re_send:
			// 重新发送: step 1 again, and the countdown starts over
			countDown = countDownSeconds;
			// Swaps the resend link for the countdown text and resets that text to the full
			// duration.
			goneView(tvResend);
			showView(tvCountDown);
			tvCountDown.setText(countDownSeconds + secondUnit);
			countDownHandler.sendEmptyMessageDelayed(0, resendDelayMillis);
			showLoading();
			executeRequest(typeSms, ApiRequests.getStepById(exchangeContent.getValue(MessageKey.id)));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResources();
	}

	private void releaseResources() {
		// Drops pending messages with what 0, the only code posted here, so no queued message runs
		// after destruction.
		countDownHandler.removeMessages(0);
		countDownHandler = null;
	}

	@Override
	public Object parseResponse(int type, String result) {
		// The response object is returned even when parsing throws, so onTaskResponse never receives
		// null from here.
		CategoryRequest response = new CategoryRequest();
		try {
			ApiResponseParser.checkResponse(result, response);
		} catch (JSONException e) {
			LogUtil.logThrowable(TAG, e);
		}
		return response;
	}

	@Override
	public void onTaskComplete(int type, int code) {
		// Loading is hidden both here and at the end of onTaskResponse.
		super.onTaskComplete(type, code);
		hideLoading();
	}

	@Override
	public void onTaskResponse(int type, Object data) {
		CategoryRequest msg = (CategoryRequest) data;
		// For the resend type (1), success matches no case and only the final hideLoading runs.
		if (msg.isSuccess()) {
			switch (type) {
			case 2: // 兑换成功，返回
				showToast("兑换成功");
				finish();
				break;
			}
		} else {
			showToast(msg.getMessage());
		}
		hideLoading();
	}
}
