/*
 * Bundles what one comment query needs: which kind of listing it is, the comment, the product it
 * belongs to and the commenter record. Each field is set and read through plain accessors with no
 * checks.
 */
package com.syvotor.mj.model.entity;

import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.model.ProductDetail;

public class CommentQuery {

    /**
     * Four listing kinds; type, like every other field here, stays null until its setter runs.
     */
    public enum CommentType {
        EAllComment, ETopicReport, EOtherProduct, ERecommand
    }

    private CommentType type;

    // 当前对象
    private Comment comment;

    // 产品对象
    private ProductDetail product;

    // 评论者对象
    private ProductComment owner;

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public CommentType getType() {
        return type;
    }

    public void setType(CommentType type) {
        this.type = type;
    }

    public ProductDetail getProduct() {
        return product;
    }

    public void setProduct(ProductDetail product) {
        this.product = product;
    }

    public ProductComment getOwner() {
        return owner;
    }

    public void setOwner(ProductComment owner) {
        this.owner = owner;
    }

}
