/*
 * Lists scan records, each showing the product title, the formatted scan time and a cached product
 * picture.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.util.TimeUtil;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.RecordViewHolder;
import com.syvotor.mj.model.ScanRecord;

/**
 * The type Record adapter.
 */
public class RecordAdapter extends BaseListAdapter<ScanRecord> {

    @Override
    protected void bindItem(final int position, final View view, final ViewGroup parent) {
        RecordViewHolder holder = (RecordViewHolder) view.getTag();
        ScanRecord item = getItem(position);
        holder.getTitle().setText(item.getString(ScanRecord.ScanRecordField.product_title));
        // The dateline field is read as a long and turned into display text by
        // TimeUtil.formatTime.
        holder.getTime().setText(TimeUtil.formatTime(item.getLong(ScanRecord.ScanRecordField.dateline)));
        // Shows product_default while the picture loads, or instead of it if the picture cannot be
        // loaded.
        holder.getIcon().loadCachedWithPlaceholder(item.getString(ScanRecord.ScanRecordField.product_pic),
                R.drawable.product_default);
    }

    @Override
    protected ViewHolder newGroupViewHolder(final View view) {
        return new RecordViewHolder(view);
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.record_item;
    }
}
