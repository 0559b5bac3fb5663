/*
 * List request whose result items are CoinTransaction records; it adds nothing beyond ListRequest.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.ListRequest;
import com.syvotor.mj.b.reward.CoinTransaction;

public class ConsumedCreditList extends ListRequest<CoinTransaction> {

    private static final long serialVersionUID = 1L;

}
