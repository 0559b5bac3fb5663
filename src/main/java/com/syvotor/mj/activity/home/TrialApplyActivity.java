/*
 * Trial application form for the product named by the "product_id" extra. initLayout submits the
 * written text through ApiRequests.submitAddress. A successful ApplyRequest returns its data as
 * "apply_number" with result -1, the value of Activity.RESULT_OK, and closes the page. A failure
 * shows the server message.
 */
package com.syvotor.mj.activity.home;

import android.content.Intent;
import android.widget.EditText;

import com.ex.lib.LogUtil;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.ApplyRequest;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 试用申请
 */
public class TrialApplyActivity extends BaseActivity {
	private EditText contentEdit;
	/** 产品ID */
	private String productId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_home_trial_apply;
	}

	@Override
	public void startLoad() {
		productId = getIntent().getStringExtra("product_id");
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_trial_apply);
		getStatusView().addRightView(
				getLayoutInflater().inflate(R.layout.titlebar_right_btn_with_text, null),
				new TrialApplyClickListener(this));
	}

	@Override
	public void prepareViews() {
		contentEdit = (EditText) findViewById(R.id.trial_apply_et_content);
	}

	@Override
	public void prepareData() {
	}

	/**
	 * Package-visible and final. Empty text shows a toast and sends nothing; otherwise loading is
	 * shown before the type 0 request.
	 */
	final void initLayout() {
		if (StringUtils.isEmpty(contentEdit.getText())) {
			showToast("请填写内容");
		} else {
			showLoading();
			executeRequest(0,
					ApiRequests.submitAddress(productId, contentEdit.getText().toString()));
		}
	}

	@Override
	public Object parseResponse(int type, String result) {
		LogUtil.debug(TAG, result);
		// Returned even when parsing throws, so onTaskResponse always receives this object.
		ApplyRequest response = new ApplyRequest();
		try {
			ApiResponseParser.parseApplyNumber(result, response);
		} catch (JSONException e) {
			LogUtil.logThrowable(TAG, e);
		}
		return response;
	}

	@Override
	public void onTaskResponse(int type, Object data) {
		// Loading is hidden before the result is checked, so it disappears on both success and
		// failure.
		hideLoading();
		ApplyRequest msg = (ApplyRequest) data;
		if (msg.isSuccess()) {
			showToast("提交成功");
			Intent intent = new Intent();
			intent.putExtra("apply_number", msg.getData());
			setResult(-1, intent);
			finish();
		} else {
			showToast(msg.getMessage());
		}
	}

	@Override
	public void onTaskComplete(int type, int code) {
		// Shows the disconnect toast whenever called, whatever type and code it receives.
		hideLoading();
		showToastResId(R.string.toast_http_disconnect);
	}
}
