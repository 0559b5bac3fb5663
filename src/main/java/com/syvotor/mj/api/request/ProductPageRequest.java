/*
 * Paged BannerItem result keyed by ads, like and category. Its page items start as an empty list,
 * while categories stays null until setCategories is called.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.model.AppPageItem;
import com.syvotor.mj.model.BannerItem;
import com.syvotor.mj.model.item.PositionedItem;
import com.syvotor.mj.home.list.BannerListFragment.ItemsSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged BannerItem result that also feeds the banner list as its ItemsSource.
 */
public class ProductPageRequest extends PagedRequest<BannerItem, ProductPageRequest.PageKey>
		implements ItemsSource {

	public enum PageKey {
		ads, like, category
	}

	/**
	 * Returned by reference, so code that fills it and code that reads getPageItems share one
	 * list.
	 */
	private List<AppPageItem> items = new ArrayList<AppPageItem>();

	@Override
	public List<AppPageItem> getPageItems() {
		return items;
	}

	private List<PositionedItem> categories;

	public List<PositionedItem> getCategories() {
		return categories;
	}

	public void setCategories(List<PositionedItem> categories) {
		this.categories = categories;
	}

}
