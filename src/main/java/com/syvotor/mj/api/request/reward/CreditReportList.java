/*
 * List request whose result items are MessageItem entries; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.b.reward.MessageItem;

public class CreditReportList extends ListRequest<MessageItem> {

    private static final long serialVersionUID = 1L;
}
