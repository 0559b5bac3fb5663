/*
 * Holds a user's age, skin type and skin level texts plus a skin-level layout, all fetched through
 * resolveView with moduel_user ids. CommentAllHolder and UserInfoHolder each create one of these
 * on first request over their own root and reuse it afterwards.
 */
package com.syvotor.mj.holder.module;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

/**
 * 用户年龄肤质
 */
public class UserAgeHolder extends ViewHolder {

    private View skinLevelLayout;
    private TextView ageText;                     //年龄
    private TextView skinTypeText;                //肤质
    private TextView levelText;                   //肤质等级

    public UserAgeHolder(View root) {
        super(root);
    }

    public View getSkinLevelLayout() {
        return resolveView(skinLevelLayout, R.id.moduel_user_skin_level_layout);
    }

    public TextView getAgeText() {
        return resolveView(ageText, R.id.moduel_user_age_tv_age);
    }

    public TextView getSkinTypeText() {
        return resolveView(skinTypeText, R.id.moduel_user_age_tv_skin_type);
    }

    public TextView getLevelText() {
        return resolveView(levelText, R.id.moduel_user_age_tv_level);
    }
}
