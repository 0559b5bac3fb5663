/*
 * Tells the kinds of image source apart by URL prefix, decodes files, assets and android.resource
 * URIs into bitmaps, and downloads network images to a file. Every decode reads the image twice.
 * The first pass reads bounds only, from which sampleSize picks a power-of-two reduction; the
 * second reads the pixels with that sample size. A stream-based source is therefore opened twice.
 */
package com.ex.lib.asyncImage;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;
import com.ex.lib.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Kinds of image URL, decoding and download. An int size passed to a decode method is the most
 * pixels the bitmap may have (0 or less means no limit); the image is sampled down by powers of
 * two to fit. Decoding gives null on failure.
 */
public class ImageUtils {

    public static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Prefix of an asset URL; what follows it is the name passed to AssetManager.open.
     */
    public static final String ASSET_PREFIX = "file:///android_asset/";

    /**
     * Marks the classes that load their images through these methods.
     */
    public interface DecodeSupport {
    }

    public interface DecodeProgressListener {
        void onProgress(int percent);
    }

    public static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * A network image is decoded from its file in the disk cache.
     */
    public static boolean isDiskUrl(String url) {
        return isNetworkUrl(url);
    }

    public static boolean isAssetUri(String url) {
        return url != null && url.startsWith(ASSET_PREFIX);
    }

    public static boolean isResourceUrl(String url) {
        return url != null && url.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + "://");
    }

    public static Bitmap decodeFile(File file) {
        return file == null ? null : decodePath(file.getAbsolutePath());
    }

    public static Bitmap decodeFile(File file, int maxPixels) {
        return file == null ? null : decodePath(file.getAbsolutePath(), maxPixels);
    }

    public static Bitmap decodeFile(String path, int maxPixels) {
        return decodePath(path, maxPixels);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodePath(path);
    }

    public static Bitmap decodeBitmap(String path, int maxPixels) {
        return decodePath(path, maxPixels);
    }

    public static Bitmap decodePath(String path) {
        return decodePath(path, 0);
    }

    public static Bitmap decodePath(String path, int maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and returns no bitmap, so no pixel
        // memory is spent before the sample size is known.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // With maxPixels 0 the loop never runs and the image is decoded at full size.
        options.inSampleSize = sampleSize(options, maxPixels);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeAsset(String url, int maxPixels) {
        String name = url.substring(ASSET_PREFIX.length());
        AssetManager assets = AppEx.getAppContext().getAssets();
        try {
            return decodeStreams(assets.open(name), assets.open(name), maxPixels);
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
            return null;
        }
    }

    /**
     * An android.resource:// URL, e.g. android.resource://com.syvotor.mj/2130837504.
     */
    public static Bitmap decodeResource(String url, int maxPixels) {
        ContentResolver resolver = AppEx.getAppContext().getContentResolver();
        try {
            // openInputStream is called twice because the bounds pass consumes its stream; a
            // failure of either call is logged and gives null.
            return decodeStreams(resolver.openInputStream(Uri.parse(url)), resolver.openInputStream(Uri.parse(url)),
                    maxPixels);
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
            return null;
        }
    }

    /**
     * A local image: an asset, a file:// URL or a plain path.
     */
    public static Bitmap decodeUrl(String url) {
        if (isAssetUri(url)) {
            return decodeAsset(url, 0);
        }
        return decodePath(url.startsWith("file://") ? url.substring("file://".length()) : url);
    }

    /**
     * Reads the first stream for the size only and decodes the second; both are closed.
     */
    private static Bitmap decodeStreams(InputStream bounds, InputStream pixels, int maxPixels) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bounds, null, options);
        FileUtils.closeInput(bounds);
        options.inSampleSize = sampleSize(options, maxPixels);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(pixels, null, options);
        FileUtils.closeInput(pixels);
        return bitmap;
    }

    /**
     * For example 4000x3000 with at most 1,024,000 pixels gives 4 (1000x750).
     */
    private static int sampleSize(BitmapFactory.Options options, int maxPixels) {
        int sample = 1;
        // Each doubling halves both sides, so the pixel count falls by four per step. The product
        // is computed as a long so large sizes cannot overflow int, and the sides are
        // integer-divided, e.g. 1001/2 is 500.
        while (maxPixels > 0 && (long) (options.outWidth / sample) * (options.outHeight / sample) > maxPixels) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Saves the body of a GET for url into file, reporting percents when the length is known.
     * False for any status but 200 and on any I/O failure.
     */
    public static boolean download(String url, File file, DecodeProgressListener listener) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any other status returns false before the target file is opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length, and progress is then never reported.
            int length = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                if (listener != null && length > 0) {
                    // done is a long so done * 100 cannot overflow; e.g. 8,192 of 200,000 bytes
                    // reports 4.
                    listener.onProgress((int) (done * 100 / length));
                }
            }
            return true;
        } catch (IOException e) {
            LogUtil.logThrowable(TAG, e);
            return false;
        } finally {
            // The streams and the connection are closed on every path, including the early return.
            FileUtils.closeInput(in);
            FileUtils.closeOutput(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
