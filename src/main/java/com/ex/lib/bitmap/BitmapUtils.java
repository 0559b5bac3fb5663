/*
 * Static helpers that create, transform, save and size Android bitmaps. Scaling, rotating,
 * circle-cropping, masking and blurring put the result in a bitmap built by the call. Methods that
 * draw onto a bitmap they create go through createCanvas, so CanvasCompat setup applies. The save
 * methods write through a FileOutputStream with Bitmap.compress and report success as a boolean,
 * logging errors instead of throwing. calculateInSampleSize turns the outWidth and outHeight of a
 * bounds-only decode, plus a requested size, into a BitmapFactory inSampleSize through
 * calculateSampleCount and roundSampleSize.
 */
package com.ex.lib.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.app.http.FileCache;
import com.ex.lib.LogUtil;
import com.ex.lib.util.CanvasCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * </p>
 * Bitmap utils
 * <p>
 */
public class BitmapUtils {
    private static final String TAG = BitmapUtils.class.getSimpleName();
    /**
     * Floor for the output dimensions in scale, so createBitmap never gets a zero width or height;
     * for example 3 px times 0.2 is 0.6, which becomes 1.
     */
    private static final float MIN_SIZE = 1.0F;

    private static final int UNSET = -1;

    // always ARGB_8888, whatever the source config is
    public static Bitmap.Config getConfig(Bitmap bitmap) {
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Uses separate x and y factors, so the aspect ratio can change; 200x100 to 50x50 scales by
     * 0.25 and 0.5, and the target sizes are truncated by the int cast.
     */
    public static Bitmap scaleToSize(Bitmap source, float width, float height) {
        float sourceWidth = source.getWidth();
        float sourceHeight = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(width / sourceWidth, height / sourceHeight);
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height,
                BitmapUtils.getConfig(source));
        Canvas canvas = BitmapUtils.createCanvas(bitmap);
        canvas.drawBitmap(source, matrix, null);

        return bitmap;
    }

    public static Bitmap scale(Bitmap source, float size) {
        final Matrix matrix = new Matrix();
        matrix.setScale(size, size);
        float newWidth = source.getWidth() * size;
        float newHeight = source.getHeight() * size;
        // With a small factor one side can drop below one pixel, and createBitmap needs at least
        // one.
        if (newWidth < MIN_SIZE) {
            newWidth = MIN_SIZE;
        }
        if (newHeight < MIN_SIZE) {
            newHeight = MIN_SIZE;
        }
        final Bitmap scaledBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight,
                BitmapUtils.getConfig(source));
        final Canvas canvas = BitmapUtils.createCanvas(scaledBitmap);
        canvas.drawBitmap(source, matrix, null);

