/*
 * Holds a user's name and avatar, and wraps the age and skin details in a UserAgeHolder built over
 * the same root on first request. The avatar is looked up by the same portrait id that
 * CommentAllHolder uses.
 */
package com.syvotor.mj.holder.module;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

/**
 * 用户信息
 */
public class UserInfoHolder extends ViewHolder {

    private TextView userNameText;                //用户昵称
    private AsyncImageView avatar;                //头像
    private UserAgeHolder userAgeHolder;

    public UserInfoHolder(View root) {
        super(root);
    }

    public TextView getUserNameText() {
        return resolveView(userNameText, R.id.moduel_user_info_tv_user_name);
    }

    public AsyncImageView getAvatar() {
        return resolveView(avatar, R.id.corner_user_portrait_iv);
    }

    /**
     * Created once and then returned on every call; because it shares getRoot(), its moduel_user
     * lookups search this user-info view.
     */
    public UserAgeHolder getUserAgeHolder() {
        if (userAgeHolder == null) {
            userAgeHolder = new UserAgeHolder(getRoot());
        }
        return userAgeHolder;
    }
}
