/*
 * Shares the detail activity's topic through Navigator.shareWithSubtitle on each click, passing
 * the topic id and a null third argument.
 */
package com.syvotor.mj.activity.talentCircle;

import android.view.View;

import com.syvotor.mj.binding.Navigator;

class ShareClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    ShareClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.shareWithSubtitle(activity, activity.topicId, null);
    }
}
