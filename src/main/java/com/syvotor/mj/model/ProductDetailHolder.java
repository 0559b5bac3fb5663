/*
 * Pairs a ProductDetail with a loaded flag. A new holder has a null detail and loaded set to
 * false, and setDetail does not change the flag, so callers set both.
 */
package com.syvotor.mj.model;

/**
 * 商品详情及其是否已加载
 */
public class ProductDetailHolder {

    private ProductDetail detail;
    private boolean loaded = false;

    public void setDetail(ProductDetail detail) {
        this.detail = detail;
    }

    public ProductDetail getDetail() {
        return detail;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
