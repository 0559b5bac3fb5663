/*
 * Exposes a channel row's icon and its title and content text through the inherited resolveView.
 * The icon id comes from channel_item, while the two texts use talent_circle_item ids. The row
 * layout must therefore contain both sets of ids.
 */
package com.syvotor.mj.holder.talent;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class ChannelItemHolder extends ViewHolder {

	private AsyncImageView channelIcon;

	private TextView circleTitle;
	private TextView circleContent;

	public ChannelItemHolder(View root) {
		super(root);
	}

	public AsyncImageView getChannelIcon() {
		return resolveView(channelIcon, R.id.channel_item_iv);
	}

	public TextView getCircleTitle() {
		return resolveView(circleTitle, R.id.talent_circle_item_tv_title);
	}

	public TextView getCircleContent() {
		return resolveView(circleContent, R.id.talent_circle_item_tv_content);
	}

}
