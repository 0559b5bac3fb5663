/*
 * List request whose result items are ProductInfo entries; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.model.ProductInfo;

public class CreditRecordList extends ListRequest<ProductInfo> {

    private static final long serialVersionUID = 1L;

}
