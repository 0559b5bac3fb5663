/*
 * Seller summary for a product with price, logo, link and display fields; isGroupPurchase reads
 * is_group_purchase_price as an integer flag.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

/**
 * 商家的简略信息
 *
 */
public class SellerItem extends EnumBindable<SellerItem.SellerField> {

    private static final long serialVersionUID = 1L;

    /**
     * 商家的属性
     */
    public enum SellerField {
        pi_id,
        seller_logo,
        seller_price,
        seller_name,
        product_odds,
        is_group_purchase_price,
        goods_detail_url,
        tips,
        bar_color,
        coin_number, remark
    }

    /**
     * True only when the flag equals exactly 1; 0 or any other number gives false.
     */
    public boolean isGroupPurchase() {
        return getInt(SellerField.is_group_purchase_price).intValue() == 1;
    }

}
