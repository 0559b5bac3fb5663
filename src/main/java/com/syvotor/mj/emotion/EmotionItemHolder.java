/*
 * View holder for one emotion cell; getImageView resolves the emotion_item_iv image through the
 * base class resolveView.
 */
package com.syvotor.mj.emotion;

import android.view.View;
import android.widget.ImageView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class EmotionItemHolder extends ViewHolder {

	private ImageView imageView;

	public EmotionItemHolder(View view) {
		super(view);
	}

	public ImageView getImageView() {
		return (ImageView) resolveView(imageView, R.id.emotion_item_iv);
	}

}
