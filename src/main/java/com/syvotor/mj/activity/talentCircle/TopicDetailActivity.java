/*
 * Shows one thread as a header with the topic, a paged list of its replies and an input panel for
 * new comments. Replies load under MSG_LOAD_TOPIC, and each response's thread is kept in topic and
 * bound into the header by showDataList. A comment without an image is posted directly. With an
 * image it takes two requests, MSG_UPLOAD_IMAGE then MSG_POST_COMMENT, with the product id carried
 * in pendingProductId between them.
 */
package com.syvotor.mj.activity.talentCircle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.ImageUtils;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseInputPullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.TopicViewHolder;
import com.syvotor.mj.a.topic.TopicDetailAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.thread.ThreadDataRequest;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.b.post.PostDetail;
import com.syvotor.mj.parser.ApiResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;

public class TopicDetailActivity extends BaseInputPullListActivity<PostDetail> {

    /**
     * Request types; the values must stay distinct because parseResponse, onTaskResponse and
     * onTaskComplete all dispatch on them.
     */
    private static final int MSG_LOAD_TOPIC = 0;
    private static final int MSG_POST_COMMENT = 1;
    private static final int MSG_FAVORITE = 2;
    private static final int MSG_NOOP = 3;
    private static final int MSG_UPLOAD_IMAGE = 4;

