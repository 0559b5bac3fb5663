/*
 * Holds the views of a seller row: an image, price and name text, a group-buy marker, a bar, tips,
 * a coin count, and an odds value with its symbol. Every getter passes one field and one
 * seller_moduel id to resolveView and casts the result. getTuanIcon and getBar return a plain View
 * with no cast.
 */
package com.syvotor.mj.holder;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;
import com.syvotor.mj.view.PriceTextView;

/**
 * ClassName : SellerViewHolder <br/>
 * Function : 商家 View Holder <br/>
 */
public class SellerViewHolder extends ViewHolder {

    private AsyncImageView iconIv;
    private PriceTextView nameTv;
    private TextView priceTv;
    private View tuanIv; // 团购标记
    private View barView;
    private TextView tipsTv; // 提示语
    private TextView coinNumberTv; // 秀币
    private TextView oddsTv;
    private TextView oddsSymbolTv;

    public SellerViewHolder(View root) {
        super(root);
    }

    public AsyncImageView getIcon() {
        return (AsyncImageView) resolveView(iconIv, R.id.seller_moduel_iv);
    }

    /**
     * Resolves the seller_moduel_tv_price id, passing the nameTv field, and the cast needs that
     * view to be a PriceTextView.
     */
    public PriceTextView getPrice() {
        return (PriceTextView) resolveView(nameTv, R.id.seller_moduel_tv_price);
    }

    /**
     * Resolves the seller_moduel_tv_name id, passing the priceTv field, and casts the result to
     * TextView.
     */
    public TextView getName() {
        return (TextView) resolveView(priceTv, R.id.seller_moduel_tv_name);
    }

    public View getTuanIcon() {
        return resolveView(tuanIv, R.id.seller_moduel_iv_tuan);
    }

    public View getBar() {
        return resolveView(barView, R.id.seller_moduel_v_bar);
    }

    public TextView getTips() {
        return (TextView) resolveView(tipsTv, R.id.seller_moduel_tv_tips);
    }

    public TextView getCoinNumber() {
        return (TextView) resolveView(coinNumberTv, R.id.seller_moduel_tv_coin_number);
    }

    public TextView getOdds() {
        return (TextView) resolveView(oddsTv, R.id.seller_moduel_tv_odds);
    }

    public TextView getOddsSymbol() {
        return (TextView) resolveView(oddsSymbolTv, R.id.seller_moduel_tv_odds_symbol);
    }
}
