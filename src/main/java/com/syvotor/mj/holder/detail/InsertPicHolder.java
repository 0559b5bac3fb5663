/*
 * Holds the picture and delete icon of one item in a picture-insertion list, each getter handing
 * its field and an insert_pics_item id to resolveView.
 */
package com.syvotor.mj.holder.detail;

import android.view.View;
import android.widget.ImageView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class InsertPicHolder extends ViewHolder {

    private AsyncImageView picImage;
    private ImageView deleteIcon;

    public InsertPicHolder(View root) {
        super(root);
    }

    public AsyncImageView getPicImage() {
        return resolveView(picImage, R.id.insert_pics_item_iv);
    }

    public ImageView getDeleteIcon() {
        return resolveView(deleteIcon, R.id.insert_pics_item_iv_del);
    }

}
