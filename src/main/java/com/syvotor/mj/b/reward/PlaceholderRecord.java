/*
 * Record with an empty key enum, so it carries no keyed values.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 占位数据模型，没有字段
 */
public class PlaceholderRecord extends EnumBindable<PlaceholderRecord.PlaceholderField> {

	private static final long serialVersionUID = 1L;

	public static enum PlaceholderField {
	}
}
