/*
 * Maps the filter radio group's checked button onto the list activity's sort type and digest-only
 * flag, then refreshes the list; changes that arrive before the views are ready are ignored.
 */
package com.syvotor.mj.activity.talentCircle;

import android.widget.RadioGroup;

class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TalentListActivity activity;

    FilterCheckedListener(TalentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        if (!activity.isViewsReady()) {
            return;
        }
        // Any id other than the digest or all buttons selects the digest-only filter with sort
        // type 0.
        if (checkId == activity.digestRadio.getId()) {
            activity.sortType = 1;
            activity.digestOnly = false;
        } else if (checkId == activity.allRadio.getId()) {
            activity.sortType = 0;
            activity.digestOnly = false;
        } else {
            activity.sortType = 0;
            activity.digestOnly = true;
        }
        activity.refresh();
    }
}
