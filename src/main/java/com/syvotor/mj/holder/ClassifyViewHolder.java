/*
 * Holds the single content TextView of a classify row; getContent passes contentTv and
 * classify_item_tv_content to resolveView and casts the view it returns.
 */
package com.syvotor.mj.holder;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

/**
 * ClassName : ClassifyViewHolder <br/>
 * Function : 分类 条ItemViewHolder <br/>
 */
public class ClassifyViewHolder extends ViewHolder {

    private TextView contentTv;

    public ClassifyViewHolder(View root) {
        super(root);
    }

    public TextView getContent() {
        return (TextView) resolveView(contentTv, R.id.classify_item_tv_content);
    }
}
