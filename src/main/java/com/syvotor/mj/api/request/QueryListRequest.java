/*
 * Paged ProductComment list using ListRequest's empty key set, adding only a serialVersionUID.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.model.ProductComment;

public class QueryListRequest extends ListRequest<ProductComment> {
	private static final long serialVersionUID = 1L;

}
