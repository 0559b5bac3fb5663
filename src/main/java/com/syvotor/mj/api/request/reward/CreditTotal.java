/*
 * Paged request for CreditSummary that also holds a totalCredit string through a plain getter and
 * setter; its field enum has the single name total_credit_num.
 */
package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.b.reward.CreditSummary;

public class CreditTotal extends PagedRequest<CreditSummary, CreditTotal.CreditTotalField> {

    public enum CreditTotalField {
        total_credit_num
    }
    /**
     * Kept as text rather than a number, and null until setTotalCredit is called.
     */
    private String totalCredit;
        public String getTotalCredit() {
            return totalCredit;
        }
        public void setTotalCredit(String totalCredit) {
            this.totalCredit = totalCredit;
        }
}
