/*
 * Serves as the shared base for product list and detail holders. It exposes the product image,
 * price, name, rating, participant count with its suffix, comment count, and a price block with
 * offer and number labels. Every getter passes its field and a layout id to resolveView.
 * Subclasses in this package group inherit these lookups unchanged, and CommentMoreHolder adds a
 * check-more layout and seller holder on top.
 */
package com.syvotor.mj.holder.module;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.views.RatingView;
import com.syvotor.mj.R;
import com.syvotor.mj.view.PriceTextView;

/**
 * 商品模块
 */
public class ProductModuleHolder extends ViewHolder {

    private AsyncImageView image;             //image
    private PriceTextView priceText;          //商品价格
    private TextView nameText;                //商品名称
    private RatingView rating;                //评分
    private TextView involveNum;              //参与人数
    private TextView involveNumSuffix;        //参与人数：后缀
    private TextView commentCount;
    private TextView offerText;
    private TextView numberText;
    private View priceLayout;


    public ProductModuleHolder(View root) {
        super(root);
    }

    public AsyncImageView getImage() {
        return resolveView(image, R.id.product_moduel_iv);
    }

    public PriceTextView getPriceText() {
        return resolveView(priceText, R.id.product_moduel_tv_price);
    }

    /**
     * The comment count, offer and number views use moduel_ ids from separate count and price
     * blocks rather than the product_moduel prefix, so the product layout must carry those blocks
     * for these getters to find anything.
     */
    public TextView getCommentCount() {
        return resolveView(commentCount, R.id.moduel_comment_count_tv_count);
    }

    public TextView getNameText() {
        return resolveView(nameText, R.id.product_moduel_tv_name);
    }

    public RatingView getRating() {
        return resolveView(rating, R.id.product_moduel_v_rating);
    }

    public TextView getInvolveNum() {
        return resolveView(involveNum, R.id.product_moduel_tv_involve_num);
    }

    public TextView getInvolveNumSuffix() {
        return resolveView(involveNumSuffix, R.id.product_moduel_tv_involve_num_suffix);
    }

    public TextView getOfferText() {
        return resolveView(offerText, R.id.moduel_price_count_tv_offer);
    }

    public TextView getNumberText() {
        return resolveView(numberText, R.id.moduel_price_count_tv_number);
    }

    /**
     * Returns the container identified by moduel_price_count, which holds the ids used by the
     * offer and number getters.
     */
    public View getPriceLayout() {
        return resolveView(priceLayout, R.id.moduel_price_count);
    }

}
