/*
 * Exposes the views of one row in the user's comment list, each resolved by id through the
 * inherited resolveView on the root given to the constructor. The comment body uses an
 * EmotionTextView rather than a plain TextView. The product picture uses an AsyncImageView. Title,
 * dateline and good-count fields are ordinary TextViews filled in by whatever adapter binds the
 * row.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;
import com.syvotor.mj.emotion.lib.EmotionTextView;

public class MyCommentHolder extends ViewHolder {

	private EmotionTextView contentText;
	private TextView titleText;
	private TextView datelineText;
	private TextView goodNumberText;
	private AsyncImageView productImage;

	public MyCommentHolder(View root) {
		super(root);
	}

	public EmotionTextView getContentText() {
		return resolveView(contentText, R.id.my_comment_item_tv_content);
	}

	public TextView getTitleText() {
		return resolveView(titleText, R.id.my_comment_item_tv_title);
	}

	public TextView getDatelineText() {
		return resolveView(datelineText, R.id.my_comment_item_tv_dateline);
	}

	public TextView getGoodNumberText() {
		return resolveView(goodNumberText, R.id.my_comment_item_tv_good_number);
	}

	public AsyncImageView getProductImage() {
		return resolveView(productImage, R.id.my_comment_item_iv_product);
	}

}
