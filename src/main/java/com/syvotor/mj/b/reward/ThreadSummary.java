/*
 * Thread summary record keyed by subject, tid, product_id, user_name, user_level, views and
 * dateline.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 帖子概要
 */
public class ThreadSummary extends EnumBindable<ThreadSummary.ThreadSummaryField> {

	public static enum ThreadSummaryField {
		subject, tid, product_id, user_name, user_level, views, dateline;
	}
}
