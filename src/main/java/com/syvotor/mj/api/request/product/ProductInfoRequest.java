/*
 * Result holding one entity ProductDetail, not the model ProductDetail that ItemListRequest uses.
 */
package com.syvotor.mj.api.request.product;

import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.model.entity.ProductDetail;

public class ProductInfoRequest extends BaseRequest<ProductDetail> {

}
