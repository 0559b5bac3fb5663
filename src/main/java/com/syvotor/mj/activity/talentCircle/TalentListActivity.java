/*
 * Shows one talent-circle channel: a paged list of its threads under a header with tabs, a search
 * icon, clickable category labels and channel info. Every page request carries sortType and
 * digestOnly, which the header's tab listener can change. Each parsed response replaces typeList
 * and channelInfo, and showDataList turns them into header content. The title bar's write button
 * leads to the new-topic flow, and an OK result from any child screen triggers a refresh.
 */
package com.syvotor.mj.activity.talentCircle;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.view.LayoutUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.module.TalentChannelTitleHolder;
import com.syvotor.mj.a.topic.TopicAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.thread.ThreadListRequest;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.b.post.Category;
import com.syvotor.mj.parser.ApiResponseParser;

import java.util.ArrayList;

import org.json.JSONException;

public class TalentListActivity extends BasePullListActivity<ProductComment> {

    private static final int MSG_CHANNEL_ZERO = 0;
    private static final int MSG_CHANNEL_ONE = 1;

    private RadioGroup tabGroup;
    private LinearLayout descLayout;
    RadioButton allRadio;
    RadioButton digestRadio;
    private View searchView;
    String channelId;
    /**
     * Sort order and digest filter, read by onAfterLoad on every page request.
     */
    int sortType = 0;
    boolean digestOnly = false;
    /**
     * Category list from the latest response. showDataList builds one label per entry, so
     * parseListResponse must have set it before the list is shown.
     */
    ArrayList<Category> typeList;
    Brand channelInfo;
    private View.OnClickListener descClickListener;
    /**
     * Holder that showDataList binds to channelInfo.
     */
    private TalentChannelTitleHolder adapter2;

    @Override
    public void startLoad() {
        channelId = getIntent().getStringExtra("channel_id");
        // The fallback id is used only when logging is enabled; otherwise channelId stays null.
        if ((channelId == null) && LogUtil.isEnabled()) {
            channelId = "4"; //测试
        }
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setRightButton(R.drawable.titlebar_icon_write,
                new NewTopicClickListener(this)
        );
    }

    @Override
    protected BaseListAdapter<ProductComment> createAdapter() {
        return createListAdapter();
    }

    protected BaseListAdapter<ProductComment> createListAdapter() {
        return new TopicAdapter();
    }

    @Override
    protected View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.talent_circle_beauty_header_view, null);
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_talent_circle_list;
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        tabGroup = (RadioGroup) findViewById(R.id.talent_beauty_header_rg);
        allRadio = (RadioButton) findViewById(R.id.talent_beauty_header_rb_all);
        digestRadio = (RadioButton) findViewById(R.id.talent_beauty_header_rb_digest);
        descLayout = (LinearLayout) findViewById(R.id.talent_beauty_header_layout_desp);
        searchView = findViewById(R.id.talent_beauty_header_iv_search);
        adapter2 = new TalentChannelTitleHolder(getContentLayout());
    }

    @Override
    public void prepareData() {
        super.prepareData();
        searchView.setOnClickListener(this);
        // The listener is registered before allRadio is checked, so checking it fires the listener
        // for the initial tab.
        tabGroup.setOnCheckedChangeListener(new FilterCheckedListener(this));
        allRadio.setChecked(true);
    }

    private void addDescription(String description) {
        View descriptionView = getLayoutInflater().inflate(
                R.layout.talent_circle_beauty_header_desp, null
        );
        TextView textView = (TextView) descriptionView.findViewById(
                R.id.talent_circle_beauty_header_desp_tv
        );
        textView.setText(description);
        autoFitAll(descriptionView);
        // One listener instance is created on first use and shared by every label.
        if (descClickListener == null) {
            descClickListener = new TalentTypeClickListener(this);
        }
        textView.setOnClickListener(descClickListener);
        descLayout.addView(descriptionView, LayoutUtils.createParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View v) {
        // searchView is the only view given this listener in this class, so a click here opens
        // search scoped to this channel.
        Intent intent = new Intent(this, TalentSearchActivity.class);
        intent.putExtra("channel_id", channelId);
        startActivity(intent);

    }

    @Override
    protected void onAfterLoad() {
        executeRequest(0, ApiRequests.listDigestThreads(channelId,
                sortType, digestOnly, getOffset(), getPageSize()
        ));
    }

    @Override
    protected PagedRequest<ProductComment, ?> parseListResponse(int requestType,
                                                            String response) throws JSONException {
        ThreadListRequest threadListRequest = new ThreadListRequest();
        ApiResponseParser.parseThreadList(response, threadListRequest);
        typeList = threadListRequest.getTypes();
        channelInfo = threadListRequest.getChannel();
        return threadListRequest;
    }

    @Override
    protected void showDataList() {
        super.showDataList();
        // Labels are cleared before rebuilding, so each response shows only its own categories
        // instead of stacking them onto older ones.
        descLayout.removeAllViews();
        for (int i = 0; i < typeList.size(); i++) {
            addDescription(typeList.get(i).getString(Category.CategoryField.type_name));
        }
        // A response without channel info leaves the header as it was last bound.
        if (channelInfo != null) {
            ItemBinder.bindChannelItem(channelInfo, adapter2);
        }
    }

    @Override
    protected void onItemClicked(View view, int position) {
        ProductComment topic = (ProductComment) getItem2(position);
        String topicId = topic.getString(ProductComment.CommentField.tid);
        Navigator.openTopicDetail(this, topicId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, whatever the request code, calls refresh(), for example when a child
        // screen finishes with setResult(RESULT_OK).
        if (resultCode == RESULT_OK) {
            refresh();
        }
    }


}
