/*
 * Splits one comment-list item into three sections: a full comment, a product block and a topic
 * block. Each section's view is found by layout id and wrapped in its own holder. A section holder
 * is created on first request over whatever view its layout getter returns at that moment, and it
 * is reused afterwards.
 */
package com.syvotor.mj.holder.detail;

import android.view.View;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.TopicViewHolder;
import com.syvotor.mj.holder.module.ProductModuleHolder;

/**
 * 评论item
 */
public class CommentItemHolder extends ViewHolder {

    private View allCommentLayout;              //评论
    private CommentAllHolder allCommentHolder;

    private View productLayout;                 //商品
    private ProductModuleHolder productHolder;

    private View topicLayout;                   //话题
    private TopicViewHolder topicHolder;

    public CommentItemHolder(View root) {
        super(root);
    }

    public View getAllCommentLayout() {
        return resolveView(allCommentLayout, R.id.makup_comment_item_all);
    }

    /**
     * The nested holder is bound to the layout returned on this first call. Later calls never look
     * the layout up again for it and return the same CommentAllHolder.
     */
    public CommentAllHolder getAllCommentHolder() {
        if (allCommentHolder == null) {
            allCommentHolder = new CommentAllHolder(getAllCommentLayout());
        }
        return allCommentHolder;
    }

    public View getProductLayout() {
        return resolveView(productLayout, R.id.makup_comment_item_product);
    }

    /**
     * Same pattern for the product section: ProductModuleHolder is built once over the view found
     * by makup_comment_item_product.
     */
    public ProductModuleHolder getProductHolder() {
        if (productHolder == null) {
            productHolder = new ProductModuleHolder(getProductLayout());
        }
        return productHolder;
    }

    public View getTopicLayout() {
        return resolveView(topicLayout, R.id.makup_comment_item_topic);
    }

    public TopicViewHolder getTopicHolder() {
        if (topicHolder == null) {
            topicHolder = new TopicViewHolder(getTopicLayout());
        }
        return topicHolder;
    }

}
