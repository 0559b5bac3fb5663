/*
 * Redeemed-product record keyed by product_title, product_id, product_pic, content, goods_num and
 * dateline.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 兑换商品记录
 */
public class ProductRecord extends EnumBindable<ProductRecord.ProductRecordField> {

	private static final long serialVersionUID = 1L;

	public static enum ProductRecordField {
		product_title, product_id, product_pic, content, goods_num, dateline;
	}
}
