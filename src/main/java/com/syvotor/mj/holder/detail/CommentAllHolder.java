/*
 * Gives access to the views of one full comment entry: the author's avatar and nickname, a rating,
 * the purchase source, the body text, a check-more link, and separate product, service and
 * delivery comment texts. Plain views come from resolveView with a makup_comment_item_all or
 * portrait id. The time, user-age and picture-group sections are wrapped in their own holders
 * instead. Each of those three is created on first request over getRoot(), and every later call
 * returns that same instance.
 */
package com.syvotor.mj.holder.detail;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.views.RatingView;
import com.syvotor.mj.R;
import com.syvotor.mj.emotion.lib.EmotionTextView;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.holder.module.UserAgeHolder;
import com.syvotor.mj.holder.talent.PicGroupHolder;

/**
 * 全部评论
 */
public class CommentAllHolder extends ViewHolder {

    private AsyncImageView avatar;          //用户头像
    private TextView nickName;              //用户昵称
    private RatingView rating;              //评论评分
    private TextView buySource;             //评论来源
    private EmotionTextView content;        //评论内容
    private TextView checkMore;             //查看更多
    private TextView productComment;        //商品评论
    private TextView serviceComment;        //服务评论
    private TextView expressComment;        //物流评论
    /**
     * These sub-holders stay null until their getter first runs, so read them through the getters
     * rather than the fields.
     */
    private TimeModuleHolder timeHolder;
    private UserAgeHolder userAgeHolder;
    private PicGroupHolder commentExtraHolder;

    public CommentAllHolder(View root) {
        super(root);
    }

    public AsyncImageView getAvatar() {
        // Uses the same portrait id as UserInfoHolder's avatar getter.
        return resolveView(avatar, R.id.corner_user_portrait_iv);
    }

    public TextView getNickName() {
        return resolveView(nickName, R.id.makup_comment_item_all_tv_nick_name);
    }

    public RatingView getRating() {
        return resolveView(rating, R.id.makup_comment_item_all_v_rating);
    }

    public TextView getBuySource() {
        return resolveView(buySource, R.id.makup_comment_item_all_tv_buy_source);
    }

    public EmotionTextView getContent() {
        return resolveView(content, R.id.makup_comment_item_all_tv_content);
    }

    public TextView getCheckMore() {
        return resolveView(checkMore, R.id.makup_comment_item_all_tv_check_more);
    }

    public TextView getProductComment() {
        return resolveView(productComment, R.id.makup_comment_item_all_tv_comment_product);
    }

    public TextView getServiceComment() {
        return resolveView(serviceComment, R.id.makup_comment_item_all_tv_comment_service);
    }

    public TextView getExpressComment() {
        return resolveView(expressComment, R.id.makup_comment_item_all_tv_comment_express);
    }

    /**
     * Built over getRoot() rather than a sub-layout, so its time_moduel lookups run against the
     * whole comment view; the first instance is kept and returned on every later call.
     */
    public TimeModuleHolder getTimeHolder() {
        if (timeHolder == null) {
            timeHolder = new TimeModuleHolder(getRoot());
        }
        return timeHolder;
    }

    public UserAgeHolder getUserAgeHolder() {
        if (userAgeHolder == null) {
            userAgeHolder = new UserAgeHolder(getRoot());
        }
        return userAgeHolder;
    }

    /**
     * Also built over getRoot(), so the picture group is looked up inside the same comment view as
     * the other two sections.
     */
    public PicGroupHolder getCommentExtraHolder() {
        if (commentExtraHolder == null) {
            commentExtraHolder = new PicGroupHolder(getRoot());
        }
        return commentExtraHolder;
    }
}
