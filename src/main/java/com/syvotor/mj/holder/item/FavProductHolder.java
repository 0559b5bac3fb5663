/*
 * Reuses the product module views unchanged for an item in the favourited-products list.
 */
package com.syvotor.mj.holder.item;

import android.view.View;

import com.syvotor.mj.holder.module.ProductModuleHolder;

/**
 * 收藏商品
 */
public class FavProductHolder extends ProductModuleHolder {

    public FavProductHolder(View root) {
        super(root);
    }

}
