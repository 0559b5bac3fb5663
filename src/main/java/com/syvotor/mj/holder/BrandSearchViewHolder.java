/*
 * Gives access to a brand-search row's title TextView, found through resolveView with the titleTv
 * field and the makup_brand_search_tv_title id.
 */
package com.syvotor.mj.holder;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class BrandSearchViewHolder extends ViewHolder {

    private TextView titleTv;

    public BrandSearchViewHolder(View view){
        super(view);
    }

    public TextView getTitle(){
        return (TextView) resolveView(titleTv,R.id.makup_brand_search_tv_title) ;
    }

}
