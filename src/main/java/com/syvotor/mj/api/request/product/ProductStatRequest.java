/*
 * Paged list of CommentQuery entities with ListRequest's empty key set.
 */
package com.syvotor.mj.api.request.product;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.model.entity.CommentQuery;

public class ProductStatRequest extends ListRequest<CommentQuery> {
	private static final long serialVersionUID = 1L;

}