    String topicId;
    TopicViewHolder topicHeader;
    private View headerView;
    ProductComment topic;
    /**
     * Product id from onSend, held until the image upload returns and the comment is posted.
     */
    private String pendingProductId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talent_circle_topic_detail;
    }

    @Override
    public void startLoad() {
        topicId = getIntent().getStringExtra("topic_id");
        // The fallback id is used only when logging is enabled; otherwise topicId stays null.
        if ((topicId == null) && LogUtil.isEnabled()) {
            topicId = "280";
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setRightButton(R.drawable.titlebar_icon_share,
                new ShareClickListener(this)
        );
        getStatusView().setRightButton(R.drawable.icon_star,
                new ReportThreadClickListener(this)
        );
    }

    @Override
    protected BaseListAdapter<PostDetail> createAdapter() {
        return createCommentAdapter();
    }

    protected BaseListAdapter<PostDetail> createCommentAdapter() {
        return new TopicDetailAdapter();
    }

    @Override
    protected View getHeaderView() {
        // Kept in headerView so prepareViews can build the holder on it, which requires this to
        // have run before that holder is created.
        headerView = getLayoutInflater().inflate(R.layout.talent_circle_topic_detail_header_view, null);
        return headerView;
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_talent_circle_topic_detail;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        // Built on the header itself: looked up from the whole content, its ids would also match
        // the comment rows (each row has the same time, title and content views).
        topicHeader = new TopicViewHolder(headerView);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        // The header's user area routes to onClick, which opens the author's page.
        bindClick(R.id.talent_topic_detail_header_layout_user);
        getItemAdapter().setItemClickListener(new ReplyItemClickListener(this));
    }

    @Override
    protected void onAfterLoad() {
        // The list is loaded under MSG_LOAD_TOPIC. parseResponse passes that type to the base, and
        // onTaskResponse handles it in its default branch.
        executeRequest(MSG_LOAD_TOPIC, ApiRequests.listComments(
                topicId, getOffset(), getPageSize()
        ));
    }

    @Override
    protected PagedRequest<PostDetail, ?> parseListResponse(int requestType,
                                                        String response) throws JSONException {
        ThreadDataRequest threadDataRequest = new ThreadDataRequest();
        ApiResponseParser.parseThreadData(response, threadDataRequest);
        return threadDataRequest;
    }

    @Override
    public Object parseResponse(int requestType, String response) {
        switch (requestType) {
            case MSG_FAVORITE: {
                CategoryRequest categoryRequest = new CategoryRequest();
                try {
                    ApiResponseParser.checkResponse(response, categoryRequest);
                } catch (JSONException e) {
                    LogUtil.logThrowable(TAG, e);
                }
                // A JSON error is only logged. The request object is still returned for
                // onTaskResponse.
                return categoryRequest;
            }
            case MSG_UPLOAD_IMAGE: {
                return response;
            }
            case MSG_NOOP: {
                LogUtil.debug(TAG, response);
                // Returns no response object; onTaskResponse ignores this type.
                return null;
            }
            default:
                return super.parseResponse(requestType, response);
        }
    }

    @Override
    public void onTaskResponse(int requestType, Object responseObject) {
        switch (requestType) {
            case MSG_POST_COMMENT: {
                prepareRefresh();
                super.onTaskResponse(requestType, responseObject);
                // Input and attachments are cleared and the panel closed only after a post result
                // arrives, so a failed post keeps them (closePanel alone sent the photo again).
                getEmotionPanel().clearInput();
                getEmotionPanel().reset();
                break;
            }
            case MSG_UPLOAD_IMAGE: {
                String pic = (String) responseObject;
                // Second step of an image comment: the uploaded picture is posted with the panel's
                // current text and the product id given to onSend.
                executeRequest(MSG_POST_COMMENT,
                        ApiRequests.postComment(topicId, pendingProductId, pic, getEmotionPanel().getInputText()));
                break;
            }
            case MSG_FAVORITE: {
                CategoryRequest categoryRequest = (CategoryRequest) responseObject;
                // A failed favorite gets no toast here, and loading is hidden either way.
                if (categoryRequest.isSuccess()) {
                    showToast("收藏成功");
                }
                hideLoading();
                break;
            }
            case MSG_NOOP:
                break;
            default: {
                ThreadDataRequest threadDataRequest = (ThreadDataRequest) responseObject;
                // topic is replaced on every page response, and showDataList binds it into the
                // header.
                topic = threadDataRequest.getThread();
                super.onTaskResponse(requestType, responseObject);
                break;
            }
        }
    }

    @Override
    public void onTaskComplete(int requestType, int event) {
        // Post and favorite failures hide the loading indicator and show a toast. MSG_NOOP
        // failures are silent. All other types, including the list load and the image upload, go
        // to the base.
        switch (requestType) {
            case MSG_POST_COMMENT:
                hideLoading();
                showToast("评论发布失败");
                break;
            case MSG_FAVORITE:
                hideLoading();
                showToast("收藏失败");
                break;
            case MSG_NOOP:
                break;
            default:
                super.onTaskComplete(requestType, event);
                break;
        }
    }

    @Override
    protected void showDataList() {
        super.showDataList();
        ItemBinder.bindTopicDetail(topic, topicHeader);
        // A new PraiseClickListener is set on the good icon every time the list is shown.
        topicHeader.getProductInfo().getGoodIcon().setOnClickListener(new PraiseClickListener(this));
    }

    @Override
    public void onSend(CharSequence content, String path, String productId) {
        // Nothing happens when checkLogin returns false.
        if (checkLogin()) {
            // The emptiness check uses the content argument, while the text that gets posted is
            // read from the emotion panel.
            if (StringUtils.isEmpty(content)) {
                showToastResId(R.string.toast_content_empty);
            } else {
                // showLoading is called once for both steps of an image comment; the
                // MSG_POST_COMMENT failure handler hides it.
                showLoading();
                // Without an attached image the comment is posted directly, otherwise the image is uploaded first
                if (StringUtils.isEmpty((CharSequence) path)) {
                    executeRequest(MSG_POST_COMMENT,
                            ApiRequests.postComment(topicId, productId, path,
                                    getEmotionPanel().getInputText()
                            )
                    );
                } else {
                    pendingProductId = productId;
                    // On an IOException uploadImage logs and sends nothing.
                    uploadImage(path);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.talent_topic_detail_header_layout_user: {
                Intent intent = new Intent(this, TalentUserActivity.class);
                // The whole thread is passed as "topic", which TalentUserActivity reads for its
                // header and uid. Before the first load completes, topic is null.
                intent.putExtra("topic", topic);
                startActivity(intent);
                break;
            }
        }
    }

    private boolean uploadImage(String path) {
        try {
            // The image is encoded as JPEG at quality 60 and sent under the fixed type
            // MSG_UPLOAD_IMAGE, one image per comment.
            Bitmap bitmap = ImageUtils.decodeFile(path, 1024 * 1000);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
            executeRequest(MSG_UPLOAD_IMAGE,
                    ApiRequests.uploadPhoto(byteArrayOutputStream.toByteArray())
            );
            byteArrayOutputStream.close();
            return true;
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every result, whatever its code, is also passed to
        // Navigator.handleSsoResult.
        Navigator.handleSsoResult(requestCode, resultCode, data);
    }

}
