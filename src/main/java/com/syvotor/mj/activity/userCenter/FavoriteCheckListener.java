/*
 * Turns a tab check change in FavoriteActivity into a page switch: the left radio selects page 0
 * and any other id selects page 1.
 */
package com.syvotor.mj.activity.userCenter;

import android.widget.RadioGroup;

class FavoriteCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FavoriteActivity activity;

    FavoriteCheckListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Changes that arrive before the views are ready are ignored.
        if (activity.isViewsReady()) {
            if (checkedId == activity.leftRadio.getId()) {
                activity.setCurrentPageAnimated(0, false);
            } else {
                activity.setCurrentPageAnimated(1, false);
            }
        }
    }
}
