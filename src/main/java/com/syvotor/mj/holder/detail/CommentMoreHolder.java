/*
 * Extends the product module holder with a check-more layout and a seller holder. The seller
 * holder is built eagerly in the constructor over the whole root, not over the check-more layout,
 * so its getter only returns the existing instance.
 */
package com.syvotor.mj.holder.detail;

import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.holder.SellerViewHolder;
import com.syvotor.mj.holder.module.ProductModuleHolder;

/**
 * 商品详情商品简易模块
 */
public class CommentMoreHolder extends ProductModuleHolder {

    private View checkMoreLayout;
    private SellerViewHolder checkMoreHolder;

    public CommentMoreHolder(View root) {
        super(root);
        checkMoreHolder = new SellerViewHolder(root);
    }

    public View getCheckMoreLayout() {
        return resolveView(checkMoreLayout, R.id.makup_item_check_more);
    }

    public SellerViewHolder getCheckMoreHolder() {
        return checkMoreHolder;
    }
}
