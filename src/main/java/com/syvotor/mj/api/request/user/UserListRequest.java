/*
 * Base request typed on UserProfile that adds no members.
 */
package com.syvotor.mj.api.request.user;

import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.model.UserProfile;

public class UserListRequest extends BaseRequest<UserProfile> {

}
