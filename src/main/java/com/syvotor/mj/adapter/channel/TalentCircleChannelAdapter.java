/*
 * Editable counterpart of the fixed talent-circle adapter: same layout and the same binding of a
 * Brand's name, picture and 人气值 line, with moves and selection handled by EditableChannelAdapter.
 */
package com.syvotor.mj.adapter.channel;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.ChannelViewHolder;
import com.syvotor.mj.model.item.Brand;

public class TalentCircleChannelAdapter  extends EditableChannelAdapter {

    @Override
    public int getGroupLayoutId() {
        return R.layout.talent_circle_channel_item;
    }
    @Override
    protected void bindItem(ViewHolder h, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) h;
        // Items must be Brand instances, or this cast throws.
        Brand brandInfo = (Brand) getItem(position);
        holder.getTitle().setText(brandInfo.getString(Brand.BrandKey.name));
        holder.getIcon().loadImage(
                brandInfo.getString(Brand.BrandKey.pic),R.drawable.talent_circle_icon_channel_default);
        holder.getPopularity().setText("人气值："+brandInfo.getString(Brand.BrandKey.moods));
    }

}
