/*
 * Coin record holding values keyed by dateline, consumed_item and coin_num.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 积分来往记录
 */
public class CoinRecord extends EnumBindable<CoinRecord.CoinRecordField> {

	private static final long serialVersionUID = 1L;
	
	public static enum CoinRecordField {
		dateline, consumed_item, coin_num;
	}
}
