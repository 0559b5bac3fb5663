/*
 * Holds the one preview surface whose keep-screen-on flag is set while the camera is open. keep is
 * called from CameraManager.openDriver; any caller can clear the flag later, and clearing it also
 * drops the stored surface.
 */
package com.syvotor.mj.zxing.camera;

import android.view.SurfaceHolder;

/**
 * Keeps the screen on while the camera preview surface is shown.
 */
public final class ScreenKeeper {

    /**
     * Static, so only the most recent surface passed to keep is remembered.
     */
    private static SurfaceHolder holder;

    private ScreenKeeper() {
    }

    static void keep(SurfaceHolder surfaceHolder) {
        // Storing the surface before setting the flag is needed, because setKeepScreenOn does
        // nothing while holder is null.
        holder = surfaceHolder;
        setKeepScreenOn(true);
    }

    /**
     * Turning it off also lets go of the surface, so the finished screen is not held.
     */
    public static void setKeepScreenOn(boolean keepScreenOn) {
        // A call made before keep, or a second off call, does nothing.
        if (holder != null) {
            holder.setKeepScreenOn(keepScreenOn);
            if (!keepScreenOn) {
                holder = null;
            }
        }
    }
}
