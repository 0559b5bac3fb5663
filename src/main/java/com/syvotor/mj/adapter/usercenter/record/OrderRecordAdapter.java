/*
 * Binds AwardOrder items into the record row: the order number, trading amount and award count
 * fill the three columns, and "元" goes into the second column's symbol view. The order's int
 * status drives the fourth column, which is made visible when the row view is created; status 0,
 * for example, writes "审核中" there and turns its underline off.
 */
package com.syvotor.mj.adapter.usercenter.record;

import android.view.View;
import android.view.ViewGroup;

import com.syvotor.mj.b.reward.AwardOrder;

public class OrderRecordAdapter extends RecordAdapter<AwardOrder> {
    @Override
    protected void onItemViewCreated(int itemPosition, View convertView, ViewGroup parent) {
        showView(getHolder(convertView).getPart4Text());
        super.onItemViewCreated(itemPosition, convertView, parent);
    }

    @Override
    protected String getFirstText(int itemPosition) {
        return getItem(itemPosition).getString(AwardOrder.AwardOrderField.order_no);
    }

    @Override
    protected String getSecondText(int itemPosition) {
        return getItem(itemPosition).getString(AwardOrder.AwardOrderField.trading_amount);
    }

    @Override
    protected String getThirdText(int itemPosition) {
        return getItem(itemPosition).getString(AwardOrder.AwardOrderField.award_num);
    }

    @Override
    protected int getStatus(int itemPosition) {
        return getItem(itemPosition).getInt(AwardOrder.AwardOrderField.status);
    }

    @Override
    protected String getUnit() {
        return "元";
    }

}
