/*
 * Holds the icon, title text and moods text of a talent channel title block. Each is fetched by
 * handing its field and a talent_channel_title_moduel id to the base holder's resolveView, with no
 * content set here.
 */
package com.syvotor.mj.holder.module;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class TalentChannelTitleHolder extends ViewHolder {

    private AsyncImageView icon;
    private TextView titleText;
    private TextView moodsText;

    public TalentChannelTitleHolder(View root) {
        super(root);
    }

    public AsyncImageView getIcon() {
        return resolveView(icon, R.id.talent_channel_title_moduel_iv_icon);
    }

    public TextView getTitleText() {
        return resolveView(titleText, R.id.talent_channel_title_moduel_tv_title);
    }

    public TextView getMoodsText() {
        return resolveView(moodsText, R.id.talent_channel_title_moduel_tv_moods);
    }

}
