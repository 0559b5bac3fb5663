/*
 * Collects what a product summary needs in one holder: two float score lists, a title, the product
 * detail and the preferred seller price range. Every field starts null and is replaced whole by
 * its setter. The getters return the stored list objects themselves, so a caller that changes a
 * returned list changes the summary.
 */
package com.syvotor.mj.model.entity;

import com.syvotor.mj.model.PriceRange;
import com.syvotor.mj.model.ProductDetail;

import java.util.List;

public class ProductSummary {

    // 产品等级评分
    private List<Float> scores;

    // 用户评分
    private List<Float> ratings;

    private String title;

    // 产品信息
    private ProductDetail product;

    // 商家择优
    private PriceRange seller;

    public PriceRange getSeller() {
        return seller;
    }

    public void setSeller(PriceRange seller) {
        this.seller = seller;
    }

    public List<Float> getRatings() {
        return ratings;
    }

    public void setRatings(List<Float> ratings) {
        this.ratings = ratings;
    }

    public List<Float> getScores() {
        return scores;
    }

    public void setScores(List<Float> scores) {
        this.scores = scores;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ProductDetail getProduct() {
        return product;
    }

    public void setProduct(ProductDetail product) {
        this.product = product;
    }

}
