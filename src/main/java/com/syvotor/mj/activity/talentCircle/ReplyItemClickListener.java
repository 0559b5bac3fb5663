/*
 * Handles taps on reply rows of the topic detail list by taking the reply at that position and
 * sending request type 3 with its pid through the detail activity.
 */
package com.syvotor.mj.activity.talentCircle;

import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.b.post.PostDetail;

class ReplyItemClickListener implements BaseItemAdapter.OnItemClickListener {
    final TopicDetailActivity activity;

    ReplyItemClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        PostDetail item = activity.getItem2(position);
        activity.executeRequest(3, ApiRequests.getPost(item.getValue(PostDetail.PostField.pid)));
    }
}
