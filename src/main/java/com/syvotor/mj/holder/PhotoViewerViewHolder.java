/*
 * Holds a photo-viewer page's AsyncPhotoView and ProgressView. Each one is resolved by passing its
 * field and its layout id to resolveView, and the result is cast to that view type.
 */
package com.syvotor.mj.holder;

import android.view.View;

import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.view.photoViewer.AsyncPhotoView;
import com.ex.lib.views.ProgressView;
import com.syvotor.mj.R;

public class PhotoViewerViewHolder extends ViewHolder {

    private AsyncPhotoView photoIv;
    private ProgressView progressView;

    public PhotoViewerViewHolder(View root) {
        super(root);
    }

    public AsyncPhotoView  getPhoto(){
       return (AsyncPhotoView) resolveView(photoIv,R.id.photo_viewer_iv);
    }

    public ProgressView getProgress(){
        return (ProgressView) resolveView(progressView,R.id.photo_viewer_progress_view);
    }

}
