/*
 * Renders the short reply preview nested inside each topic detail row. Rows look like those of
 * ReplyAdapter, but the bottom background also depends on selectedPosition. That value is compared
 * with TopicDetailAdapter.PREVIEW_LIMIT, which links this adapter to the limit its parent defines.
 */
package com.syvotor.mj.a.topic;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.talent.TalentReplyHolder;
import com.syvotor.mj.b.post.ReplyText;

public class ReplyPreviewAdapter extends BaseListAdapter<ReplyText> {

	/**
	 * Defaults to 0, which is within the limit, so the last row gets the bottom background until a
	 * larger value is set.
	 */
	private int selectedPosition;
	
	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		TalentReplyHolder holder = (TalentReplyHolder) view.getTag();
		holder.getReplyText().setEmotionText(getItem(position).getText());
		// With PREVIEW_LIMIT at 2, a selectedPosition of 2 styles the last row as the bottom,
		// while 3 leaves every row with the middle background.
		if (position == getLastPosition() && selectedPosition <= TopicDetailAdapter.PREVIEW_LIMIT) {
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
	
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}

}
