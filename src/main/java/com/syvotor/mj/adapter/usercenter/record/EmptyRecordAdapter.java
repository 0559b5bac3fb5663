package com.syvotor.mj.adapter.usercenter.record;

import android.view.View;
import android.view.ViewGroup;

import com.syvotor.mj.b.reward.CoinTransaction;

/**
 * Every text and the unit are null and no status is given, so bind writes nothing. Rows show only
 * the layout's own content, with the status column made visible.
 */
public class EmptyRecordAdapter extends RecordAdapter<CoinTransaction> {

    @Override
    protected void onItemViewCreated(int itemPosition, View convertView, ViewGroup parent) {
        showView(getHolder(convertView).getPart4Text());
        super.onItemViewCreated(itemPosition, convertView, parent);
    }

    @Override
    protected String getFirstText(int itemPosition) {
        return null;
    }

    @Override
    protected String getSecondText(int itemPosition) {
        return null;
    }

    @Override
    protected String getThirdText(int itemPosition) {
        return null;
    }

    @Override
    protected String getUnit() {
        return null;
    }

}
