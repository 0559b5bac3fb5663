/*
 * Adds nothing to ProductModuleHolder; all product image, price, name and rating lookups are
 * inherited as they are.
 */
package com.syvotor.mj.holder.detail;

import android.view.View;

import com.syvotor.mj.holder.module.ProductModuleHolder;

/**
 * 商品详情商品简易模块
 */
public class ProductSimpleHolder extends ProductModuleHolder {

    public ProductSimpleHolder(View root) {
        super(root);
    }


}
