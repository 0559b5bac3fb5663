/*
 * Friend reward record keyed by friend_account, friend_award_num, my_award_num and status.
 */
package com.syvotor.mj.b.reward;

import com.ex.lib.bean.EnumBindable;

/**
 * 好友奖励
 */
public class FriendAward extends EnumBindable<FriendAward.FriendAwardField> {
	
	private static final long serialVersionUID = 1L;

	public static enum FriendAwardField {
		friend_account, friend_award_num, my_award_num, status;
	}
}
