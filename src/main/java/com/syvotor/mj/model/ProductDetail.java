/*
 * Product detail with its seller list and an expanded flag. The seller list is created empty in
 * the constructor and never reassigned, so it is never null. addSeller appends, getSellers returns
 * the live list, and getSellerCount counts that list independently of the seller_num field.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

import java.util.ArrayList;

/**
 * 商品详情, 包含商家列表
 */
public class ProductDetail extends EnumBindable<ProductDetail.ProductDetailField> {

    public static final int VIEW_TYPE_SELLER = 1;

    private ArrayList<SellerItem> sellers;
    /**
     * Starts collapsed; only setExpanded changes it.
     */
    private boolean expanded = false; // 是否扩展

    public ProductDetail() {
        sellers = new ArrayList<SellerItem>();
    }

    public void addSeller(SellerItem sellerItem) {
        sellers.add(sellerItem);
    }

    public ArrayList<SellerItem> getSellers() {
        return sellers;
    }

    public int getSellerCount() {
        return sellers.size();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    private static final long serialVersionUID = 3164772606636419825L;

    /**
     * 属性
     */
    public enum ProductDetailField {
        product_title,
        product_id,
        product_pic,
        min_value,
        grade,
        buying_num,
        comment_num,
        seller_num,
        seller_list
    }
}
