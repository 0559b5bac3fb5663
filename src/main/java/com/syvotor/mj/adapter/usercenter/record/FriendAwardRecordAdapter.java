/*
 * Binds FriendAward items into the record row: the friend account, the friend's award count and
 * the user's own award count fill the three columns, and the unit view gets "美币". Unlike
 * ConsumeRecordAdapter, it reads an int status per item, so RecordAdapter writes a result word
 * into the fourth column, which is shown when the row view is created.
 */
package com.syvotor.mj.adapter.usercenter.record;

import android.view.View;
import android.view.ViewGroup;

import com.syvotor.mj.b.reward.FriendAward;

public class FriendAwardRecordAdapter extends RecordAdapter<FriendAward> {
    @Override
    protected void onItemViewCreated(int itemPosition, View convertView, ViewGroup parent) {
        showView(getHolder(convertView).getPart4Text());
        super.onItemViewCreated(itemPosition, convertView, parent);
    }

    @Override
    protected String getFirstText(int itemPosition) {
        return getItem(itemPosition).getString(FriendAward.FriendAwardField.friend_account);
    }

    @Override
    protected String getSecondText(int itemPosition) {
        return getItem(itemPosition).getString(FriendAward.FriendAwardField.friend_award_num);
    }

    @Override
    protected String getThirdText(int itemPosition) {
        return getItem(itemPosition).getString(FriendAward.FriendAwardField.my_award_num);
    }

    @Override
    protected int getStatus(int itemPosition) {
        return getItem(itemPosition).getInt(FriendAward.FriendAwardField.status);
    }

    @Override
    protected String getUnit() {
        return "美币";
    }

}
