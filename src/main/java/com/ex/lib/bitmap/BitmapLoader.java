package com.ex.lib.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ex.lib.AppEx;
import com.ex.lib.resource.ResourceLoader;
import com.ex.lib.resource.ResourceUtils;

/**
 * </p>
 * <p>
 * bitmap unit load class
 * <p>
 */
public class BitmapLoader {

    /**
     * decode drawable resource
     *
     * @param resName R.drawable.xxx -> xxx
     */
    public static Bitmap decodeDrawable(String resName) {
        int resId = getDrawableId(resName);
        return decodeDrawableId(resId);
    }

    /**
     * decode drawable[resId]
     */
    public static Bitmap decodeDrawableId(int resId) {
        return ResourceUtils.decodeBitmap(resId);
    }

    /**
     * get drawable id by name
     */
    public static int getDrawableId(String resName) {
        return ResourceUtils.getIdentifier(resName, "drawable");
    }

    /**
     * load jpg resource
     */
    public static Bitmap loadJpg(String resName) {
        // The extension is appended here, so resName must not already carry one.
        return ResourceLoader.loadBitmap(resName + ".jpg");
    }

    /**
     * load png resource
     */
    public static Bitmap loadPng(String resName) {
        return ResourceLoader.loadBitmap(resName + ".png");
    }

    /**
     * decode sampled bitmap of a drawable
     *
     * @param resName   resource name
     * @param reqWidth  required width
     * @param reqHeight required height
     */
    public static Bitmap decodeDrawableSampled(String resName, int reqWidth, int reqHeight) {
        int resId = getDrawableId(resName);
        // Bounds-only pass: it fills outWidth/outHeight so the sample size can be computed before
        // any pixels are allocated.
        BitmapFactory.Options options = ResourceUtils.decodeBounds(resId);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        // The options object comes from the bounds pass, so this flag must be cleared or the
        // second decode returns no bitmap.
        options.inJustDecodeBounds = false;
        return ResourceLoader.decodeResource(AppEx.getAppContext(), resId, options);
    }

    /**
     * decode sampled bitmap of a resource
     *
     * @param resId     resource id
     * @param reqWidth  required width
     * @param reqHeight required height
     */
    public static Bitmap decodeResourceSampled(int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = ResourceLoader.decodeResourceBounds(AppEx.getAppContext(), resId);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return ResourceLoader.decodeResource(AppEx.getAppContext(), resId, options);
    }

    /**
     * decode sampled bitmap from file
     *
     * @param ph        png, jpg, gif to decode
     * @param reqWidth  required width
     * @param reqHeight required height
     */
    public static Bitmap decodeFileSampled(String ph, int reqWidth, int reqHeight) {
        // Same two-pass decode as the resource variants: read the bounds, pick the sample size,
        // then decode the pixels.
        BitmapFactory.Options options = ResourceLoader.decodeFileBounds(ph);
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return ResourceLoader.decodeFile(ph, options);
    }

    /**
     * approximate decode bitmap resource
     *
     * @param sampleSize sample size
     */
    public static Bitmap decodeResourceScaled(int resId, int sampleSize) {
        BitmapFactory.Options options = ResourceLoader.decodeResourceBounds(AppEx.getAppContext(), resId);
        // The caller's sample size is used as given; the bounds pass only supplies the options
        // object, whose bounds flag is then cleared.
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return ResourceLoader.decodeResource(AppEx.getAppContext(), resId, options);
    }

    /**
     * approximate decode a drawable
     *
     * @param resName    resource name
     * @param sampleSize sample size
     */
    public static Bitmap decodeDrawableScaled(String resName, int sampleSize) {
        int resId = getDrawableId(resName);
        BitmapFactory.Options options = ResourceLoader.decodeResourceBounds(AppEx.getAppContext(), resId);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return ResourceLoader.decodeResource(AppEx.getAppContext(), resId, options);
    }

    /**
     * approximate decode a bitmap file
     *
     * @param sampleSize sample size
     */
    public static Bitmap decodeFileScaled(String ph, int sampleSize) {
        BitmapFactory.Options options = ResourceLoader.decodeFileBounds(ph);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return ResourceLoader.decodeFile(ph, options);
    }

    /**
     * decode a bitmap basing on target count limit
     *
     * @param sizeCount target count limit
     */
    public static Bitmap decodeFileByCount(String ph, int sizeCount) {
        BitmapFactory.Options options = ResourceLoader.decodeFileBounds(ph);
        // With minSideLength -1 this returns ceil(sqrt(w*h/sizeCount)), unrounded. Example:
        // 4000x3000 with sizeCount 1,000,000 gives ceil(sqrt(12)) = 4.
        int simpleSize = BitmapUtils.calculateSampleCount(options, -1, sizeCount);
        return decodeFileScaled(ph, simpleSize);
    }
}
