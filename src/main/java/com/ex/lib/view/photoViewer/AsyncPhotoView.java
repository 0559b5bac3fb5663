/*
 * Adds no behavior to AsyncImageView; its only constructor is the one that layout inflation calls
 * with attributes.
 */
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
}
