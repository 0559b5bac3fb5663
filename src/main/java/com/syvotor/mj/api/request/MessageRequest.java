/*
 * EnumBindable over the keys uid, id and message.
 */
package com.syvotor.mj.api.request;

import com.ex.lib.bean.EnumBindable;

public class MessageRequest extends EnumBindable<MessageRequest.MessageKey>{

	public enum MessageKey{
		uid,
		id, 
		message;//留言
		
	}

}
