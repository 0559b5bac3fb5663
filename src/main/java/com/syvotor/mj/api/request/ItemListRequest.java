package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.model.ProductDetail;

/**
 * Paged ProductDetail list; ListKey is empty, so there are no extra keys.
 */
public class ItemListRequest extends ListRequest<ProductDetail> {
	private static final long serialVersionUID = 1L;

}
