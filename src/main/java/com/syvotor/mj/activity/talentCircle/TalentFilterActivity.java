/*
 * Lists threads of one channel in one of two modes chosen by the intent. With an empty "keyword"
 * extra it lists threads of the "talent_type" category; otherwise it shows search results for the
 * keyword. Both modes parse pages with the same thread-list parser and open the topic detail when
 * a row is clicked.
 */
package com.syvotor.mj.activity.talentCircle;

import android.view.View;

import com.ex.lib.util.StringUtils;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.topic.TopicAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.thread.ThreadListRequest;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.b.post.Category;
import com.syvotor.mj.parser.ApiResponseParser;

import org.json.JSONException;

public class TalentFilterActivity extends BasePullListActivity<ProductComment> {

    private String channelId;
    private String keyword;
    private Category category;

    @Override
    public void startLoad() {
        channelId = getIntent().getStringExtra("channel_id");
        keyword = getIntent().getStringExtra("keyword");
        // The category is only read when the keyword is empty, so a search launch such as the one
        // TalentSearchActivity makes can leave out "talent_type".
        category = (Category) getIntent().getSerializableExtra("talent_type");
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        if (StringUtils.isEmpty((CharSequence) keyword)) {
            getStatusView().setTitle(category.getString(Category.CategoryField.type_name));
        } else {
            getStatusView().setTitle("搜索结果");
        }
    }

    @Override
    protected BaseListAdapter<ProductComment> createAdapter() {
        return createFilterAdapter();
    }

    protected BaseListAdapter<ProductComment> createFilterAdapter() {
        return new TopicAdapter();
    }

    @Override
    protected int getTitleResId() {
        // No title resource is given; stopLoad sets the title as text instead.
        return 0;
    }

    @Override
    protected void onAfterLoad() {
        // The same emptiness test as in stopLoad picks the request, so the title and the data mode
        // always match. Offset and page size come from the paging base.
        if (StringUtils.isEmpty((CharSequence) keyword)) {
            executeRequest(0, ApiRequests.listThreadsByType(channelId,
                    category.getString(Category.CategoryField.type_id), getOffset(), getPageSize()
            ));
        } else {
            executeRequest(0, ApiRequests.searchThreads(channelId, keyword, getOffset(), getPageSize()));
        }
    }

    @Override
    protected PagedRequest<ProductComment, ?> parseListResponse(int requestType,
                                                            String response) throws JSONException {
        ThreadListRequest threadListRequest = new ThreadListRequest();
        ApiResponseParser.parseThreadList(response, threadListRequest);
        return threadListRequest;
    }

    @Override
    protected void onItemClicked(View view, int position) {
        ProductComment topic = (ProductComment) getItem2(position);
        // The thread id is read from the tid field of the clicked row.
        String topicId = topic.getString(ProductComment.CommentField.tid);
        Navigator.openTopicDetail(this, topicId);
    }

}
