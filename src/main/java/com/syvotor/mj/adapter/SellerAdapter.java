/*
 * Lists sellers, filling each row through ItemBinder.bindSellerItem. ProductExpandableAdapter uses
 * the same binder for its child rows.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.SellerViewHolder;
import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.binding.ItemBinder;

/**
 * The type Seller adapter.
 */
public class SellerAdapter extends BaseListAdapter<SellerItem> {

    @Override
    protected void bindItem(final int position, final View view, final ViewGroup parent) {
        SellerViewHolder holder = (SellerViewHolder) view.getTag();
        // Unlike the expandable adapter, this passes the whole SellerViewHolder.
        ItemBinder.bindSellerItem(getItem(position), holder);
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.moduel_seller;
    }


    @Override
    protected ViewHolder newGroupViewHolder(final View view) {
        return new SellerViewHolder(view);
    }
}