        return scaledBitmap;
    }

    /**
     * 缩放并旋转bitmap
     */
    public static Bitmap scaleRotate(Bitmap origin, float scale, int angle) {
        Matrix matrix = new Matrix();
        // preScale puts the scale before the rotation; createBitmap with filtering then sizes the
        // result to the transformed bounds.
        matrix.preScale(scale, scale);
        matrix.postRotate(angle);

        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * 仅旋转
     */
    public static Bitmap rotate(Bitmap origin, int angle) {
        // The whole source area is passed as the region; the result takes the rotated bounds, so
        // 100x50 turned 90 degrees gives 50x100.
        float keepWidth = origin.getWidth();
        float keepHeight = origin.getHeight();

        Matrix matrix = new Matrix();
        matrix.setRotate(angle);

        Bitmap bitmap = Bitmap.createBitmap(origin, 0, 0, (int) keepWidth,
                (int) keepHeight, matrix, true);

        return bitmap;
    }

    public static void recycle(Bitmap b) {
        // The null and isRecycled checks let this be called twice or on a missing bitmap without
        // error.
        if (b != null && !b.isRecycled()) {
            b.recycle();
        }
    }

    public static Canvas createCanvas(Bitmap bitmap) {
        final Canvas canvas = new Canvas(bitmap);
        CanvasCompat.setup(canvas);
        return canvas;
    }

    public static boolean saveAsPng(Bitmap bitmap, File destFile, int quality) {
        return saveBitmap(bitmap, destFile, quality, Bitmap.CompressFormat.PNG);
    }

    public static boolean saveAsJpeg(Bitmap bitmap, File destFile, int quality) {
        return saveBitmap(bitmap, destFile, quality, Bitmap.CompressFormat.JPEG);
    }

    public static boolean saveBitmap(Bitmap bitmap, File destFile, int quality, Bitmap.CompressFormat format) {
        boolean isSuccess = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(destFile);
            isSuccess = bitmap.compress(format, quality, fos);
        } catch (OutOfMemoryError e) {
            LogUtil.warn(TAG, "compress OutOfMemoryError destFile = " + destFile.toString());
            System.gc();
        } catch (Exception e) {
            LogUtil.warn(TAG, "compress ex = " + e.toString() + ", uri = " + destFile.getName());
        } finally {
            FileCache.closeQuietly(fos);
        }

        return isSuccess;
    }

    /**
     * Output alpha comes from the mask's red channel, and the image keeps its own RGB. The mask is
     * read with the image's width and height, so it must be at least that large or getPixels
     * throws.
     */
    public static Bitmap applyAlphaMask(Bitmap image, Bitmap mask) {
        int[] imagePixels = new int[image.getWidth() * image.getHeight()];
        int[] maskPixels = new int[image.getWidth() * image.getHeight()];

        image.getPixels(imagePixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        mask.getPixels(maskPixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());

        for (int h = 0; h < image.getWidth(); h++) {
            for (int v = 0; v < image.getHeight(); v++) {
                // Row-major index where v is the row and h the column; with width 10, h=3 and v=2
                // give 23.
                int index = (image.getWidth() * v) + h;
                int pixel = imagePixels[index];

                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);

                imagePixels[index] = Color.argb(Color.red(maskPixels[index]), r, g, b);

            }
        }

        return Bitmap.createBitmap(imagePixels, image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Crops a square whose side is the shorter dimension and clips it to a circle. A wide image is
     * centred horizontally, while a tall one keeps its top square; 300x200 reads columns 50 to 250
     * into a 200x200 output.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float radius;
        float left;
        float right;
        float top;
        float bottom;

        if (width <= height) {
            // Integer division before the float assignment, so an odd width of 101 gives radius
            // 50.
            radius = width / 2;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            height = width;
        } else {
            radius = height / 2;
            left = (width - height) / 2;
            top = 0;
            right = width - left;
            bottom = height;
            width = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        //画 圆角矩形
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xFF424242);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //画图形
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

    /**
     * 3x3 weighted blur whose output is RGB_565, so alpha is dropped. Results go back into the
     * same array, so each pixel reads neighbours above and to the left that are already blurred.
     */
    public static Bitmap blur(Bitmap source) {

        long startTime = System.currentTimeMillis();

        // Weights sum to 16, which is why each channel sum is divided by 16 to keep brightness.
        int[] gauss = new int[]{1, 2, 1, 2, 4, 2, 1, 2, 1};

        int width = source.getWidth();
        int height = source.getHeight();
        int pixColR;
        int pixColG;
        int pixColB;
        int newR = 0;
        int newG = 0;
        int newB = 0;
        int idx = 0;

        Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int[] pixels = new int[width * height];

        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Loops start at 1 and stop one short of each edge, so the 3x3 window stays inside the
        // array and the border pixels keep their original colour.
        for (int i = 1, length = height - 1; i < length; i++) {
            for (int k = 1, len = width - 1; k < len; k++) {
                idx = 0;
                for (int m = -1; m <= 1; m++) {
                    for (int n = -1; n <= 1; n++) {
                        pixColR = pixels[(i + m) * width + k + n];
                        pixColG = pixColR;
                        pixColB = pixColR;
                        pixColR = Color.red(pixColR);
                        pixColG = Color.green(pixColG);
                        pixColB = Color.blue(pixColB);
                        newR = newR + pixColR * gauss[idx];
                        newG = newG + pixColG * gauss[idx];
                        newB = newB + pixColB * gauss[idx];
                        idx++;
                    }
                }
                newR /= 16;
                newG /= 16;
                newB /= 16;

                newR = Math.min(255, Math.max(0, newR));
                newG = Math.min(255, Math.max(0, newG));
                newB = Math.min(255, Math.max(0, newB));
                pixels[i * width + k] = Color.argb(255, newR, newG, newB);
                // Accumulators are reset here because they are declared outside the loops and
                // shared by every pixel.
                newR = 0;
                newG = 0;
                newB = 0;
            }
        }

        bmpout.setPixels(pixels, 0, width, 0, 0, width, height);
        long endTime = System.currentTimeMillis();
        LogUtil.debug(TAG, "used time=" + (endTime - startTime));
        return bmpout;
    }

    /* 压缩尺度运算 */

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The smaller requested side limits the sample and the product caps the pixel count; a
        // request of 400x300 gives 300 and 120000.
        final int minSideLength = reqWidth > reqHeight ? reqHeight : reqWidth;
        final int maxNumOfPixels = reqWidth * reqHeight;
        int r = roundSampleSize(options, minSideLength, maxNumOfPixels);

        return r;
    }

    // rounds up to a power of two up to 8, above that to a multiple of 8
    private static int roundSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateSampleCount(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Values up to 8 round up to a power of two (3 becomes 4, 8 stays 8); above 8 they round
        // up to a multiple of 8 (9 becomes 16, 17 becomes 24).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * The parameter named maxSideLength is used as a pixel-count limit, and -1 for either argument
     * means no limit; the loader's count-based decode passes -1 for the side.
     */
    public static int calculateSampleCount(BitmapFactory.Options options, int minSideLength, int maxSideLength) {
        double w = options.outWidth;
        double h = options.outHeight;

        // The smallest sample that keeps w*h/sample² within the pixel limit; for 4000x3000 and
        // 120000, sqrt(100) gives 10.
        int lowerBound = (maxSideLength == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxSideLength));
        // The largest sample that keeps both sides at least minSideLength; 4000x3000 with 300
        // gives min(13, 10) = 10, so the result is 10 and rounding makes it 16.
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the side floor allows less reduction than the pixel cap needs, the pixel cap wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxSideLength == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 保存bitmap至指定路径
     */
    public static boolean saveBitmapFile(Bitmap bitmap, File destFile, Bitmap.CompressFormat f, int quality) {
        // Reports true whenever no exception is thrown, whatever compress returns; the stream is
        // flushed and closed in finally.
        boolean isSuccess;
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(destFile);
            bitmap.compress(f, quality, os);
            isSuccess = true;
        } catch (Exception e) {
            LogUtil.logThrowable(TAG, e);
            isSuccess = false;
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    LogUtil.logThrowable(TAG, e);
                }
            }
        }
        return isSuccess;
    }

    /**
     * 复制后的bitmap一定可以改变
     */
    public static Bitmap copyBitmap(Bitmap source) {
        // A null source gives null back; otherwise the copy is ARGB_8888 and mutable.
        if (source == null) {
            return null;
        }
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
