/*
 * Holds the image, title and title-type label of one guess-you-like item on the home screen. Each
 * is fetched by passing its field and a home_guess_fav_item id to the base holder's resolveView;
 * the holder sets no content itself.
 */
package com.syvotor.mj.holder.item;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class GuessFavItemHolder extends ViewHolder {

    private AsyncImageView image;       //image
    private TextView title;             //标题
    private TextView titleType;         //类型

    public GuessFavItemHolder(View root) {
        super(root);
    }

    public AsyncImageView getImage() {
        return resolveView(image, R.id.home_guess_fav_item_iv);
    }

    public TextView getTitle() {
        return resolveView(title, R.id.home_guess_fav_item_tv_title);
    }

    public TextView getTitleType() {
        return resolveView(titleType, R.id.home_guess_fav_item_tv_title_type);
    }
}
