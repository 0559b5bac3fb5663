/*
 * List request whose result items are CoinRecord entries; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.b.reward.CoinRecord;

/**
 *  我的邀请记录请求
 */
public class InvitingRecordList extends ListRequest<CoinRecord> {

    private static final long serialVersionUID = 1L;
}
