/*
 * Shows plain strings in a wheel picker, writing each one into the text view of a WheelViewHolder.
 * The row layout is chosen by the caller at construction.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.view.wheel.BaseWheelAdapter;
import com.syvotor.mj.holder.WheelViewHolder;

/**
 * The type Wheel adapter.
 */
public class WheelAdapter extends BaseWheelAdapter<String> {

    /**
     * Returned unchanged by getWheelLayoutId, so the layout it names must contain the view that
     * WheelViewHolder expects.
     */
    private int layoutId;

    /**
     * Instantiates a new Wheel adapter.
     *
     * @param layoutId the layout id
     */
    public WheelAdapter(final int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void bindWheelView(final int position, final View convertView, final ViewGroup parent) {
        WheelViewHolder holder = (WheelViewHolder) convertView.getTag();
        // The row text comes from getWheelItem at the same position.
        holder.getWheel().setText(getWheelItem(position));
    }

    @Override
    public int getWheelLayoutId() {
        return layoutId;
    }

    @Override
    protected ViewHolder createHolder(final View view) {
        return new WheelViewHolder(view);
    }
}
