package com.syvotor.mj.search;

import com.syvotor.mj.home.list.ProductGroupListFragment;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.ProductDetailHolder;

/**
 * Shows the product from the "product" extra as one item that is already loaded; nothing is
 * fetched.
 */
public class ProductInfoFragment extends ProductGroupListFragment {

	@Override
	public void startLoad() {
		ProductDetail detail = (ProductDetail) getActivityIntent().getSerializableExtra("product");
		ProductDetailHolder holder = new ProductDetailHolder();
		holder.setDetail(detail);
		holder.setLoaded(true);

		addItem(holder);
	}

	@Override
	public void stopLoad() {
		getPageHelper().hide();
	}

	@Override
	protected boolean canAutoRefresh() {
		return false;
	}
	@Override
	protected boolean isCommentDisabled() {
		return true;
	}
	@Override
	public void prepareData() {
		super.prepareData();

		// Runs after the base preparation: pull-to-refresh is switched off and groups are expanded,
		// because loadData never sends a request.
		setRefreshEnabled(false);
		expandAll();
	}

	@Override
	protected void loadData() {
		// do nothing
	}
	
	
}
