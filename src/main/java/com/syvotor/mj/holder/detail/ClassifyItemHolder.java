/*
 * Holds the label text and icon image of one classification list item; each getter passes its
 * field and a layout id to the base holder's resolveView.
 */
package com.syvotor.mj.holder.detail;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;

/**
 * 分类item
 */
public class ClassifyItemHolder extends ViewHolder {

    private TextView labelText;
    private AsyncImageView iconImage;

    public ClassifyItemHolder(View root) {
        super(root);
    }

    public TextView getLabelText() {
        return resolveView(labelText, R.id.makup_product_classify_item_tv);
    }

    public AsyncImageView getIconImage() {
        return resolveView(iconImage, R.id.makup_product_classify_item_iv);
    }

}
