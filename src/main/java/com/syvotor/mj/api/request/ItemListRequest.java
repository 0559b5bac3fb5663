package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.model.ProductItem;

/**
 * Paged ProductItem list; ListKey is empty, so there are no extra keys.
 */
public class ItemListRequest extends ListRequest<ProductItem> {
	private static final long serialVersionUID = 1L;

}
