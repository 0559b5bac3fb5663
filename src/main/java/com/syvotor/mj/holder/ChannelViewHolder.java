/*
 * Holds a channel row's title text, icon image and popularity text. Each getter hands its field
 * and its layout id to resolveView and casts the result. The views under channel_tv_title,
 * channel_item_iv and channel_tv_popularity must be a TextView, an AsyncImageView and a TextView,
 * or the cast throws.
 */
package com.syvotor.mj.holder;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class ChannelViewHolder extends ViewHolder {

    private TextView titleTv;
    private AsyncImageView iconIv;
    private TextView popularityTv;

    public ChannelViewHolder(View root) {
        super(root);
    }

    public TextView getTitle() {
        return (TextView) resolveView(titleTv, R.id.channel_tv_title);
    }

    public AsyncImageView getIcon() {
        return (AsyncImageView) resolveView(iconIv, R.id.channel_item_iv);
    }

    public TextView getPopularity() {
        return (TextView) resolveView(popularityTv, R.id.channel_tv_popularity);
    }


}
