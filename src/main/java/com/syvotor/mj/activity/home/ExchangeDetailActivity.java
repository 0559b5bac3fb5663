/*
 * Shows one exchangeable product and starts its exchange. startLoad reads "product_id".
 * prepareData binds the rule and comment clicks, shows the loading state and sends the detail
 * request. parseResponse picks the response class by request type, and onTaskResponse casts it
 * back the same way. A successful detail fills the views and enables the bottom button only while
 * stock remains. A successful exchange opens CheckCaptchaActivity with its data under the
 * "content" key that page reads.
 */
package com.syvotor.mj.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.StateLayout.ViewState;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.ExchangeRequest;
import com.syvotor.mj.api.request.ItemRequest;
import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.dialog.BlankConfirmDialog;
import com.syvotor.mj.model.ProductInfo;
import com.syvotor.mj.model.ProductInfo.ProductInfoField;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 商品兑换详情
 */
public class ExchangeDetailActivity extends BaseActivity {
	private static final String exchangeHintPrefix = "亲，该物品价值";
	private static final String exchangeConfirmMessage = "美币[e]icon_coin[/e]，是否确认兑换？";
	private TextView nameView;
	private AsyncImageView coverImage;
	private TextView coinView;
	private TextView commentView;
	private TextView remainView;
	private TextView descView;
	private TextView bottomButton;
	/**
	 * Read from the intent in startLoad and passed unchanged to the detail request in reload.
	 */
	String productId;
	/**
	 * Null until a successful detail response; the exchange click checks it before opening the
	 * dialog.
	 */
	private ProductInfo product;
	private final String exchangeButtonText = "立即兑换";
	private final String exchangeEndedText = "兑换已结束";
	/** 产品详情请求 */
	private final int requestTypeDetail = 0;
	/** 兑换请求 */
	private final int requestTypeExchange = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_home_exchange_detail;
	}

	@Override
	public void startLoad() {
		productId = getIntent().getStringExtra("product_id");
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_exchange_detail);
		getStatusView().setRightButton(R.drawable.titlebar_icon_share,
				new ExchangeDetailActionListener(this));
	}

	@Override
	public void prepareViews() {
		nameView = (TextView) findViewById(R.id.exchange_detail_tv_name);
		coverImage = (AsyncImageView) findViewById(R.id.exchange_detail_iv_goods);
		coinView = (TextView) findViewById(R.id.exchange_detail_tv_coin_number);
		commentView = (TextView) findViewById(R.id.moduel_comment_count_tv_count);
		remainView = (TextView) findViewById(R.id.exchange_detail_tv_remain_number);
		descView = (TextView) findViewById(R.id.exchange_detail_tv_desc);
		bottomButton = (TextView) findViewById(R.id.exchange_detail_tv_bottom);
	}

	@Override
	public void prepareData() {
		// 兑换规则
		bindClick(R.id.exchange_tv_rule_tip);
		// 评论
		bindClick(R.id.moduel_comment_count_root);
		// 开始加载
		setState(ViewState.ELoading);
		reload();
	}

	private void updateExchangeButton(boolean canExchange) {
		// Selected state follows availability. When not available, clickability and the listener
		// are both removed, so the button does nothing.
		bottomButton.setSelected(canExchange);
		if (canExchange) {
			bottomButton.setClickable(true);
			bottomButton.setOnClickListener(this);
			bottomButton.setText(exchangeButtonText);
		} else {
			bottomButton.setText(exchangeEndedText);
			bottomButton.setClickable(false);
			bottomButton.setOnClickListener(null);
		}
	}

	protected void reload() {
		// 查询该详情
		executeRequest(requestTypeDetail, ApiRequests.getById(productId));
	}

	@Override
	public Object parseResponse(int type, String result) {
		LogUtil.debug(TAG, result);
		// Stays null for a type not listed below; a JSONException leaves the partly filled object
		// to be returned.
		BaseRequest response = null;
		try {
			// The request-type fields are final ints with constant initialisers, which is what
			// lets them be case labels here and in onTaskResponse.
			switch (type) {
			case requestTypeDetail:
				response = new ItemRequest();
				// The parser pairing (ItemRequest for detail, ExchangeRequest for exchange) must
				// match the casts in onTaskResponse.
				ApiResponseParser.parseChannelPage(result, (ItemRequest) response);
				break;
			case requestTypeExchange:
				response = new ExchangeRequest();
				ApiResponseParser.parseCategoryPage(result, (ExchangeRequest) response);
				break;
			}
		} catch (JSONException e) {
			LogUtil.logThrowable(TAG, e);
		}
		return response;
	}

	@Override
	public void onTaskResponse(int type, Object data) {
		switch (type) {
		case requestTypeDetail: // 产品信息
			ItemRequest msg = (ItemRequest) data;
			if (msg.isSuccess()) {
				product = msg.getData();
				nameView.setText(product.getString(ProductInfoField.product_title));
				coverImage.loadCachedWithPlaceholder(product
						.getString(ProductInfoField.product_pic), R.drawable.product_default);
				coinView.setText(product.getString(ProductInfoField.coin_number));
				commentView.setText(product.getString(ProductInfoField.comment_number));
				remainView.setText(product.getString(ProductInfoField.remaining_number));
				descView.setText(product.getString(ProductInfoField.description));
				// Uses the numeric stock: e.g. 3 remaining enables the button, while 0 shows the
				// ended text with no click handler.
				updateExchangeButton(product.getNumber(ProductInfoField.remaining_number) > 0);
				setState(ViewState.ENormal);
			} else {
				showToast("数据错误");
				setState(ViewState.EFaild);
			}
			break;
		case requestTypeExchange:
			ExchangeRequest exchanges = (ExchangeRequest) data;
			if (exchanges.isSuccess()) {
				Intent intent = new Intent(this, CheckCaptchaActivity.class);
				intent.putExtra("content", exchanges.getData());
				startActivity(intent);
			} else {
				showToast(exchanges.getMessage());
			}
			// Only the exchange branch hides loading; the detail branch ends loading through
			// setState instead.
			hideLoading();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exchange_tv_rule_tip: // 兑换规则
			Navigator.openTopicDetail(this, "10");
			break;
		// 立即兑换
		case R.id.exchange_detail_tv_bottom:
			// When checkLogin fails, or while product is still null, the click opens nothing.
			if (checkLogin() && product != null) {
				BlankConfirmDialog dialog = new BlankConfirmDialog(this);
				// Text is prefix + coin_number + suffix; with 30 coins it reads
				// "亲，该物品价值30美币[e]icon_coin[/e]，是否确认兑换？".
				dialog.setContent(exchangeHintPrefix
						+ product.getString(ProductInfoField.coin_number)
						+ exchangeConfirmMessage);
				// The listener gets both this activity and the dialog it belongs to.
				dialog.setListener(new ExchangeDetailConfirmListener(this, dialog));
				dialog.show();
			}
			break;
		// 评论
		case R.id.moduel_comment_count_root:
			// Uses the product_id of the loaded product, not the productId extra.
			Navigator.openMakupComment(this, product.getString(ProductInfoField.product_id));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 结果回调
		Navigator.handleSsoResult(requestCode, resultCode, data);
	}
}
