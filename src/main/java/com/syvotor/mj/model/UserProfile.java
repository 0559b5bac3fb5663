/*
 * The logged-in user's profile fields: avatar, name, message and coin counts, age, sex and skin
 * type with their ids, level and invitation code.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

/**
 * 登陆用户的个人信息, 例如 用户名, 性别, 年龄, 肤质, 头像
 *
 */
public class UserProfile extends EnumBindable<UserProfile.UserProfileField> {

    public enum UserProfileField {
        avatar, user_name, pm_num, credit_tip_num, coin_number, credit, comment_number, thread_number,
        age, age_id, sex, sex_id, skin_type, skin_type_id, user_level, invitation_code
    }

}
