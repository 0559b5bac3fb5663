/*
 * Exposes the views of one exchange-store entry: the goods image, its name, the coin price, the
 * remaining quantity and the exchange label. Each getter passes its field and an
 * exchange_store_item id to resolveView. No values are set here; the code that binds the item
 * fills these views.
 */
package com.syvotor.mj.holder.item;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class ExchangeStoreItemHolder extends ViewHolder {

    private AsyncImageView goodsImage;                  //商品图片
    private TextView nameText;                          //商品名称
    private TextView coinCountText;                     //商币数量
    private TextView remainNumberText;                  //剩余数量
    private TextView exchangeText;                      //兑换

    public ExchangeStoreItemHolder(View root) {
        super(root);
    }

    /**
     * Declared before the other getters, but each getter does its own lookup, so the order of
     * calls makes no difference.
     */
    public TextView getExchangeText() {
        return resolveView(exchangeText, R.id.exchange_store_item_tv_exchange);
    }

    public AsyncImageView getGoodsImage() {
        return resolveView(goodsImage, R.id.exchange_store_item_iv_goods);
    }

    public TextView getNameText() {
        return resolveView(nameText, R.id.exchange_store_item_tv_name);
    }

    public TextView getCoinCountText() {
        return resolveView(coinCountText, R.id.exchange_store_item_tv_coin_count);
    }

    public TextView getRemainNumberText() {
        return resolveView(remainNumberText, R.id.exchange_store_item_tv_remain_number);
    }

}
