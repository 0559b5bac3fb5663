/*
 * Paged list of entity Category items with ListRequest's empty key set.
 */
package com.syvotor.mj.api.request.product;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.model.entity.Category;

public class ProductReviewRequest extends ListRequest<Category> {

	private static final long serialVersionUID = 1L;

}
