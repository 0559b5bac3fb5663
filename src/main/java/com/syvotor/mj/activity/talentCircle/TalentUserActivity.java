/*
 * Shows one user's threads. The header is filled from the ProductComment passed as the "topic"
 * extra, and the list pages through that author's posts by uid. prepareData and onAfterLoad both
 * read topic, so the extra is required; TopicDetailActivity supplies it when its header user area
 * is clicked.
 */
package com.syvotor.mj.activity.talentCircle;

import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.TopicViewHolder;
import com.syvotor.mj.holder.module.UserInfoHolder;
import com.syvotor.mj.a.topic.TopicUserAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.thread.ThreadListRequest;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

/**
 * 某个达人
 */
public class TalentUserActivity extends BasePullListActivity<ProductComment> {

    private ProductComment topic;
    private TopicViewHolder userHeader;

    @Override
    public void startLoad() {
        topic = (ProductComment) getIntent().getSerializableExtra("topic");
    }

    @Override
    public void prepareData() {
        super.prepareData();
        userHeader = new TopicViewHolder(getContentLayout());
        UserInfoHolder sellerInfoHolder = userHeader.getSellerInfo();
        // Name, avatar and stats all come from the passed thread, not from a separate user
        // request.
        sellerInfoHolder.getUserNameText().setText(
                topic.getString(ProductComment.CommentField.user_name)
        );
        // icon_user_default is passed as the default image for the avatar.
        sellerInfoHolder.getAvatar().loadImage(
                topic.getString(ProductComment.CommentField.avatar),
                R.drawable.icon_user_default
        );
        // Age, skin type and level are bound together through the shared stats binder.
        ItemBinder.bindStats(sellerInfoHolder.getUserAgeHolder(),
                topic.getString(ProductComment.CommentField.age),
                topic.getString(ProductComment.CommentField.skin_type),
                topic.getString(ProductComment.CommentField.user_level)
        );
    }

    @Override
    protected BaseListAdapter<ProductComment> createAdapter() {
        return createUserTopicAdapter();
    }

    protected BaseListAdapter<ProductComment> createUserTopicAdapter() {
        return new TopicUserAdapter();
    }

    @Override
    protected View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.talent_circle_user_header_view, null);
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_user_info;
    }

    @Override
    protected void onAfterLoad() {
        // Pages are keyed by the author's uid, with offset and page size from the paging base.
        executeRequest(0, ApiRequests.listUserPosts(
                topic.getString(ProductComment.CommentField.uid), getOffset(), getPageSize()
        ));
    }

    @Override
    protected PagedRequest<ProductComment, ?> parseListResponse(int requestType,
                                                            String response) throws JSONException {
        // Uses the same thread-list parser as the other talent-circle lists.
        ThreadListRequest threadListRequest = new ThreadListRequest();
        ApiResponseParser.parseThreadList(response, threadListRequest);
        return threadListRequest;
    }

}
