/*
 * Renders a mixed comment list. Every row inflates one layout holding three sections, and bindItem
 * shows only the section that matches the row's CommentQuery type: a full comment, a topic report,
 * or a product for the other-product and recommendation types. The adapter is its own
 * OnViewClickListener, so the check-more control and the topic good icon send their clicks to
 * onViewClick, which updates model state. A full comment's text is measured against the available
 * width to decide whether to collapse it to five lines.
 */
package com.syvotor.mj.adapter.makeup;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.adapter.BaseItemAdapter.OnViewClickListener;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.resource.ResourceUtils;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.TopicViewHolder;
import com.syvotor.mj.holder.detail.CommentAllHolder;
import com.syvotor.mj.holder.detail.CommentItemHolder;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.holder.module.UserAgeHolder;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.model.entity.Comment;
import com.syvotor.mj.model.entity.CommentQuery;

public class MakeupCommentAdapter extends BaseListAdapter<CommentQuery> implements OnViewClickListener {
    /**
     * Shared across rows; onItemViewCreated sets its text size from the comment TextView, so
     * measureText matches the width that view draws.
     */
    private Paint measurePaint = new Paint();
    /**
     * Width available to one line of comment text, used to turn a measured pixel width into an
     * estimated line count.
     */
    private int maxTextWidth;
    private static final int COLLAPSED_LINE_COUNT = 5;

    public MakeupCommentAdapter() {
        int horizontalPadding = ScaleUtil.toScaledPx(
                R.dimen.makup_comment_item_margin_horizontal, getContext());
        // The cached width minus the horizontal margin on both sides; for example, 1080 - 2 * 30 =
        // 1020 px.
        maxTextWidth = App.getCache().width - 2 * horizontalPadding;
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.makup_comment_item;
    }

