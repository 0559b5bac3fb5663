/*
 * Exposes one user-center entry row as an icon ImageView plus title, content and count text views.
 * Each is resolved by an id from the user_center_item layout through the inherited resolveView on
 * the row root.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class UserCenterHolder extends ViewHolder {

	private ImageView iconImage;
	private TextView titleText;
	private TextView contentText;
	private TextView countText;

	public UserCenterHolder(View root) {
		super(root);
	}

	public TextView getTitleText() {
		return resolveView(titleText, R.id.user_center_item_tv_title);
	}

	public TextView getContentText() {
		return resolveView(contentText, R.id.user_center_item_tv_content);
	}

	public TextView getCountText() {
		return resolveView(countText, R.id.user_center_item_tv_count);
	}

	/**
	 * This is a plain ImageView, not an AsyncImageView, so the icon is set directly by the binding
	 * code.
	 */
	public ImageView getIconImage() {
		return resolveView(iconImage, R.id.user_center_item_iv);
	}
}
