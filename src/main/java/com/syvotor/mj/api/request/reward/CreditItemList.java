/*
 * List request whose result items are ThreadSummary entries; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.b.reward.ThreadSummary;

public class CreditItemList extends ListRequest<ThreadSummary> {

    private static final long serialVersionUID = 1L;

}
