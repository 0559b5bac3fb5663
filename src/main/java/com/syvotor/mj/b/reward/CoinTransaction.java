/*
 * Coin transaction record holding values keyed by dateline, amount, coin_number and status.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 积分交易记录
 */
public class CoinTransaction extends EnumBindable<CoinTransaction.CoinTransactionField> {

	private static final long serialVersionUID = 1L;

	public static enum CoinTransactionField {
		dateline, amount, coin_number, status;
	}
}
