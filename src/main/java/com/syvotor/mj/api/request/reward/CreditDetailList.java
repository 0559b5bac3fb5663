/*
 * List request whose result items are ProductRecord entries; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.b.reward.ProductRecord;

public class CreditDetailList extends ListRequest<ProductRecord> {

    private static final long serialVersionUID = 1L;
}
