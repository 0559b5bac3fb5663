/*
 * Exposes the text views of a compact topic row: title, author name, author level, view count and
 * dateline. Each getter resolves its widget by an id from the topic_simple_item layout through the
 * inherited resolveView on the row root.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class TopicSimpleHolder extends ViewHolder {

	private TextView titleText;
	private TextView userNameText;
	private TextView viewsNumberText;
	private TextView datelineText;
	private TextView userLevelText;

	public TopicSimpleHolder(View root) {
		super(root);
	}

	public TextView getTitleText() {
		return resolveView(titleText, R.id.topic_simple_item_tv_title);
	}

	public TextView getUserNameText() {
		return resolveView(userNameText, R.id.topic_simple_item_tv_user_name);
	}

	/**
	 * The user level text is resolved on its own, so binding code can hide or fill it apart from
	 * the name.
	 */
	public TextView getUserLevelText() {
		return resolveView(userLevelText, R.id.topic_simple_item_tv_user_level);
	}

	public TextView getViewsNumberText() {
		return resolveView(viewsNumberText,
				R.id.topic_simple_item_tv_views_number);
	}

	public TextView getDatelineText() {
		return resolveView(datelineText, R.id.topic_simple_item_tv_dateline);
	}

}
