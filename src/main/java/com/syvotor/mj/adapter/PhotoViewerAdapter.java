/*
 * Pages through comment pictures, with one photo per page loaded from the picture's url field.
 * fitView attaches an ImageLoadListener to each page's photo, so the page shows its progress
 * indicator while loading and the photo after a successful load.
 */
package com.syvotor.mj.adapter;

import android.view.View;

import com.ex.lib.adapter.BasePagerAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.holder.PhotoViewerViewHolder;
import com.syvotor.mj.b.post.CommentPicture;

/**
 * The type Photo viewer adapter.
 */
public class PhotoViewerAdapter extends BasePagerAdapter<CommentPicture> {

    @Override
    public int getLayoutId() {
        return R.layout.photo_viewer_item;
    }

    @Override
    protected void fitView(int position, View view) {
        super.fitView(position, view);
        PhotoViewerViewHolder holder = (PhotoViewerViewHolder) view.getTag();
        // Each new listener holds this adapter and the page's own holder, so the progress and
        // photo views it switches belong to that page.
        holder.getPhoto().setListener(new ImageLoadListener(this, holder));
    }

    @Override
    protected void bindView(int position, View view) {
        PhotoViewerViewHolder holder = (PhotoViewerViewHolder) view.getTag();
        // The picture is read through its url field key.
        holder.getPhoto().loadCached(getItem(position).getString(CommentPicture.CommentPictureField.url));
    }

    @Override
    protected ViewHolder createHolder(View view) {
        return new PhotoViewerViewHolder(view);
    }
}
