/*
 * List request whose result items are AwardOrder records; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.b.reward.AwardOrder;

/**
 * 奖品领取记录请求
 */
public class AwardRecordList extends ListRequest<AwardOrder> {

    private static final long serialVersionUID = 1L;
}
