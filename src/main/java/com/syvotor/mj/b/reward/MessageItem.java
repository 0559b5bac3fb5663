/*
 * Message record whose values are keyed by type, avatar, title, content, dateline and the
 * user_name, user_age, skin_type and user_level fields.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 消息
 */
public class MessageItem extends EnumBindable<MessageItem.MessageItemField> {
	
	public final static int TYPE_FIRST = 1;
	public final static int TYPE_SECOND = 2;
	
	public static enum MessageItemField {
		type, avatar, title, content, dateline,
		user_name, user_age, skin_type, user_level;
	}
}
