/*
 * Product results for filters given in the launching intent. startLoad copies the category, brand,
 * website, order and effect ids from extras, where a missing extra stays null. loadData searches
 * with them, passing null for price and keyword, with offset paging.
 */
package com.syvotor.mj.search;

import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.home.list.ProductGroupListFragment;

public class FilterResultFragment extends ProductGroupListFragment {

	private String categoryId;
	private String websiteId;
	private String brandId;
	private String orderId;
	private String effectId;

	@Override
	public void startLoad() {
		categoryId = getActivityIntent().getStringExtra("categoryId");
		brandId = getActivityIntent().getStringExtra("brandId");
		websiteId = getActivityIntent().getStringExtra("websiteId");
		orderId = getActivityIntent().getStringExtra("orderId");
		effectId = getActivityIntent().getStringExtra("effectId");
	}

	@Override
	public void stopLoad() {
		getPageHelper().hide();
	}

	@Override
	protected void loadData() {
		executeRequest(0, ApiRequests.searchProducts(categoryId, websiteId, orderId, null, brandId, effectId, null, getOffset(), getPageSize()));
	}

	@Override
	protected boolean isFailOnEmpty() {
		return false;
	}

}
