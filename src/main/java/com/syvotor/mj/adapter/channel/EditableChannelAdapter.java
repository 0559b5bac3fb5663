/*
 * Backs a channel grid in edit mode: subclasses fill each PositionedItem cell through
 * bindItem(ViewHolder, int), and this class moves items, tracks a selected item and hides chosen
 * cells. findViewHolder reorders the list and records where the item landed. The next getView for
 * that slot hides the cell once, unless setKeepVisible(true) was called. A selected position and a
 * switch for the last item also hide cells, and clearSelection removes the selected item.
 */
package com.syvotor.mj.adapter.channel;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.ChannelViewHolder;
import com.syvotor.mj.model.item.PositionedItem;

/**
 * 编辑状态下的 adapter
 * 
 */
public abstract class EditableChannelAdapter extends BaseListAdapter<PositionedItem> {
    private boolean keepVisible = false;
    /**
     * Holds the drop index passed to findViewHolder, which is where the moved item ends up;
     * hideMarkedViews compares rows against it.
     */
    private int fromPosition;
    protected boolean justMoved = false;
    boolean showLastItem = true;// 最后一个item是否显示
    public int selectedPosition = -1;// 选中的moveitem ,-1表示没有选中

    /**
     * Trace a move from 1 to 3 on [a,b,c,d,e]: inserting b at 4 gives [a,b,c,d,b,e], and removing
     * index 1 gives [a,c,d,b,e], so b lands at 3. A move from 3 to 1 inserts d at 1 and removes
     * index 4, so d lands at 1. Because the insert comes before the remove, the offsets differ by
     * direction.
     */
    public void findViewHolder(int fromPosition, int dropX) {
        this.fromPosition = dropX;
        PositionedItem holdItem = getItem(fromPosition);

        if (fromPosition < dropX) {
            insertItem(dropX + 1, holdItem);
            removeItemAt(fromPosition);
        } else {
            insertItem(dropX, holdItem);
            removeItemAt(fromPosition + 1);
        }
        justMoved = true;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Expects a prior setSelectedPosition; the item at that position is removed, and -1 again
     * means nothing is selected.
     */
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

    // 是否保持移动的元素可见
    public void setKeepVisible(boolean keepVisibleIarg) {
        keepVisible = keepVisibleIarg;
    }

    /**
     * 额外实现或者重写获得 getView时需要
     * 
     * @param holder
     * @param position
     */
    protected abstract void bindItem(ViewHolder holder, int position);

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new ChannelViewHolder(view);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Each call inflates a new view and ignores the one passed in, so a cell hidden here never
        // carries its hidden state to another row.
        view = getInflater().inflate(getGroupLayoutId(), null);
        autoFitAll(view);
        ChannelViewHolder holder = (ChannelViewHolder) newGroupViewHolder(view);
        bindItem(holder, position);
        hideMarkedViews(holder.getRoot(), position);
        return view;
    }

    /**
     * The moved-item check clears justMoved, so only the first draw of the drop slot after a move
     * is hidden.
     */
    private void hideMarkedViews(View view, int position) {
        if (justMoved
                && (position == fromPosition)
                && !(keepVisible)) {
            hideView(view);
            justMoved = false;
        }
        if (showLastItem == false
                && position == this.getCount() - 1) {
            hideView(view);
        }
        if (selectedPosition == position) {
            hideView(view);
        }
    }

    @Override
    protected void bindItem(int position, View view, ViewGroup parent) {

    }

}
