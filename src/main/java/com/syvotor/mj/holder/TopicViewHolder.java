/*
 * Extends ProductModuleHolder with a topic row's own views: a title image, EmotionTextView title
 * and content, and a product layout, each resolved by id through resolveView. It also builds three
 * helper holders over the same root view from getRoot(): a TimeModuleHolder, a UserInfoHolder and
 * a PicGroupHolder. Each helper is created on the first call to its getter and kept, so later
 * calls share one instance.
 */
package com.syvotor.mj.holder;

import android.view.View;

import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.module.ProductModuleHolder;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.holder.module.UserInfoHolder;
import com.syvotor.mj.holder.talent.PicGroupHolder;
import com.syvotor.mj.emotion.lib.EmotionTextView;

/**
 * ClassName : TopicViewHolder <br/>
 * Function : 主题 View Holder <br/>
 */
public class TopicViewHolder extends ProductModuleHolder {

    private AsyncImageView titleIv;
    private EmotionTextView titleTv; // 标题
    private EmotionTextView contentTv; // 内容

    private View productLayout; // 商品布局

    private TimeModuleHolder sellerInfo;
    private UserInfoHolder productInfo;
    private PicGroupHolder moreInfo;

    public TopicViewHolder(View root) {
        super(root);

    }

    public AsyncImageView getTitleIcon() {
        return (AsyncImageView) resolveView(titleIv, R.id.topic_item_title_iv);
    }

    public EmotionTextView getTitle() {
        return (EmotionTextView) resolveView(titleTv, R.id.topic_item_title_tv);
    }

    public EmotionTextView getContent() {
        return (EmotionTextView) resolveView(contentTv, R.id.topic_item_tv_content);
    }

    public View getProductLayout() {
        return resolveView(productLayout, R.id.topic_item_layout_product);
    }

    /**
     * Keeps its TimeModuleHolder in the sellerInfo field, while getSellerInfo keeps its
     * UserInfoHolder in productInfo.
     */
    public TimeModuleHolder getProductInfo() {
        if (sellerInfo == null) {
            sellerInfo = new TimeModuleHolder(getRoot());
        }
        return sellerInfo;
    }

    public UserInfoHolder getSellerInfo() {
        if (productInfo == null) {
            productInfo = new UserInfoHolder(getRoot());
        }
        return productInfo;
    }

    public PicGroupHolder getMoreInfo() {
        if (moreInfo == null) {
            moreInfo = new PicGroupHolder(getRoot());
        }
        return moreInfo;
    }
}
