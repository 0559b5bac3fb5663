/*
 * Opens the type filter screen for a tapped type label. The label's text is matched against the
 * list activity's type names, and the first match, or null if none matches, is sent along with the
 * channel id.
 */
package com.syvotor.mj.activity.talentCircle;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syvotor.mj.b.post.Category;

class TalentTypeClickListener implements View.OnClickListener {
    final TalentListActivity activity;

    TalentTypeClickListener(TalentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TalentFilterActivity.class);
        // The clicked view must be a TextView, or this cast throws.
        String name = ((TextView) v).getText().toString();
        Category type = null;
        for (int i = 0; i < activity.typeList.size(); i++) {
            if (name.equals(activity.typeList.get(i).getValue(Category.CategoryField.type_name))) {
                type = activity.typeList.get(i);
                break;
            }
        }
        intent.putExtra("talent_type", type);
        intent.putExtra("channel_id", activity.channelId);
        activity.startActivity(intent);
    }
}
