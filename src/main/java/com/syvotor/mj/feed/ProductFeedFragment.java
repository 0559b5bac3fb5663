package com.syvotor.mj.feed;

import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.home.list.ProductGroupListFragment;

public class ProductFeedFragment extends ProductGroupListFragment {

	@Override
	public void startLoad() {
		// do nothing
	}

	@Override
	public void stopLoad() {
		getPageHelper().hide();
	}

	@Override
	protected void loadData() {
		// Pages by offset then page size, as the feeds based on BaseFeedFragment do.
		executeRequest(0, ApiRequests.listByType("product", getOffset(), getPageSize()));
	}

	@Override
	protected boolean isTopViewEnabled() {
		return false;
	}
}
