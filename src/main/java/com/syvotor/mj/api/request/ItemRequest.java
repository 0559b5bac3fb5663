/*
 * Result holding one ProductInfo, adding nothing to BaseRequest.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.model.ProductInfo;

public class ItemRequest extends BaseRequest<ProductInfo> {

}
