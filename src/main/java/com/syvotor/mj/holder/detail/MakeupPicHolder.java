/*
 * Holds the image and the total-count label of one makeup picture item, both obtained through the
 * base holder's resolveView with a makup_item_pic layout id.
 */
package com.syvotor.mj.holder.detail;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

/**
 * 化妆图片
 */
public class MakeupPicHolder extends ViewHolder {

    private AsyncImageView picImage;
    private TextView countText;

    public MakeupPicHolder(View root) {
        super(root);
    }

    public AsyncImageView getPicImage() {
        return resolveView(picImage, R.id.makup_item_pic_iv);
    }

    /**
     * 总共有的一共的有图片数量
     */
    public TextView getCountText() {
        return resolveView(countText, R.id.makup_item_pic_tv_count);
    }

}
