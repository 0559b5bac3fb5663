/*
 * Lists notices, each with an avatar, title, content and dateline. A block of author details is
 * shown or hidden depending on the message type. The details sit in a nested UserAgeHolder reached
 * through MyNoticeHolder.
 */
package com.syvotor.mj.a.usercenter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.mine.MyNoticeHolder;
import com.syvotor.mj.holder.module.UserAgeHolder;
import com.syvotor.mj.b.reward.MessageItem;

public class NoticeAdapter extends BaseListAdapter<MessageItem>{

	@Override
	protected void bindItem(int position, View view, ViewGroup parent) {
		MyNoticeHolder holder = (MyNoticeHolder) view.getTag();
		MessageItem messageItem = getItem(position);
		// icon_user_default is the fallback when the avatar cannot be loaded.
		holder.getUserImage().loadImage(messageItem.getString(MessageItem.MessageItemField.avatar), R.drawable.icon_user_default);
		holder.getTitleText().setText(messageItem.getString(MessageItem.MessageItemField.title));
		holder.getContentText().setText(messageItem.getString(MessageItem.MessageItemField.content));
		holder.getDatelineText().setText(messageItem.getString(MessageItem.MessageItemField.dateline));
		UserAgeHolder userAgeHolder = holder.getUserNoticeHolder();
		// type 1 hides the user info block
		if(messageItem.getInt(MessageItem.MessageItemField.type) == 1){
			goneView(userAgeHolder.getSkinLevelLayout());
		}else{
			// showView is needed because a reused row may have been hidden while bound to a type 1
			// notice. The name, age, skin type and level are filled only on this branch.
			showView(userAgeHolder.getSkinLevelLayout());
			holder.getUserNameText().setText(messageItem.getString(MessageItem.MessageItemField.user_name));
			userAgeHolder.getAgeText().setText(messageItem.getString(MessageItem.MessageItemField.user_age));
			userAgeHolder.getSkinTypeText().setText(messageItem.getString(MessageItem.MessageItemField.skin_type));
			userAgeHolder.getLevelText().setText(messageItem.getString(MessageItem.MessageItemField.user_level));
		}
		
	}

	@Override
	public int getGroupLayoutId() {
		return R.layout.user_center_my_notice_item;
	}

	@Override
	protected ViewHolder newGroupViewHolder(View itemView) {
		return new MyNoticeHolder(itemView);
	}

}
