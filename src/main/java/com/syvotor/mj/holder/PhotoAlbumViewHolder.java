/*
 * Holds an album row's cover image, name and count views. Each getter passes its field and its
 * photo_album_item id to resolveView and casts the result to AsyncImageView or TextView, so the
 * views under those ids must be of those types.
 */
package com.syvotor.mj.holder;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class PhotoAlbumViewHolder extends ViewHolder {

    private AsyncImageView iconIv;
    private TextView  nameTv;
    private TextView  countTv;

    public PhotoAlbumViewHolder(View root) {
        super(root);
    }


    public TextView getName(){
        return (TextView) resolveView(nameTv,R.id.photo_album_item_tv_name);
    }

    public TextView getCount(){
        return (TextView) resolveView(countTv,R.id.photo_album_item_tv_count);
    }

    public AsyncImageView getIcon(){
        return (AsyncImageView) resolveView(iconIv,R.id.photo_album_item_iv);
    }

}
