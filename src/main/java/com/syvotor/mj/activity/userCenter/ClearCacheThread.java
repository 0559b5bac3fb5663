/*
 * Background thread that empties the bitmap cache directory and then posts an empty message to the
 * activity's handler so the UI update runs through ClearCacheHandler.
 */
package com.syvotor.mj.activity.userCenter;

import com.ex.lib.util.FileUtils;
import com.syvotor.mj.binding.MediaStorage;

class ClearCacheThread extends Thread {
    final SetupActivity activity;

    ClearCacheThread(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        FileUtils.clearDir(MediaStorage.getBmpCachePath());
        // The handler has to be assigned in SetupActivity.startLoad before this thread runs.
        activity.handler.sendEmptyMessage(0);
    }
}
