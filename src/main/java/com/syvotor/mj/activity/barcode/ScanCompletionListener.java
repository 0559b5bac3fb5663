/*
 * Rewinds the scan beep to the start when it finishes, so ScanActivity can start the same prepared
 * player for the next beep.
 */
package com.syvotor.mj.activity.barcode;

import android.media.MediaPlayer;

class ScanCompletionListener implements MediaPlayer.OnCompletionListener {

    final ScanActivity activity;

    ScanCompletionListener(ScanActivity paramActivity) {
        activity = paramActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
