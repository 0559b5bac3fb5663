/*
 * Lists exchange-store products: newGroupViewHolder creates an ExchangeStoreItemHolder for each
 * inflated row, and bindItem fills it from the ProductInfo at that position. Picture, title, coin
 * count and remaining number are all read as strings.
 */
package com.syvotor.mj.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.item.ExchangeStoreItemHolder;
import com.syvotor.mj.model.ProductInfo;

public class ExchangeStoreAdapter extends BaseListAdapter<ProductInfo>{
    @Override
    protected void bindItem(int position, View view, ViewGroup parent) {
        // The cast relies on the view's tag being the holder built by newGroupViewHolder.
        ExchangeStoreItemHolder holder = (ExchangeStoreItemHolder) view.getTag();
        ProductInfo item = getItem(position);
        holder.getGoodsImage().loadImage(item.getString(ProductInfo.ProductInfoField.product_pic), R.drawable.product_default);
        holder.getNameText().setText(item.getString(ProductInfo.ProductInfoField.product_title));
        holder.getCoinCountText().setText(item.getString(ProductInfo.ProductInfoField.coin_number));
        holder.getRemainNumberText().setText(item.getString(ProductInfo.ProductInfoField.remaining_number));
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.home_exchange_store_item;
    }

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new ExchangeStoreItemHolder(view);
    }
}
