/*
 * Exposes the views of one notice row and pairs them with a nested UserAgeHolder. Plain getters
 * resolve the user picture, name, title, content and dateline by id through the inherited
 * resolveView. The age holder is built separately, only when first asked for, over the same root.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.module.UserAgeHolder;

public class MyNoticeHolder extends ViewHolder {

	private AsyncImageView userImage;
	private TextView userNameText;
	private TextView titleText;
	private TextView contentText;
	private TextView datelineText;
	private UserAgeHolder userNoticeHolder;

	public MyNoticeHolder(View root) {
		super(root);
	}

	public TextView getUserNameText() {
		return resolveView(userNameText, R.id.my_notice_item_tv_user_name);
	}

	public TextView getTitleText() {
		return resolveView(titleText, R.id.my_notice_item_tv_title);
	}

	public TextView getContentText() {
		return resolveView(contentText, R.id.my_notice_item_tv_content);
	}

	public TextView getDatelineText() {
		return resolveView(datelineText, R.id.my_notice_item_tv_dateline);
	}

	public AsyncImageView getUserImage() {
		return resolveView(userImage, R.id.my_notice_item_iv_user);
	}

	/**
	 * Creates the UserAgeHolder on the first call, wrapping this row's root so it searches the
	 * same view tree. Later calls return that same instance for as long as this holder lives.
	 */
	public UserAgeHolder getUserNoticeHolder() {
		if (this.userNoticeHolder == null) {
			this.userNoticeHolder = new UserAgeHolder(getRoot());
		}
		return this.userNoticeHolder;
	}

}
