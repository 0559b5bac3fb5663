/*
 * Fixed talent-circle channel cell: shows each Brand's name, its picture loaded with
 * talent_circle_icon_channel_default passed to loadImage, and a popularity line built from the
 * 人气值： label plus the moods value.
 */
package com.syvotor.mj.adapter.channel;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.ChannelViewHolder;
import com.syvotor.mj.model.item.Brand;

/**
 * 人气频道页固定不能编辑
 * 
 */
public class FixedTalentCircleChannelAdapter  extends FixedChannelAdapter {

    @Override
    public int getGroupLayoutId() {
        return R.layout.talent_circle_channel_item;
    }
    @Override
    protected void bindItem(ViewHolder h, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) h;
        // The cast needs each list item to be a Brand; any other PositionedItem type throws
        // ClassCastException.
        Brand brandInfo = (Brand) getItem(position);
        holder.getTitle().setText(brandInfo.getString(Brand.BrandKey.name));
        holder.getIcon().loadImage(
                brandInfo.getString(Brand.BrandKey.pic),R.drawable.talent_circle_icon_channel_default);
        holder.getPopularity().setText("人气值："+brandInfo.getString(Brand.BrandKey.moods));
    }
}
