package com.syvotor.mj.adapter.usercenter.record;

import android.view.View;
import android.view.ViewGroup;

import com.syvotor.mj.b.reward.CoinTransaction;

/**
 * Recharge records show date, amount in 元 and the coins spent on it. The unit is null, as the
 * heading names 元, and no status is given; the status column is made visible.
 */
public class EmptyRecordAdapter extends RecordAdapter<CoinTransaction> {

    @Override
    protected void onItemViewCreated(int itemPosition, View convertView, ViewGroup parent) {
        showView(getHolder(convertView).getPart4Text());
        super.onItemViewCreated(itemPosition, convertView, parent);
    }

    @Override
    protected String getFirstText(int itemPosition) {
        return getItem(itemPosition).getString(CoinTransaction.CoinTransactionField.dateline);
    }

    @Override
    protected String getSecondText(int itemPosition) {
        return getItem(itemPosition).getString(CoinTransaction.CoinTransactionField.amount);
    }

    @Override
    protected String getThirdText(int itemPosition) {
        return getItem(itemPosition).getString(CoinTransaction.CoinTransactionField.coin_number);
    }

    @Override
    protected String getUnit() {
        return null;
    }

}
