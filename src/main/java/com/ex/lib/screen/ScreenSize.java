/*
 * Copies width, height and density from DisplayMetrics into public fields. The values do not
 * follow later changes unless init(context) is called again to overwrite them.
 */
package com.ex.lib.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The display's size in pixels and its density, read from the context's resources.
 */
public class ScreenSize {
    public int width;
    public int height;
    public float density;

    public ScreenSize(Context context) {
        init(context);
    }

    public void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
        density = dm.density;
    }
}
