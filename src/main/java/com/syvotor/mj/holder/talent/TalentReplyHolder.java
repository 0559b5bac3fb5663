/*
 * Exposes a reply's container view and its EmotionTextView, both resolved by talent_reply_detail
 * ids through the inherited resolveView.
 */
package com.syvotor.mj.holder.talent;

import android.view.View;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.emotion.lib.EmotionTextView;

/** 公共版块帖子回复Holder */
public class TalentReplyHolder extends ViewHolder {

	/**
	 * The enclosing layout of the reply, separate from the text, so the whole block can be shown
	 * or hidden.
	 */
	private View replyLayout;
	private EmotionTextView replyText;

	public TalentReplyHolder(View root) {
		super(root);
	}

	public EmotionTextView getReplyText() {
		return resolveView(replyText, R.id.talent_reply_detail_tv);
	}

	public View getReplyLayout() {
		return resolveView(replyLayout, R.id.talent_reply_detail_layout);
	}

}
