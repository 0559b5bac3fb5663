/*
 * Base adapter for wheel rows. Subclasses give the layout id, a holder factory and the binding;
 * this class handles the item list and row reuse.
 */
package com.ex.lib.view.wheel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ex.lib.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * Rows of a WheelView: each row is inflated from getWheelLayoutId once, keeps its holder in the
 * tag, and is bound on every getView.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {

    private ArrayList<T> items;

    public void setItems(ArrayList<T> items) {
        this.items = items;
    }

    public T getWheelItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // With no list set the wheel is empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getWheelItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getWheelLayoutId(), parent, false);
            // The holder is created only for new rows; recycled rows keep theirs in the tag.
            convertView.setTag(createHolder(convertView));
        }
        bindWheelView(position, convertView, parent);
        return convertView;
    }

    protected abstract void bindWheelView(int position, View convertView, ViewGroup parent);

    protected abstract ViewHolder createHolder(View view);

    public abstract int getWheelLayoutId();
}
