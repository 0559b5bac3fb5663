/*
 * Static shortcuts that resolve every lookup against AppEx.getAppContext() at call time, so they
 * depend on that context being available. getBitmap and decodeBitmap decode the whole image,
 * decodeBounds reads only its size, and the three id lookups are aliases of one another.
 */
package com.ex.lib.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ex.lib.AppEx;

/**
 * Resource lookups on the application context, for code that has no Context at hand.
 */
public class ResourceUtils {

    private static Context context() {
        return AppEx.getAppContext();
    }

    private static Resources resources() {
        return context().getResources();
    }

    public static int getColor(int colorRes) {
        return resources().getColor(colorRes);
    }

    /**
     * The colour resource as a state list, so a selector gives each state its own colour.
     */
    public static ColorStateList getTintedColor(int colorRes) {
        return resources().getColorStateList(colorRes);
    }

    public static String getString(int stringRes) {
        return resources().getString(stringRes);
    }

    /**
     * Gives the size in raw pixels as a float; for example, 1.5dp at density 2 gives 3.0.
     */
    public static float getDimension(int dimenRes) {
        return resources().getDimension(dimenRes);
    }

    /**
     * Like getDimension, but rounded to an int, and a non-zero size never rounds down to 0 pixels.
     */
    public static int getPixelSize(int dimenRes) {
        return resources().getDimensionPixelSize(dimenRes);
    }

    public static Bitmap getBitmap(int drawableRes) {
        return decodeBitmap(drawableRes);
    }

    /**
     * A full decode with default options, so the whole bitmap is held in memory.
     */
    public static Bitmap decodeBitmap(int drawableRes) {
        return BitmapFactory.decodeResource(resources(), drawableRes);
    }

    /**
     * Reads only the size of the image: the returned options have outWidth and outHeight set and
     * inJustDecodeBounds still true.
     */
    public static BitmapFactory.Options decodeBounds(int drawableRes) {
        return ResourceLoader.decodeResourceBounds(context(), drawableRes);
    }

    /**
     * The id of the resource with this name and type in the app's package, or 0 if there is none.
     */
    public static int getIdentifier(String name, String type) {
        return resources().getIdentifier(name, type, context().getPackageName());
    }

    /**
     * Same lookup as getIdentifier, as is getResId below.
     */
    public static int getResourceId(String name, String type) {
        return getIdentifier(name, type);
    }

    public static int getResId(String name, String type) {
        return getIdentifier(name, type);
    }
}
