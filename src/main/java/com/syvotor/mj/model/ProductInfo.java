/*
 * Product list entry holding ProductInfoField values: id, title, picture, coin and remaining
 * counts, comment count, description and dateline.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

/**
 * 商品的列表信息
 */
public class ProductInfo extends EnumBindable<ProductInfo.ProductInfoField> {

    private static final long serialVersionUID = 1348210325114709191L;

    /**
     * 商品的属性
     * <p>通用属性 商品id, 商品图片, 商品标题</p>
     */
    public enum ProductInfoField {
        product_id, product_title, product_pic,
        coin_number, remaining_number, comment_number,
        description, dateline
    }
}
