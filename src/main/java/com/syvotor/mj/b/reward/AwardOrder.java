/*
 * Award redemption order record keyed by order_no, trading_amount, award_num and status.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 兑奖记录
 */
public class AwardOrder extends EnumBindable<AwardOrder.AwardOrderField> {

	private static final long serialVersionUID = 9103254040129378424L;

	public static enum AwardOrderField {
		order_no, trading_amount, award_num, status;
	}
}
