/*
 * Paged request whose result type is ValueHolder, with no fields of its own; its field enum lists
 * four names: buying_award_num, inviting_award_num, consumed_num and remaining_num.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.b.reward.ValueHolder;

/**
 * 可用星币统计请求
 */
public class AwardStatistics extends PagedRequest<ValueHolder, AwardStatistics.AwardStatisticsField> {

    private static final long serialVersionUID = 1L;
    public enum AwardStatisticsField {
        buying_award_num,inviting_award_num,consumed_num,remaining_num
    }

}
