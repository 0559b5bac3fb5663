/*
 * List request whose result items are ProductGrade entries; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.b.reward.ProductGrade;

public class RemainingCreditList extends ListRequest<ProductGrade> {

    private static final long serialVersionUID = 1L;
    
}
