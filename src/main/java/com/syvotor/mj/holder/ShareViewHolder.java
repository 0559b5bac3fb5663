/*
 * Holds a share option's title TextView and icon ImageView; each is fetched by passing its field
 * and its share_item id to resolveView and casting the result.
 */
package com.syvotor.mj.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class ShareViewHolder extends ViewHolder {

    private TextView titleTv;
    private ImageView iconIv;

    public ShareViewHolder(View root) {
        super(root);
    }

    public TextView getTitle(){
        return (TextView) resolveView(titleTv,R.id.share_item_tv);
    }

    public ImageView getIcon(){
        return (ImageView) resolveView(iconIv,R.id.share_item_iv);
    }
}
