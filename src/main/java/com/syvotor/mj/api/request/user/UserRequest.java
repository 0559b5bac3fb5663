/*
 * Base request typed on String that also holds a UserProfile through a plain getter and setter;
 * its field enum names only uid.
 */
package com.syvotor.mj.api.request.user;

import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.model.UserProfile;

/**
 * 用户信息请求
 */
public class UserRequest extends BaseRequest<String> {
    public enum UserRequestField {
        uid
    }

    public UserProfile getUser() {
        return user;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    private UserProfile user;
}
