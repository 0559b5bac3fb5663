/*
 * Crops the square marked by cutView out of a snapshot of the content layout and saves it as the
 * portrait JPEG. The result is RESULT_OK only when the save succeeds, and the screen closes either
 * way.
 */
package com.syvotor.mj.activity.user;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.ex.lib.bitmap.BitmapUtils;
import com.ex.lib.util.CanvasCompat;
import com.syvotor.mj.binding.MediaStorage;

import java.io.File;

class PortraitCaptureClickListener implements View.OnClickListener {
    final SetPortraitActivity activity;

    PortraitCaptureClickListener(SetPortraitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The drawing cache must be enabled and built before getDrawingCache returns the snapshot
        // that is cropped below.
        activity.getContentLayout().setDrawingCacheEnabled(true);
        activity.getContentLayout().buildDrawingCache();
        Bitmap originalPic = activity.getContentLayout().getDrawingCache();

        int[] follow = new int[2];
        activity.cutView.getLocationOnScreen(follow);
        // The screen y is shifted up by the status-bar height before it is used as a position in
        // the layout snapshot.
        follow[1] -= CanvasCompat.getStatusBarHeight(activity);

        // The crop is inset by one pixel on each side. Example: a 302x302 cutView at screen (10,
        // 200) with a 50 px status bar crops 300x300 starting at (11, 151).
        int length = activity.cutView.getWidth() - 2;
        int width = activity.cutView.getHeight() - 2;
        Bitmap bitmap = Bitmap.createBitmap(originalPic, follow[0] + 1, follow[1] + 1, length, width);


        File file = new File(MediaStorage.getPortraitPath());
        // The JPEG is written at quality 100 to the fixed portrait path. If the write fails, no
        // result is set.
        if (BitmapUtils.saveBitmap(bitmap, file, 100, Bitmap.CompressFormat.JPEG)) {
            activity.setResult(Activity.RESULT_OK);
        }

        // The cropped bitmap is recycled and the cache destroyed before finishing, whatever the
        // save result.
        bitmap.recycle();
        activity.getContentLayout().destroyDrawingCache();
        activity.finish();
    }
}
