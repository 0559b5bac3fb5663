/*
 * Shows one comment's reply thread under a header and lets the user reply to the comment's author
 * or to any replier. startLoad reads the pid extra and the user name, and onAfterLoad pages the
 * reply list. parseReply keeps the thread and comment from each list response, and showDataList
 * binds them into the header. A successful reply is inserted locally, and the reply target then
 * returns to the comment's author.
 */
package com.syvotor.mj.activity.talentCircle;

import android.view.View;

import com.ex.lib.LogUtil;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.topic.ReplyAdapter;
import com.syvotor.mj.a.topic.ReplyPreviewAdapter;
import com.syvotor.mj.activity.base.BaseInputPullListActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.thread.ThreadCommentRequest;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.b.post.PostDetail;
import com.syvotor.mj.b.post.PostDetail.PostField;
import com.syvotor.mj.b.post.ReplyText;
import com.syvotor.mj.b.post.ReplyText.ReplyField;
import com.syvotor.mj.holder.TopicViewHolder;
import com.syvotor.mj.holder.talent.TopicDetailHolder;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.model.ProductComment.CommentField;
import com.syvotor.mj.model.UserProfile.UserProfileField;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.prefs.UserPrefs;

import org.json.JSONException;

/**
 * Reply screen for one topic. Request type replyTabIndex (0) loads the paged reply list and
 * detailTabIndex (1) posts a reply; parseResponse and onTaskResponse branch on that type.
 */
public class TopicReplyDetailActivity extends BaseInputPullListActivity<ReplyText> {

    /**
     * Only replyTabIndex goes to the base list handling; any other type is treated as a posted
     * reply.
     */
    private final int replyTabIndex = 0;
    private final int detailTabIndex = 1;
    private static final String REPLY_LABEL = "回复";

    private String pid;
    /**
     * toName and replyToUid form the current reply target: toName is null when replying to the
     * comment's author, and replyToUid holds that author's uid after resetReplyTarget.
     */
    private String toName;
    private String content;
    private String replyToUid;
    private String currentUserName;
    private TopicViewHolder headerView;
    private TopicDetailHolder replyAdapter;
    /**
     * userProfile and topicDetail hold the thread and the comment from the last parsed list
     * response; they fill the header title and set the default reply target.
     */
    private ProductComment userProfile;
    private PostDetail topicDetail;

    @Override
    protected BaseItemAdapter createAdapter() {
        return createReplyAdapter();
    }

    @Override
    protected ListResponse parseListResponse(int requestType, String response) throws JSONException {
        return parseReply(requestType, response);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_talent_circle_reply_detail;
    }

    @Override
    public void startLoad() {
        pid = getIntent().getStringExtra("pid");
        if (LogUtil.isEnabled() && StringUtils.isEmpty(pid)) {
            pid = "6538";
        }
        // User name read from prefs under the user_name key, used as the sender name on locally
        // inserted replies.
        currentUserName = UserPrefs.getInstance().getString(UserProfileField.user_name.toString());
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        headerView = new TopicViewHolder(getContentLayout());
        replyAdapter = new TopicDetailHolder(getContentLayout());
        // The header is a comment row: its reply preview gets the row's footer and adapter, as
        // TopicDetailAdapter gives each row, which bindReplyItem expects.
        replyAdapter.getRepliesList().addFooterView(getLayoutInflater().inflate(R.layout.topic_detail_replies_footer_view, null));
        replyAdapter.getRepliesList().setAdapter(new ReplyPreviewAdapter());
    }

    @Override
    public void prepareData() {
        super.prepareData();
        // The input panel starts collapsed with the plain reply hint; showDataList later adds the
        // author's name to the hint.
        getEmotionPanel().hideInput();
        getEmotionPanel().setHint(REPLY_LABEL);
    }

    protected BaseListAdapter<ReplyText> createReplyAdapter() {
        return new ReplyAdapter();
    }

