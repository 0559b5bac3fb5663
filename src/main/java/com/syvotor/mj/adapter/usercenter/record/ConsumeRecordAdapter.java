/*
 * Binds CoinRecord items into the record row that RecordAdapter lays out. The first three columns
 * take the record's dateline, consumed item and coin count, read as strings. It reports no status
 * and no unit. When a row view is created, it shows the arrow layout and turns the third column
 * blue before passing on to the base class.
 */
package com.syvotor.mj.adapter.usercenter.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.lib.resource.ResourceUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.mine.MyCoinChildHolder;
import com.syvotor.mj.b.reward.CoinRecord;

public class ConsumeRecordAdapter extends RecordAdapter<CoinRecord> {

    @Override
    protected void onItemViewCreated(int itemPosition, View convertView, ViewGroup parent) {
        MyCoinChildHolder holder = getHolder(convertView);
        showView(holder.getArrowLayout());
        TextView part3View = holder.getPart3Text();
        part3View.setTextColor(ResourceUtils.getColor(R.color.blue));
        super.onItemViewCreated(itemPosition, convertView, parent);
    }

    @Override
    protected String getFirstText(int itemPosition) {
        return getItem(itemPosition).getString(CoinRecord.CoinRecordField.dateline);
    }

    @Override
    protected String getSecondText(int itemPosition) {
        return getItem(itemPosition).getString(CoinRecord.CoinRecordField.consumed_item);
    }

    @Override
    protected String getThirdText(int itemPosition) {
        return getItem(itemPosition).getString(CoinRecord.CoinRecordField.coin_num);
    }

    @Override
    protected String getUnit() {
        // Null makes setTextIfNotEmpty skip the unit view, so that view keeps the text it already
        // has.
        return null;
    }

}
