/*
 * Opens the new-topic screen for the current channel, passing the channel info and type list as
 * extras, but only for a logged-in user at level 3 or above.
 */
package com.syvotor.mj.activity.talentCircle;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.binding.Navigator;

class NewTopicClickListener implements View.OnClickListener {
    final TalentListActivity activity;

    NewTopicClickListener(TalentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.checkLogin()) {
            return;
        }
        int level = Navigator.getUserLevel();
        // Levels below 3 only get a toast and no screen opens.
        if (level < 3) {
            activity.showToast("很抱歉， 用户等级低于3级时不能发布新话题");
        } else {
            Intent intent = new Intent(activity, TalentNewTopicActivity.class);
            intent.putExtra("channel", activity.channelInfo);
            intent.putExtra("talent_type_list", activity.typeList);
            activity.startActivityForResult(intent, 0);
        }
    }
}
