/*
 * Tagged-product list for a keyword held by the fragment: setKeyword only stores it, while
 * applyKeyword stores it and starts a refresh. loadData sends the keyword with offset paging, and
 * no footer is shown.
 */
package com.syvotor.mj.search;

import android.view.View;

import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.home.list.ProductGroupListFragment;

public class KeywordSearchFragment extends ProductGroupListFragment {

	private String keyword;

	@Override
	public void startLoad() {
		// nothing to read
	}

	@Override
	public void stopLoad() {
		getPageHelper().hide();
	}

	@Override
	protected View getFooterView() {
		return null;
	}

	@Override
	protected void loadData() {
		executeRequest(0, ApiRequests.listTagged(keyword, getOffset(), getPageSize()));
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void applyKeyword(String keyword) {
		this.keyword = keyword;
		startRefresh();
	}

	@Override
	protected boolean isTopViewEnabled() {
		return false;
	}

	@Override
	protected void finishRefreshNow() {
		super.finishRefreshNow();
		showTopButton();
	}
}
