/*
 * Credit summary record keyed by total_credit_num, dateline and item, plus a KeyValue list created
 * in the constructor so addItem can append right away.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

import java.util.ArrayList;

/**
 * 积分
 */
public class CreditSummary extends EnumBindable<CreditSummary.CreditSummaryField>{
	
	private ArrayList<KeyValue> items;
	
	public CreditSummary() {
		items = new ArrayList<KeyValue>();
	}
	
	public void addItem(KeyValue item) {
		items.add(item);
	}
	
	public ArrayList<KeyValue> getItems() {
		return items;
	}
	
	public static enum CreditSummaryField {
		total_credit_num, dateline, item;
	}
}
