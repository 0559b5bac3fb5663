/*
 * Paged ProductDetailHolder list with the empty ListKey, so it has no extra keys.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.model.ProductDetailHolder;

public class ProductListRequest extends ListRequest<ProductDetailHolder> {

}
