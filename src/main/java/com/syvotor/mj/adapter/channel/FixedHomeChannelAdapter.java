/*
 * Fixed home channel cell: uses the home_channel_item layout and sets its title from each item's
 * AppLink name, with hiding inherited from FixedChannelAdapter.
 */
package com.syvotor.mj.adapter.channel;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.ChannelViewHolder;
import com.syvotor.mj.model.item.AppLink;

public class FixedHomeChannelAdapter  extends FixedChannelAdapter {

    @Override
    protected void bindItem(ViewHolder holder, int position) {
         ((ChannelViewHolder)holder).getTitle().setText(getItem(position).getString(AppLink.AppLinkKey.name));
    }
      @Override
    public int getGroupLayoutId() {
        return R.layout.home_channel_item;
    }

}
