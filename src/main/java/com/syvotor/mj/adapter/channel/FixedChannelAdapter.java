/*
 * Fills a channel grid that can't be reordered. Each getView inflates a fresh cell, lets the
 * subclass bind it through bindItem(ViewHolder, int), and then hides the cell if it is the
 * selected position, or if it is the last one while setShowLastItem(false) is in effect.
 * clearSelection removes the selected item from the list and resets the selection.
 */
package com.syvotor.mj.adapter.channel;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.ChannelViewHolder;
import com.syvotor.mj.model.item.PositionedItem;

public abstract class FixedChannelAdapter extends BaseListAdapter<PositionedItem> {
    private boolean showLastItem = true;
    /**
     * -1 means no selection; rows start at 0, so -1 never matches a row and hides nothing.
     */
    private int selectedPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates anew on each call and ignores convertView, so a hidden cell never passes its
        // state to another row.
        View view = getInflater().inflate(getGroupLayoutId(), null);
        autoFitAll(view);
        ChannelViewHolder holder = (ChannelViewHolder) newGroupViewHolder(view);
        bindItem(holder, position);
        hideMarkedViews(holder.getRoot(), position);
        return view;
    }
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        this.removeItemAt(selectedPosition);
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    // 最后一个是否显示
    public boolean getShowLastItem() {
        return showLastItem;
    }

    // 设置最后一个是否显示
    public void setShowLastItem(boolean showLastItem) {
        this.showLastItem = showLastItem;
    }
    /**
     * 额外实现或者重写获得 getView时需要
     * 
     * @param holder
     * @param position
     */
    protected abstract void bindItem(ViewHolder holder, int position);

    /**
     * Left empty because getView binds through bindItem(ViewHolder, int) instead.
     */
    @Override
    protected void bindItem(int position, View view, ViewGroup parent) {}

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new ChannelViewHolder(view);
    }
    private void hideMarkedViews(View view, int position) {
   
        if (showLastItem == false
                && position == this.getCount() - 1) {
            hideView(view);
        }
        if (selectedPosition == position) {
            hideView(view);
        }
    }

}
