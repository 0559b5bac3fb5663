/*
 * Product comment record in which CommentField holds the scalar values. The picture list and the
 * related ProductDetail are separate fields that stay null until their setters run. isPraised
 * reads is_praised as an integer flag.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;
import com.syvotor.mj.b.post.CommentPicture;

import java.util.ArrayList;

/**
 * 评论
 *
 */
public class ProductComment extends EnumBindable<ProductComment.CommentField> {

    private static final long serialVersionUID = 1L;
    private ArrayList<CommentPicture> pics;
    private ProductDetail product;

    /**
     * 属性
     */
    public enum CommentField {
        tid, uid, pid, subject, content, product_id, user_name, age, skin_type, user_level, avatar, views, goods,
        is_praised, comment_number, dateline, level_pic, product, pic
    }

    /**
     * Returns the very list passed to setPics, or null if it was never set.
     */
    public ArrayList<CommentPicture> getPictures() {
        return pics;
    }

    public void setPics(ArrayList<CommentPicture> pics) {
        this.pics = pics;
    }

    public ProductDetail getProduct() {
        return product;
    }

    public void setProduct(ProductDetail product) {
        this.product = product;
    }

    /**
     * Only 1 means praised; 0 or any other value gives false.
     */
    public boolean isPraised() {
        return getInt(CommentField.is_praised).intValue() == 1;
    }
}
