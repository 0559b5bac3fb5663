/*
 * Paged pull-to-refresh list of exchangeable products. Each page is requested in onAfterLoad from
 * the base class's current offset and page size. The page is parsed with parseAdsPage into an
 * AdsRequest and shown through ExchangeStoreAdapter. A tap opens ExchangeDetailActivity with the
 * item's id under the "product_id" key that page reads. Adapter creation and page parsing sit in
 * protected methods that can be overridden.
 */
package com.syvotor.mj.activity.home;

import android.content.Intent;
import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.home.ExchangeStoreAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.AdsRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ProductInfo;
import com.syvotor.mj.model.ProductInfo.ProductInfoField;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 兑换商品列表
 */
public class ExchangeStoreActivity extends BasePullListActivity<ProductInfo> {

	@Override
	protected ListResponse parseListResponse(int type, String result)
			throws JSONException {
		return parseProductPage(type, result);
	}

	@Override
	protected BaseItemAdapter createAdapter() {
		return createStoreAdapter();
	}

	@Override
	public void startLoad() {
	}

	protected BaseListAdapter<ProductInfo> createStoreAdapter() {
		return new ExchangeStoreAdapter();
	}

	@Override
	protected int getTitleResId() {
		return R.string.titlebar_exchange_store;
	}

	@Override
	protected void onItemClicked(View view, int position) {
		Intent intent = new Intent(this, ExchangeDetailActivity.class);
		// The item's own product_id field is sent, not its list position.
		intent.putExtra("product_id", getItem2(position).getString(
				ProductInfoField.product_id));
		startActivity(intent);
	}

	@Override
	protected void onAfterLoad() {
		// Type 0 is the only request type here; parseProductPage ignores the type it receives.
		executeRequest(0, ApiRequests.listItems(getOffset(), getPageSize()));
	}

	protected PagedRequest<ProductInfo, ?> parseProductPage(int type, String result)
			throws JSONException {
		AdsRequest response = new AdsRequest();
		ApiResponseParser.parseAdsPage(result, response);
		return response;
	}

	@Override
	protected View getFooterView() {
		return getLayoutInflater().inflate(R.layout.list_footer_no_more_no_divider, null);
	}
}
