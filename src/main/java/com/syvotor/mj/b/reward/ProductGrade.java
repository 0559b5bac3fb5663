/*
 * Product grade record; its seven keys include product_id, min_value, grade and status.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 商品等级
 */
public class ProductGrade extends EnumBindable<ProductGrade.ProductGradeField> {

	public static enum ProductGradeField {
		product_title, product_pic, min_value, grade, product_id, status, dateline;
	}
}
