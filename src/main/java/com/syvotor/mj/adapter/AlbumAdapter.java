/*
 * Shows category groups as album rows, each with the group's name, its id in the count field, and
 * a cached image of the group's first item. A row view is set up once in onItemViewCreated, which
 * turns off icon animation, and is then filled again by bindItem each time it is reused. Both
 * methods read the PhotoAlbumViewHolder kept in the view's tag.
 */
package com.syvotor.mj.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.PhotoAlbumViewHolder;
import com.syvotor.mj.data.model.CategoryGroup;

/**
 * The type  Album adapter.
 */
public class AlbumAdapter extends BaseListAdapter<CategoryGroup> {

    /**
     * Multiplies the two side lengths, so this is an area in pixels rather than a width. For
     * example, if dpToPixel(77.0F) returned 154, imageSize would be 154 * 154 = 23716.
     */
    private int imageSize = dpToPixel(77.0F) * dpToPixel(77.0F);

    @Override
    protected void onItemViewCreated(final int position, final View view, final ViewGroup parent) {
        super.onItemViewCreated(position, view, parent);
        // The tag must already hold a PhotoAlbumViewHolder when this runs, or the cast throws
        // ClassCastException.
        PhotoAlbumViewHolder holder = (PhotoAlbumViewHolder) view.getTag();
        // Set only once, when the view is created, so rebinding a reused row never turns the
        // animation back on.
        holder.getIcon().setAnimate(false);
    }

    @Override
    protected void bindItem(final int position, final View view, final ViewGroup parent) {
        PhotoAlbumViewHolder holder = (PhotoAlbumViewHolder) view.getTag();
        CategoryGroup item = getItem(position);
        holder.getName().setText(item.getName());
        // The count field is filled from the group's id.
        holder.getCount().setText(String.valueOf(item.getId()));
        // Uses the group's first item as the cover, so a group with an empty item list fails here.
        holder.getIcon().loadCachedVariant(item.getItems().get(0).getImageUrl(),
                imageSize, R.drawable.product_default);
    }

    @Override
    public int getGroupLayoutId() {
        return R.layout.photo_album_item;
    }

    @Override
    protected ViewHolder newGroupViewHolder(final View view) {
        return new PhotoAlbumViewHolder(view);
    }
}
