package com.ex.lib.view.photoViewer;

import android.content.Context;
import android.util.AttributeSet;

import com.ex.lib.asyncImage.AsyncImageView;

/**
 * AsyncImageView of the photo screens.
 */
public class AsyncPhotoView extends AsyncImageView {

    public AsyncPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads a picture file, sampled down to at most maxPixels pixels, past the memory cache, so a
     * file written again at the same path shows its new content.
     */
    public void loadImage(String path, int maxPixels, int placeholderResId) {
        loadNoCacheVariant(path, maxPixels, placeholderResId);
    }
}
