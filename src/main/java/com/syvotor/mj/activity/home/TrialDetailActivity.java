/*
 * Shows one trial product and lets a logged-in user apply for it. startLoad reads the product id,
 * prepareData requests the item, parseResponse fills an ApplyProduct, and onTaskResponse binds it
 * and sets the apply button. Before any share succeeds, the button opens ShareTrialDialog; a
 * successful share sets shared and opens TrialApplyActivity for result. The form's reply updates
 * the apply count and locks the button. The title-bar share also sets shared on success.
 */
package com.syvotor.mj.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.StateLayout.ViewState;
import com.ex.lib.views.RatingView;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.SingleRequest;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.dialog.ShareTrialDialog;
import com.syvotor.mj.model.ApplyProduct;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.view.PriceTextView;

import org.json.JSONException;

/**
 * 试用详情
 * 
 */
public class TrialDetailActivity extends BaseActivity {

	/**
	 * The labels for the three states set by updateApplyButton.
	 */
	private final String applyText = "提交我的申请";
	private final String endedText = "活动已结束";
	private final String appliedText = "已申请过";
	private TextView nameView;
	private AsyncImageView goodsImage;
	private PriceTextView priceView;
	private TextView commentCountView;
	private TextView totalNumberView;
	private TextView deadlineView;
	private TextView applyNumberView;
	private RatingView ratingView;
	private TextView descriptionView;
	private TextView bottomButton;
	/**
	 * Set by either share callback. Once true, the bottom button skips the share dialog and opens
	 * the apply form directly.
	 */
	boolean shared = false;

	/**
	 * Filled from the intent in startLoad. It must be set before onLoadFinished builds the item
	 * request, and the comment, share and apply actions use it too.
	 */
	String productId;

	@Override
	public int getLayoutId() {
		return R.layout.activity_home_trial_detail;
	}

	@Override
	public void startLoad() {
		productId = getIntent().getStringExtra("product_id");
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_trial_detail);
		getStatusView().setRightButton(R.drawable.titlebar_icon_share,
				new TrialDetailShareListener(this));
	}

	@Override
	public void prepareViews() {
		nameView = (TextView) findViewById(R.id.trial_detal_tv_name);
		goodsImage = (AsyncImageView) findViewById(R.id.trial_detal_iv_goods);
		priceView = (PriceTextView) findViewById(R.id.trial_detail_tv_price);
		commentCountView = (TextView) findViewById(R.id.moduel_comment_count_tv_count);
		totalNumberView = (TextView) findViewById(R.id.trial_detail_tv_total_number);
		deadlineView = (TextView) findViewById(R.id.trial_detail_tv_deadline);
		applyNumberView = (TextView) findViewById(R.id.trial_detail_tv_apply_number);
		ratingView = (RatingView) findViewById(R.id.trial_detail_rating_view);
		descriptionView = (TextView) findViewById(R.id.trial_detail_tv_desc);
		bottomButton = (TextView) findViewById(R.id.trial_detail_tv_bottom);
	}

	@Override
	public void prepareData() {
		// Shows the loading state, then requests the item at once; onTaskResponse later switches
		// the state to normal or failed.
		setState(ViewState.ELoading);
		onLoadFinished();

		bindClick(R.id.moduel_comment_count_root);
		bottomButton.setOnClickListener(this);
	}

	/**
	 * Applied status wins: the button is disabled with "已申请过". Otherwise the stock flag decides:
	 * true enables "提交我的申请", false disables it with "活动已结束".
	 */
	private void updateApplyButton(boolean applied, boolean standNumber) {
		if (applied) {
			bottomButton.setEnabled(false);
			bottomButton.setText(appliedText);
		} else {
			bottomButton.setEnabled(standNumber);
			if (standNumber) {
				bottomButton.setText(applyText);
			} else {
				bottomButton.setText(endedText);
			}
		}
	}

	@Override
	protected void onLoadFinished() {
		// Request type 0; parseResponse and onTaskResponse do not check the type.
		executeRequest(0, ApiRequests.getItemById(productId));
	}

	@Override
	public Object parseResponse(int type, String response) {
		LogUtil.debug(TAG, response);
		SingleRequest request = new SingleRequest(
				new ApplyProduct());
		// A JSON error is only logged; the request is still returned, and onTaskResponse decides
		// by isSuccess.
		try {
			ApiResponseParser.parseTabPage(response, request);
		} catch (JSONException e) {
			LogUtil.logThrowable(TAG, e);
		}
		return request;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onTaskResponse(int type, Object data) {
		SingleRequest request = (SingleRequest) data;
		// A null or unsuccessful request shows its message (when the request exists) and switches
		// to the failed state, with no views bound.
		if (request != null && request.isSuccess()) {
			ApplyProduct bean = request.getData();
			nameView.setText(bean.getString(ApplyProduct.ApplyField.product_title));
			goodsImage.loadCachedWithPlaceholder(
					bean.getString(ApplyProduct.ApplyField.product_pic),
					R.drawable.product_default);
			priceView.setPrice(bean.getString(ApplyProduct.ApplyField.price));
			commentCountView.setText(bean
					.getString(ApplyProduct.ApplyField.comment_number));
			totalNumberView.setText(bean
					.getString(ApplyProduct.ApplyField.total_number));
			deadlineView.setText(bean.getString(ApplyProduct.ApplyField.deadline));
			applyNumberView.setText(bean
					.getString(ApplyProduct.ApplyField.apply_number));
			ratingView.setRating(Navigator.toHalfStepCount(bean
					.getFloat(ApplyProduct.ApplyField.grade).floatValue()));
			descriptionView.setText(bean
					.getString(ApplyProduct.ApplyField.description));
			// Stock comes from total_number > 0: a total of 5 offers the apply button, while 0 or
			// a negative value shows the ended label.
			updateApplyButton(bean.isApplied(), bean
					.getInt(ApplyProduct.ApplyField.total_number).intValue() > 0);

			setState(ViewState.ENormal);
		} else {
			if (request != null) {
				showToast(request.getMessage());
			}
			setState(ViewState.EFaild);
		}
	}

	@Override
	public void onTaskComplete(int type, int error) {
		// Any task error shows the disconnect toast. The type and error code are not inspected,
		// and the view state is left as it was.
		showToastResId(R.string.toast_http_disconnect);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.moduel_comment_count_root:
			// 查看评论
			Navigator.openMakupComment(this, productId);
			break;
		case R.id.trial_detail_tv_bottom:
			if (checkLogin()) {
				// Without a prior share, the dialog's TrialDetailApplyListener shares first, and
				// its success callback opens the apply form.
				if (!shared) {
					ShareTrialDialog dialog = new ShareTrialDialog(this);
					dialog.setListener(new TrialDetailApplyListener(this,
							dialog));
					dialog.show();
				} else {
					initLayout();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to Navigator.handleSsoResult before the apply-form check.
		Navigator.handleSsoResult(requestCode, resultCode, data);
		// The apply form's RESULT_OK (request 0) carries the new "apply_number"; the button is then
		// locked in the applied state.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
			applyNumberView.setText(data.getStringExtra("apply_number"));
			updateApplyButton(true, false);
		}
	}

	/**
	 * Request code 0 is what onActivityResult matches to read the returned apply_number.
	 */
	final void initLayout() {
		Intent intent = new Intent(this, TrialApplyActivity.class);
		intent.putExtra("product_id", productId);
		startActivityForResult(intent, 0);
	}

}
