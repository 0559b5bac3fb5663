/*
 * Check-in status record whose values are keyed by tips, alert, consecutive_days_number,
 * total_days_number, credits and is_checkin.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 签到状态
 *
 */
public class CheckinStatus extends EnumBindable<CheckinStatus.CheckinField> {

	private static final long serialVersionUID = 1L;

	/** 字段定义 */
	public static enum CheckinField {
		tips, alert,
		
		consecutive_days_number,
		
		total_days_number,
		
		credits,
		
		is_checkin;
	}
}
