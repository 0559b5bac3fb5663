/*
 * Holds one photo-select cell's image, which getIcon resolves from the photo_select_item_iv id
 * through resolveView and casts to AsyncImageView.
 */
package com.syvotor.mj.holder;

import android.view.View;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class PhotoSelectViewHolder extends ViewHolder {

    private AsyncImageView iconIv;

    public PhotoSelectViewHolder(View root) {
        super(root);
    }

    public AsyncImageView getIcon(){
        return (AsyncImageView) resolveView(iconIv,R.id.photo_select_item_iv);
    }
}
