/*
 * Praises the shown topic once. It sends request type 3 through the detail activity, then marks
 * the local topic praised and raises its goods count, so the header updates without waiting for
 * the server.
 */
package com.syvotor.mj.activity.talentCircle;

import android.view.View;

import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.holder.module.TimeModuleHolder;
import com.syvotor.mj.model.ProductComment.CommentField;

class PraiseClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    PraiseClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An already praised topic is left alone, so repeat taps neither resend the request nor
        // add to the count.
        if (activity.topic.isPraised()) {
            return;
        }
        String postId = activity.topic.getValue(CommentField.tid);
        activity.executeRequest(3, ApiRequests.getPost(postId));
        activity.topic.setValue(CommentField.is_praised, 1);
        activity.topic.setValue(CommentField.goods, activity.topic.getInt(CommentField.goods) + 1);
        TimeModuleHolder holder = activity.topicHeader.getProductInfo();
        holder.setGoodSelected(true);
        holder.getGoodNumberText().setText(activity.topic.getValue(CommentField.goods));
    }
}
