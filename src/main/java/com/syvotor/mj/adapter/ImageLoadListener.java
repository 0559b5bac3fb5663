/*
 * Switches a photo viewer page between its progress indicator and its photo as an image load
 * starts and ends. It uses the adapter's showView and goneView helpers on the two views of one
 * PhotoViewerViewHolder.
 */
package com.syvotor.mj.adapter;

import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.holder.PhotoViewerViewHolder;

/**
 * Toggles the photo and progress views while an image loads.
 */
 class ImageLoadListener extends AsyncImageView.SimpleListener {
     final PhotoViewerAdapter adapter;
     private final PhotoViewerViewHolder holder;

    ImageLoadListener(PhotoViewerAdapter adapter, PhotoViewerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFinished(String url, boolean succeed) {
        // When a load fails, neither view is changed, so the progress indicator set in onLoadStart
        // stays visible and the photo stays hidden.
        if (succeed) {
            adapter.showView(holder.getPhoto());
            adapter.goneView(holder.getProgress());
        }
        super.onFinished(url, succeed);
    }

    @Override
    public void onLoadStart(String url) {
        // The base class is notified first, and then the progress indicator replaces the photo
        // until onFinished reports success.
        super.onLoadStart(url);
        adapter.showView(holder.getProgress());
        adapter.goneView(holder.getPhoto());
    }
}
