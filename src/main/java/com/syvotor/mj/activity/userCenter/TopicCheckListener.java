/*
 * Maps the topic header's radio checks to pager pages: the left tab selects page 0 and any other
 * id selects page 1, with no animation.
 */
package com.syvotor.mj.activity.userCenter;

import android.widget.RadioGroup;

class TopicCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TopicActivity activity;

    TopicCheckListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checks that arrive before the views are ready are dropped.
        if (activity.isViewsReady()) {
            if (checkedId == activity.leftTab.getId()) {
                activity.setCurrentPageAnimated(0, false);
            } else {
                activity.setCurrentPageAnimated(1, false);
            }
        }
    }
}