    @Override
    protected void onItemViewCreated(int position, View view, ViewGroup parent) {
        super.onItemViewCreated(position, view, parent);
        CommentItemHolder holder = (CommentItemHolder) view.getTag();
        CommentAllHolder allCommentHolder = holder.getAllCommentHolder();
        // bindItem never shows this view again, so hiding it at creation lasts for the life of the
        // view.
        goneView(allCommentHolder.getTimeHolder().getCommentNumberText());
        measurePaint.setTextSize(allCommentHolder.getContent().getTextSize());

        // Bound once at creation; bindTopicComment later fills only the topic detail.
        ItemBinder.bindTopicFooter(holder.getTopicHolder());
    }

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new CommentItemHolder(view);
    }

    @Override
    protected void bindItem(int position, View view, ViewGroup parent) {
        CommentItemHolder holder = (CommentItemHolder) view.getTag();
        CommentQuery.CommentType type = getItem(position).getType();
        // Each case sets the visibility of all three sections, so the row's look depends only on
        // its current type.
        switch (type) {
            case EAllComment:
                showView(holder.getAllCommentLayout());
                goneView(holder.getProductLayout());
                goneView(holder.getTopicLayout());
                bindFullComment(position, holder);
                break;
            case ETopicReport:
                showView(holder.getTopicLayout());
                goneView(holder.getAllCommentLayout());
                goneView(holder.getProductLayout());
                bindTopicComment(position, holder);
                break;
            case EOtherProduct:
            case ERecommand:
                showView(holder.getProductLayout());
                goneView(holder.getAllCommentLayout());
                goneView(holder.getTopicLayout());
                bindProductComment(position, holder);
                break;
        }
    }

    private void bindFullComment(int position, CommentItemHolder holder) {
        CommentAllHolder allCommentHolder = holder.getAllCommentHolder();
        Comment wareComment = getItem(position).getComment();
        allCommentHolder.getAvatar().loadImage(wareComment.getString(Comment.CommentKey.avatar),
                R.drawable.icon_user_default);
        allCommentHolder.getNickName().setText(wareComment.getString(Comment.CommentKey.nick_name));

        UserAgeHolder userAgeHolder = allCommentHolder.getUserAgeHolder();
        userAgeHolder.getAgeText().setText(wareComment.getString(Comment.CommentKey.age));
        userAgeHolder.getSkinTypeText().setText(wareComment.getString(Comment.CommentKey.skin_type));
        userAgeHolder.getLevelText().setText(wareComment.getString(Comment.CommentKey.user_level));

        allCommentHolder.getBuySource().setText(wareComment.getString(Comment.CommentKey.from_store));
        allCommentHolder.getRating().setRating(
                Navigator.toHalfStepCount(wareComment.getFloat(Comment.CommentKey.star_level)));
        String content = wareComment.getString(Comment.CommentKey.content);
        // Estimates lines from total width. A 6000 px string over 1020 px gives 5.88, which is
        // above 5, so the comment collapses; 5100 px gives exactly 5.0, so it shows in full.
        float textWidth = measurePaint.measureText(content);
        float lineCount = textWidth / maxTextWidth;
        if (lineCount > 5) {
            // 大于5行只显示5行并出现查看所有
            if (wareComment.isAnonymous()) {
                allCommentHolder.getContent().setMaxLines(Integer.MAX_VALUE);
                allCommentHolder.getContent().setEmotionText(content);
                goneView(allCommentHolder.getCheckMore());// 不可见
            } else {
                // The threshold of 5 above equals COLLAPSED_LINE_COUNT, so a collapsed comment
                // shows exactly as many lines as the threshold allows.
                allCommentHolder.getContent().setMaxLines(COLLAPSED_LINE_COUNT);
                allCommentHolder.getContent().setEmotionText(content);
                showView(allCommentHolder.getCheckMore());
                // Sends the check-more click to onViewClick with this position.
                bindClickListener(position, allCommentHolder.getCheckMore(), this);
            }
        } else {
            allCommentHolder.getContent().setMaxLines(Integer.MAX_VALUE);
            allCommentHolder.getContent().setEmotionText(content);
            goneView(allCommentHolder.getCheckMore());
        }
        boolean hasProductComment = wareComment.hasProductComment();
        if (hasProductComment) {
            allCommentHolder.getProductComment().setText(getStringById(R.string.product_real));
        } else {
            allCommentHolder.getProductComment().setText(getStringById(R.string.product_fake));
        }
        // The selected state follows the same flag as the text, so each label and its selected
        // look always agree; the service and express labels below follow the same pattern.
        allCommentHolder.getProductComment().setSelected(hasProductComment);

        boolean hasServiceComment = wareComment.hasServiceComment();
        if (hasServiceComment) {
            allCommentHolder.getServiceComment().setText(getStringById(R.string.service_good));
        } else {
            allCommentHolder.getServiceComment().setText(getStringById(R.string.service_bad));
        }
        allCommentHolder.getServiceComment().setSelected(hasServiceComment);
        boolean hasExpressComment = wareComment.hasExpressComment();
        if (hasExpressComment) {
            allCommentHolder.getExpressComment().setText(getStringById(R.string.express_fast));
        } else {
            allCommentHolder.getExpressComment().setText(getStringById(R.string.express_slow));
        }
        allCommentHolder.getExpressComment().setSelected(hasExpressComment);
        ItemBinder.bindPictures(allCommentHolder.getCommentExtraHolder(), wareComment.getPictures());
        allCommentHolder.getTimeHolder().getTimeText()
                .setText(wareComment.getString(Comment.CommentKey.dateline));
        allCommentHolder.getTimeHolder().getGoodNumberText()
                .setText(wareComment.getString(Comment.CommentKey.goods));

    }

    private void bindProductComment(int position, CommentItemHolder holder) {
        CommentQuery item = getItem(position);
        ItemBinder.bindProductItem(item.getProduct(), holder.getProductHolder(), true);
        // Clicks on the whole product section go to onViewClick with this position.
        bindClickListener(position, holder.getProductHolder().getRoot(), this);
    }

    private void bindTopicComment(int position, CommentItemHolder holder) {
        TopicViewHolder topicViewHolder = holder.getTopicHolder();
        ItemBinder.bindTopicDetail(getItem(position).getOwner(), topicViewHolder);
        // Only the good icon of the topic section is wired here; onViewClick handles it by the
        // clicked view's id.
        bindClickListener(position, topicViewHolder.getProductInfo().getGoodIcon(), this);

    }

    @Override
    public void onViewClick(int position, View view) {
        // Dispatches on the clicked view's id; ids other than the two cases fall through with no
        // effect.
        switch (view.getId()) {
            case R.id.makup_comment_item_all_tv_check_more:
                // Setting the flag and refreshing makes bindFullComment show the comment in full,
                // without the check-more control.
                getItem(position).getComment().setAnonymous(true);
                notifyDataSetChanged();
                break;
            case R.id.time_moduel_iv_good:
                ProductComment productComment = getItem(position).getOwner();
                // Praising works one way only: an already praised comment is left unchanged, so
                // goods rises at most once, for example from 12 to 13.
                if (!productComment.isPraised()) {
                    productComment.setValue(ProductComment.CommentField.is_praised, 1);
                    productComment.setValue(ProductComment.CommentField.goods,
                            productComment.getInt(ProductComment.CommentField.goods) + 1);
                    // Updates the shown row directly. The cast needs the holder at this position
                    // to be a CommentItemHolder.
                    TimeModuleHolder timeModuleHolder = ((CommentItemHolder) getViewHolder(position))
                            .getTopicHolder().getProductInfo();
                    // Updates the visible row in place instead of calling notifyDataSetChanged.
                    timeModuleHolder.setGoodSelected(true);
                    timeModuleHolder.getGoodNumberText().setText(
                            productComment.getString(ProductComment.CommentField.goods));
                }
                break;
        }
    }

    /**
     * Reads the string resource through ResourceUtils for the product, service and express labels.
     */
    private String getStringById(int id) {
        return ResourceUtils.getString(id);
    }
}
