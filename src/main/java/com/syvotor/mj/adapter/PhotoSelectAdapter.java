/*
 * Shows category items as square thumbnails in a grid with four columns. bindItem loads each
 * item's image at imageSize, and getImageSize gives other code the same value.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.MultiColumnAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.PhotoSelectViewHolder;
import com.syvotor.mj.data.model.CategoryItem;

/**
 * The type Photo select adapter.
 */
public class PhotoSelectAdapter extends MultiColumnAdapter<CategoryItem> {

    /**
     * This is an area in pixels. For example, if dpToPixel(88.0F) returned 176, imageSize would be
     * 176 * 176 = 30976.
     */
    private int imageSize = dpToPixel(88.0F) * dpToPixel(88.0F);

    @Override
    protected void bindItem(int position, View convertView, ViewGroup parent) {
        PhotoSelectViewHolder holder = (PhotoSelectViewHolder) convertView.getTag();
        // Shows the gray drawable while the image loads or when no cached image is available.
        holder.getIcon().loadCachedVariant(getItem(position).getImageUrl(), imageSize, R.drawable.gray);
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.photo_select_item;
    }

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new PhotoSelectViewHolder(view);
    }

    @Override
    protected int getColumnCount() {
        // Each grid row holds four items, so 10 items fill three rows and the last row has two.
        return 4;
    }


    /**
     * Get image size
     * @return the image size
     */
    public int getImageSize() {
        // Returns the same value that bindItem passes to loadCachedVariant.
        return imageSize;
    }
}
