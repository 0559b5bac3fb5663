/*
 * Lists share menu entries, each showing a name and an icon.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.ShareViewHolder;
import com.syvotor.mj.model.MenuItem;

/**
 * The type Share adapter.
 */
public class ShareAdapter extends BaseListAdapter<MenuItem> {

    @Override
    public int getGroupLayoutId() {
        return R.layout.dialog_share_item;
    }

    @Override
    protected void bindItem(final int position, final View view, final ViewGroup parent) {
        ShareViewHolder holder = (ShareViewHolder) view.getTag();
        // getItem is called again for each field, once per line, on the same position.
        holder.getTitle().setText(getItem(position).getString(MenuItem.MenuField.name));
        // The drawableId field is used directly as a drawable resource id, so it must name an
        // existing resource.
        holder.getIcon().setImageResource(getItem(position).getInt(MenuItem.MenuField.drawableId));
    }

    @Override
    protected ViewHolder newGroupViewHolder(final View view) {
        return new ShareViewHolder(view);
    }


}
