/*
 * Lists product details, each bound in full by ItemBinder into a ProductModuleHolder row.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.module.ProductModuleHolder;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.binding.ItemBinder;

/**
 * The type Product style adapter.
 */
public class ProductStyleAdapter extends BaseListAdapter<ProductDetail> {

    @Override
    public int getGroupLayoutId() {
        return R.layout.moduel_product_style3;
    }

    @Override
    protected void bindItem(final int position, final View view, final ViewGroup parent) {
        ProductModuleHolder holder = (ProductModuleHolder) view.getTag();
        // Always passes true where ProductExpandableAdapter passes the group's expanded state, so
        // every row is bound as expanded.
        ItemBinder.bindProductItem(getItem(position), holder, true);
    }

    @Override
    protected ViewHolder newGroupViewHolder(final View view) {
        return new ProductModuleHolder(view);
    }
}
