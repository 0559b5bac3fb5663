package com.syvotor.mj.api.request.thread;

import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.home.list.BannerListFragment;
import com.syvotor.mj.model.AppPageItem;
import com.syvotor.mj.model.item.PositionedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表请求
 */
public class ChannelRequest extends PagedRequest<PositionedItem, ChannelRequest.ChannelRequestField> implements BannerListFragment.ItemsSource {

    private static final long serialVersionUID = 1L;
    
    /**
     * Field names of this request; channels names the list that getPageItems hands to the banner list.
     */
    public enum ChannelRequestField {
        channels
    }
    /**
     * Starts empty and is returned as is, so callers see and change this very list.
     */
    private ArrayList<AppPageItem> channels = new ArrayList<AppPageItem>();

    @Override
    public List<AppPageItem> getPageItems() {
        return channels;
    }
}
