/*
 * Holds one image item of a new-topic list, exposing its ImageView resolved by id through the
 * inherited resolveView.
 */
package com.syvotor.mj.holder.talent;

import android.view.View;
import android.widget.ImageView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class TalentNewTopicHolder extends ViewHolder {

	private ImageView topicImage;

	public TalentNewTopicHolder(View root) {
		super(root);
	}

	public ImageView getTopicImage() {
		return resolveView(topicImage, R.id.talent_new_topic_image_item_iv);
	}

}
