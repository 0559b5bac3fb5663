/*
 * Lists exchanged products, copying the picture, title, coin cost, remaining count and dateline
 * into a MyExchangeHolder row. All values are read as strings from ProductInfo fields and shown
 * without formatting.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.MyExchangeHolder;
import com.syvotor.mj.model.ProductInfo;

public class ExchangeRecordAdapter extends BaseListAdapter<ProductInfo>{

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		MyExchangeHolder holder = (MyExchangeHolder) view.getTag();
		ProductInfo product = getItem(position);
		// product_default is passed as the image to show when the picture cannot be loaded.
		holder.getGoodsImage().loadImage(product.getString(ProductInfo.ProductInfoField.product_pic), R.drawable.product_default);
		holder.getTitleText().setText(product.getString(ProductInfo.ProductInfoField.product_title));
		holder.getCoinNumberText().setText(product.getString(ProductInfo.ProductInfoField.coin_number));
		holder.getRemainNumberText().setText(product.getString(ProductInfo.ProductInfoField.remaining_number));
		holder.getDatelineText().setText(product.getString(ProductInfo.ProductInfoField.dateline));
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_my_exchange_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new MyExchangeHolder(itemView);
	}

}
