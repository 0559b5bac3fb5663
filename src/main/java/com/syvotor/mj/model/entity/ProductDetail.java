/*
 * Represents a product whose keyed fields are bound through ProductKey, plus a seller price range
 * stored as a separate field. isGroupPurchase and isVoted read integer flags and report true only
 * when the stored value equals 1.
 */
package com.syvotor.mj.model.entity;

import com.ex.lib.bean.EnumBindable;
import com.syvotor.mj.model.PriceRange;

public class ProductDetail extends EnumBindable<ProductDetail.ProductKey> {

    // 商家择优
    private PriceRange seller;

    public PriceRange getSeller() {
        return seller;
    }

    public void setSeller(PriceRange seller) {
        this.seller = seller;
    }

    public boolean isGroupPurchase() {
        return getInt(ProductKey.is_group_purchase_price) == 1;
    }

    public boolean isVoted() {
        return getInt(ProductKey.is_voted) == 1;
    }

    public enum ProductKey {
        pi_id, product_title, seller_logo, is_group_purchase_price, genuine_goods_num, fake_goods_num, comment_number,
        min_value, product_odds, product_odds_desc, send_rule, price_trend_url, remark, is_voted
        , price_trend_data, price_trend
    }
}
