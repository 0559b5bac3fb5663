/*
 * Sends request type 2 to the detail activity, built by ApiRequests.saveDoing for the kind
 * "thread" and the activity's topic id.
 */
package com.syvotor.mj.activity.talentCircle;

import android.view.View;

import com.syvotor.mj.api.ApiRequests;

class ReportThreadClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    ReportThreadClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.executeRequest(2, ApiRequests.saveDoing("thread", activity.topicId));
    }
}
