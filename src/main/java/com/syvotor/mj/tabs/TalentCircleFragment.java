/*
 * Talent tab: a banner list of channels under an add-channel tile. onInit requests settings with
 * tag 0, and parseCircleRequest parses the reply into a ChannelRequest. showList merges the parsed
 * items into the cache from TalentChannelCache.load(), then replaces the list with that cache's
 * selected channels. When the channel editor returns, the list is reset from the same cache, so it
 * shows the latest selection.
 */
package com.syvotor.mj.tabs;

import android.content.Intent;
import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.talent.ChannelItemHolder;
import com.syvotor.mj.a.topic.TalentCircleAdapter;
import com.syvotor.mj.home.list.BannerListFragment;
import com.syvotor.mj.model.manager.TalentChannelCache;
import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.model.item.PositionedItem;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.thread.ChannelRequest;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.binding.Navigator;

import org.json.JSONException;

/**
 * 
 * @功能说明 达人秀列表页面
 */
public class TalentCircleFragment extends BannerListFragment<PositionedItem> {
    /**
     * Wraps the add-channel tile. It is built in prepareViews and used in prepareData, so that
     * order is required.
     */
    private ChannelItemHolder headerHolder;

    @Override
    protected ListResponse parseListResponse(int tag, String text) throws JSONException {
        return parseCircleRequest(tag, text);
    }

    @Override
    public void startLoad() {
    
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        View header = findView(R.id.talent_circle_layout_add_circle);
        headerHolder = new ChannelItemHolder(header);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        headerHolder.getChannelIcon().loadCachedWithPlaceholder("",
                R.drawable.talent_circle_icon_add_channel);
        headerHolder.getRoot().setOnClickListener(new TalentAddListener(this));
    }

    @Override
    protected BaseItemAdapter<PositionedItem> createListAdapter() {
        return new TalentCircleAdapter();
    }

    @Override
    protected void onInit() {
        executeRequest(0, ApiRequests.getSettings());
    }

    @Override
    protected View getHeaderView() {
        return getInflater().inflate(R.layout.talent_circle_header_view, null);
    }

    @Override
    protected int getPageIndex() {
        return R.string.titlebar_talent_circle;
    }

    protected PagedRequest<PositionedItem, ?> parseCircleRequest(int tag, String text)
            throws JSONException {
        ChannelRequest page = new ChannelRequest();
        ApiResponseParser.parseChannels(text, page);
        return page;
    }

    /**
     * The merge must come before getSelected is read, so the freshly parsed channels are in the
     * cache before they replace the list items.
     */
    @Override
    protected void showList() {
        TalentChannelCache.load().merge(getItems2());
        super.showList();
        // 数据刷新时更新导航
        setItems(TalentChannelCache.load().getSelected());
        notifyDataChanged();
        hideTopButton();
    }

    @Override
    public void onItemClicked(View view, int position) {
        // The item's Brand id value is passed unchanged as the talent list id.
        String brandId = getItem3(position).getValue(Brand.BrandKey.id);
        Navigator.openTalentList(getActivity(), brandId);
    }

    @Override
    protected View getBannerView() {
        return findView(R.id.talent_circle_layout_banner);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
        // 数据刷新时更新导航
        setItems(TalentChannelCache.load().getSelected());
        notifyDataChanged();
    }
}
