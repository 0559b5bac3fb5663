/*
 * Editable home channel cell: sets the home_channel_item title from the AppLink name, while
 * moving, selection and hiding come from EditableChannelAdapter.
 */
package com.syvotor.mj.adapter.channel;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.ChannelViewHolder;
import com.syvotor.mj.model.item.AppLink;

public class HomeChannelAdapter extends EditableChannelAdapter{


    @Override
    public int getGroupLayoutId() {
        return R.layout.home_channel_item;
    }
    
    @Override
    protected void bindItem(ViewHolder holder, int position) {
        ((ChannelViewHolder)holder).getTitle().setText(getItem(position).getString(AppLink.AppLinkKey.name));
    }

}
