/*
 * Lists plain strings, one per row in the search_item layout; bindItem sets each row's name text
 * from the string at that position, through the SearchItemHolder stored as the view's tag.
 */
package com.syvotor.mj.adapter.home;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.item.SearchItemHolder;

public class SearchAdapter extends BaseListAdapter<String> {

    @Override
    public int getGroupLayoutId() {
        return R.layout.search_item;
    }

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new SearchItemHolder(view);
    }

    @Override
    protected void bindItem(int position, View view, ViewGroup parent) {
        SearchItemHolder holder = (SearchItemHolder) view.getTag();
        holder.getNameText().setText(getItem(position));
    }

}
