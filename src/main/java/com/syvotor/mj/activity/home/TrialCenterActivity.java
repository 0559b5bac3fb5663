/*
 * Lists trial products in a pull-to-refresh list. onAfterLoad requests records for the current
 * offset and page size. parseListResponse parses each reply into a BannerPageRequest that feeds
 * the TrialCenterAdapter. A tap on a row opens TrialDetailActivity for that row's product id, and
 * a no-more footer closes the list.
 */
package com.syvotor.mj.activity.home;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.home.TrialCenterAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.BannerPageRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.ApplyProduct;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

public class TrialCenterActivity extends BasePullListActivity<ApplyProduct> {

	@Override
	public void startLoad() {

	}

	@Override
	protected int getTitleResId() {
		return R.string.titlebar_trial_center;
	}

	@Override
	protected BaseListAdapter<ApplyProduct> createAdapter() {
		return new TrialCenterAdapter();
	}

	@Override
	public void onItemClicked(View view, int position) {
		Intent intent = new Intent(this, TrialDetailActivity.class);
		// The "product_id" extra is the key that TrialDetailActivity.startLoad reads back.
		intent.putExtra("product_id", getItem2(position).getString(
				ApplyProduct.ApplyField.product_id));
		startActivity(intent);
	}

	@Override
	protected void onAfterLoad() {
		executeRequest(0,
				ApiRequests.listRecords(getOffset(), getPageSize()));
	}

	@Override
	protected PagedRequest<ApplyProduct, ?> parseListResponse(int type,
			String response) throws JSONException {
		// The type argument is ignored, so every reply is parsed as a banner page; a JSONException
		// propagates to the caller.
		BannerPageRequest request = new BannerPageRequest();
		ApiResponseParser.parseBannerPage(response, request);
		return request;
	}

	@Override
	protected View getFooterView() {
		return getLayoutInflater().inflate(
				R.layout.list_footer_no_more_no_divider, null);
	}
}