    @Override
    protected View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.talent_reply_detail_header_view, null);
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_talent_circle_reply_detail;
    }

    @Override
    protected void onAfterLoad() {
        executeRequest(replyTabIndex, ApiRequests.listReplies(pid, getOffset(), getPageSize()));
    }

    // ------------------------------- Data Related ------------------------------------------------------

    protected PagedRequest<ReplyText, ?> parseReply(int requestType, String resultSrc) throws JSONException {
        // Parsing fills result in place. The thread and comment are kept as side effects for
        // showDataList, and result itself serves as the paged list.
        ThreadCommentRequest result = new ThreadCommentRequest();
        ApiResponseParser.parseThreadComment(resultSrc, result);
        userProfile = result.getThread();
        topicDetail = result.getComment();
        return result;
    }

    @Override
    public Object parseResponse(int requestType, String result) {
        if (requestType == replyTabIndex) {
            return super.parseResponse(requestType, result);
        }
        // A reply post is only checked for success and message; a parse error is logged, and the
        // CategoryRequest is returned as far as it was filled.
        CategoryRequest info = new CategoryRequest();
        try {
            ApiResponseParser.checkResponse(result, info);
        } catch (JSONException e) {
            LogUtil.logThrowable(TAG, e);
        }
        return info;
    }

    @Override
    public void onTaskResponse(int requestType, Object result) {
        if (requestType == replyTabIndex) {
            super.onTaskResponse(requestType, result);
            return;
        }
        hideLoading();
        CategoryRequest request = (CategoryRequest) result;
        if (request.isSuccess()) {
            showToast("回复成功");
            getEmotionPanel().clearInput();
            getEmotionPanel().reset();
            // The new reply is built locally from the sent text and the user name rather than
            // reloaded; to_name is set only when replying to a particular replier.
            ReplyText item = new ReplyText();
            item.setValue(ReplyField.content, content);
            item.setValue(ReplyField.from_name, currentUserName);
            if (toName != null) {
                item.setValue(ReplyField.to_name, toName);
            }
            insertItem(0, item);
            notifyDataChanged();
            // After each successful reply the target falls back to the comment's author.
            resetReplyTarget();
        } else if (request != null) {
            showToast(request.getMessage());
        }
    }

    @Override
    protected void showDataList() {
        super.showDataList();
        // userProfile and topicDetail come from parseReply, so a page must be parsed before this
        // runs, or they are still null.
        headerView.getTitle().setEmotionText(userProfile.getValue(CommentField.subject));
        if (!StringUtils.isEmpty(userProfile.getValue(CommentField.level_pic))) {
            showView(headerView.getTitleIcon());
            headerView.getTitleIcon().loadImage(userProfile.getValue(CommentField.level_pic), R.drawable.icon_user_default);
        } else {
            goneView(headerView.getTitleIcon());
        }
        ItemBinder.bindReplyItem(replyAdapter, topicDetail, null);
        // Each data refresh also resets the reply target, which drops any replier picked earlier.
        resetReplyTarget();
    }

    @Override
    public void onSend(CharSequence text, String path, String productId) {
        if (StringUtils.isEmpty(text)) {
            showToastResId(R.string.toast_content_empty);
            return;
        }
        showLoading();
        // Kept so onTaskResponse can build the local item once the server confirms.
        content = String.valueOf(text);
        // replyToUid is the comment author's uid after a reset, or the uid of the tapped replier.
        executeRequest(detailTabIndex, ApiRequests.postReply(pid, content, App.getCurrentUid(), replyToUid));
    }

    @Override
    protected void onItemClicked(View v, int position) {
        // Tapping a reply makes its sender the target: the hint becomes 回复 followed by that name,
        // the input is cleared and the keyboard opens.
        toName = getItem2(position).getValue(ReplyField.from_name);
        replyToUid = getItem2(position).getValue(ReplyField.from_uid);
        getEmotionPanel().setHint(REPLY_LABEL + toName);
        getEmotionPanel().clearInput();
        getEmotionPanel().showKeyboard();
    }

    /**
     * Default target: the uid comes from PostField.uid and the hint from PostField.user_name, so
     * topicDetail must already be parsed.
     */
    private void resetReplyTarget() {
        toName = null;
        replyToUid = topicDetail.getValue(PostField.uid);
        getEmotionPanel().setHint(REPLY_LABEL + topicDetail.getValue(PostField.user_name));
    }
}
