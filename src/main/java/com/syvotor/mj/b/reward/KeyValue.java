/*
 * Record keyed by name and value; CreditSummary keeps a list of these.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

public class KeyValue extends EnumBindable<KeyValue.KeyValueField> {

	private static final long serialVersionUID = 1L;

	public static enum KeyValueField {
		name, value;
	}
}
