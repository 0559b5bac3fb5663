/*
 * Product search whose starting filters depend on how the screen was entered. startLoad reads the
 * entry way from the activity intent, stores the searched id or name in the matching filter, and
 * fills some of the others with the first tag value of their type. loadData sends every filter and
 * the keyword with offset paging, and applyFilters merges non-empty new values and then refreshes.
 */
package com.syvotor.mj.search;

import com.ex.lib.util.StringUtils;
import com.syvotor.mj.activity.makup.MakupProductActivity.EntryWay;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.home.list.ProductGroupListFragment;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.model.manager.TagManager.TagType;

public class EnterWaySearchFragment extends ProductGroupListFragment {

	private String websiteId;
	private String categoryId;
	private String orderId;
	private String priceId;
	private String brandId;
	private String effectId;
	private String keyword;

	@Override
	public void startLoad() {
		// The intent must carry "enter_way"; a null value makes the switch throw.
		EntryWay way = (EntryWay) getActivityIntent().getSerializableExtra("enter_way");
		TagManager manager = TagManager.getInstance();

		switch (way) {
			case EClassify:
				categoryId = getActivityIntent().getStringExtra("search_id");
				// Filters not named by the entry way take the first tag value of their type, so
				// each of these tag lists must be non-empty.
				websiteId = manager.getValues(TagType.EWebsite).get(0);
				priceId = manager.getValues(TagType.EPrice).get(0);
				orderId = manager.getValues(TagType.EOrder).get(0);
				break;
			case EBrand:
				brandId = getActivityIntent().getStringExtra("search_id");
				websiteId = manager.getValues(TagType.EWebsite).get(0);
				orderId = manager.getValues(TagType.EOrder).get(0);
				break;
			case EWebsite:
				websiteId = getActivityIntent().getStringExtra("search_id");
				priceId = manager.getValues(TagType.EPrice).get(0);
				orderId = manager.getValues(TagType.EOrder).get(0);
				break;
			case EKeyword:
				keyword = getActivityIntent().getStringExtra("search_name");
				websiteId = manager.getValues(TagType.EWebsite).get(0);
				orderId = manager.getValues(TagType.EOrder).get(0);
				break;
			case EOrder:
				orderId = getActivityIntent().getStringExtra("search_id");
				websiteId = manager.getValues(TagType.EWebsite).get(0);
				break;
			// This case falls through to default, which does nothing more.
			case EEffect:
				effectId = getActivityIntent().getStringExtra("search_id");
				websiteId = manager.getValues(TagType.EWebsite).get(0);
				orderId = manager.getValues(TagType.EOrder).get(0);
			default:
				break;
		}
	}

	@Override
	public void stopLoad() {
		getPageHelper().hide();
	}

	@Override
	protected boolean canAutoRefresh() {
		return true;
	}

	@Override
	protected void loadData() {
		if (isItemEnabled(0))
			removeItem(0);
		executeRequest(0, ApiRequests.searchProducts(categoryId, websiteId, orderId, priceId, brandId, effectId, keyword, getOffset(),
				getPageSize()));
	}

	/**
	 * Only non-empty arguments replace a filter, so callers can change one at a time; effectId and
	 * keyword are never changed here.
	 */
	public void applyFilters(String categoryId, String websiteId, String orderId, String priceId, String brandId) {
		this.categoryId = pickValue(this.categoryId, categoryId);
		this.websiteId = pickValue(this.websiteId, websiteId);
		this.orderId = pickValue(this.orderId, orderId);
		this.priceId = pickValue(this.priceId, priceId);
		this.brandId = pickValue(this.brandId, brandId);
		startRefresh();
	}

	private String pickValue(String old, String newValue) {
		// e.g. old "3" with new "" keeps "3", while new "5" gives "5".
		return StringUtils.isEmpty((CharSequence) newValue) ? old : newValue;
	}

	@Override
	protected void finishRefreshNow() {
		super.finishRefreshNow();
		showTopButton();
	}

	@Override
	protected boolean isFailOnEmpty() {
		return false;
	}

	@Override
	protected boolean isTopViewEnabled() {
		return false;
	}

}
