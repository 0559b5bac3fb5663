/*
 * Mutable holder for one String, null until setValue is called.
 */
package com.syvotor.mj.b.reward;

public class ValueHolder {

	private String value;
	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
