package com.syvotor.mj.api.request.product;

import com.syvotor.mj.api.request.ProductListRequest;
import com.syvotor.mj.model.AppPageItem;
import com.syvotor.mj.home.list.BannerListFragment.ItemsSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds page items to ProductListRequest so that the banner list can read it.
 */
public class ItemDetailRequest extends ProductListRequest implements
		ItemsSource {

	private static final long serialVersionUID = 4654752692672492922L;

	/**
	 * Starts empty; getPageItems hands out this list itself, not a copy.
	 */
	private ArrayList<AppPageItem> items = new ArrayList<AppPageItem>();

	@Override
	public List<AppPageItem> getPageItems() {
		return items;
	}

	public enum DetailKey {
		ads
	}

}
