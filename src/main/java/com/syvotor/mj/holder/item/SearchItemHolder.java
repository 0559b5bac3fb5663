/*
 * Holds the single name text of one search-list row, looked up through resolveView with the
 * search_item_tv_name id.
 */
package com.syvotor.mj.holder.item;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

/**
 * 搜索列表
 */
public class SearchItemHolder extends ViewHolder {

    private TextView nameText;

    public SearchItemHolder(View root) {
        super(root);
    }

    public TextView getNameText() {
        return resolveView(nameText, R.id.search_item_tv_name);
    }

}
