/*
 * List request whose result items are FriendAward records; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.b.reward.FriendAward;

/**
 * 好友使用记录请求
 */
public class ConsumedRecordList extends ListRequest<FriendAward> {

    private static final long serialVersionUID = 1L;
    
}
