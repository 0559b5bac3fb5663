/*
 * Handler for the talent tab's add-channel tile. It opens the channel editor for a result with
 * request code 0, and the fragment answers by reloading its channel list.
 */
package com.syvotor.mj.tabs;

import android.view.View;

import com.syvotor.mj.activity.talentCircle.TalentChannelActivity;

class TalentAddListener implements View.OnClickListener {
    final TalentCircleFragment fragment;

    TalentAddListener(TalentCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult2(TalentChannelActivity.class, 0);
    }
}
