/*
 * Thin static wrappers over BitmapFactory. The plain decodes pass the caller's options through,
 * the bounds variants share boundsOptions() so that only the image size is read, and loadBitmap
 * opens and closes an asset stream from the application context.
 */
package com.ex.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding from files, resources and assets.
 */
public class ResourceLoader {

    private static final String TAG = ResourceLoader.class.getSimpleName();

    public static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Options with inJustDecodeBounds set, after a bounds-only pass over the file.
     */
    public static BitmapFactory.Options decodeFileBounds(String path) {
        BitmapFactory.Options options = boundsOptions();
        // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth,
        // outHeight and outMimeType. Clear the flag before reusing these options for a real
        // decode.
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    public static Bitmap decodeResource(Context context, int resId, BitmapFactory.Options options) {
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }

    /**
     * Options with inJustDecodeBounds set, after a bounds-only pass over the resource.
     */
    public static BitmapFactory.Options decodeResourceBounds(Context context, int resId) {
        BitmapFactory.Options options = boundsOptions();
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return options;
    }

    /**
     * Decodes an image from the app's assets; null if it cannot be read.
     */
    public static Bitmap loadBitmap(String assetName) {
        InputStream in = null;
        try {
            in = AppEx.getAppContext().getAssets().open(assetName);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
            return null;
        } finally {
            // This runs on success and on failure alike, so the stream is closed after the decode.
            FileUtils.closeInput(in);
        }
    }

    private static BitmapFactory.Options boundsOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }
}
