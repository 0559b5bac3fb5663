/*
 * Shows a thread's replies as rows of emotion-capable text, with the last row styled differently.
 * Each row is built with a TalentReplyHolder and filled in bindItem. That method picks between a
 * bottom and a middle background.
 */
package com.syvotor.mj.a.topic;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.talent.TalentReplyHolder;
import com.syvotor.mj.b.post.ReplyText;

public class ReplyAdapter extends BaseListAdapter<ReplyText> {

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		TalentReplyHolder holder = (TalentReplyHolder) view.getTag();
		holder.getReplyText().setEmotionText(getItem(position).getText());
		// Only the row equal to getLastPosition gets the bottom background; every other row is
		// reset to the middle one, so reused views never keep the wrong shape.
		if (position == getLastPosition()) {
			holder.getReplyLayout().setBackgroundResource(R.drawable.talent_reply_bg_down);
		} else {
			holder.getReplyLayout().setBackgroundResource(R.drawable.talent_reply_bg_mid);
		}
		
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.talent_reply_detail_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new TalentReplyHolder(itemView);
	}

}
