/*
 * Holds a banner row's image; getBanner passes the bannerIv field and the banner_item_iv id to
 * resolveView and casts the result to AsyncImageView.
 */
package com.syvotor.mj.holder;

import android.view.View;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

public class BannerViewHolder extends ViewHolder{

    private AsyncImageView bannerIv;
    
    public BannerViewHolder(View view) {
        super(view);
    }
    
    public AsyncImageView getBanner() {
        return (AsyncImageView) resolveView(bannerIv, R.id.banner_item_iv);
    }

}
