/*
 * Exposes the views of one exchange record row: the goods picture, the title, the coin cost, the
 * remaining count and the dateline. Each getter resolves its widget by an id from the
 * my_exchange_item layout through the inherited resolveView.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class MyExchangeHolder extends ViewHolder {

	private AsyncImageView goodsImage;
	private TextView titleText;
	private TextView coinNumberText;
	private TextView remainNumberText;
	private TextView datelineText;

	public MyExchangeHolder(View root) {
		super(root);
	}

	public AsyncImageView getGoodsImage() {
		return resolveView(goodsImage, R.id.my_exchange_item_iv_goods);
	}

	public TextView getTitleText() {
		return resolveView(titleText, R.id.my_exchange_item_tv_title);
	}

	public TextView getCoinNumberText() {
		return resolveView(coinNumberText, R.id.my_exchange_item_tv_coin_number);
	}

	/**
	 * The remaining-count view is separate from the coin-number view, so the two numbers are set
	 * independently.
	 */
	public TextView getRemainNumberText() {
		return resolveView(remainNumberText,
				R.id.my_exchange_item_tv_remain_number);
	}

	public TextView getDatelineText() {
		return resolveView(datelineText, R.id.my_exchange_item_tv_dateline);
	}

}
