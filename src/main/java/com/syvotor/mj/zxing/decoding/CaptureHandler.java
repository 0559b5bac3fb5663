/*
 * Coordinates scanning between the main thread and a HandlerThread. Construction builds reader
 * hints, starts the thread, starts the camera preview and requests the first frame. CameraManager
 * posts each frame to DecodeHandler as DECODE. DecodeHandler answers with DECODE_SUCCEEDED or
 * DECODE_FAILED, and either reply leads here to the next frame request unless the activity accepts
 * the result. quit tears this down in reverse.
 */
package com.syvotor.mj.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.syvotor.mj.activity.barcode.ScanActivity;
import com.syvotor.mj.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan on the main thread: starts the preview, hands one preview frame at a time to a
 * decoding thread, and gives a hit to the activity. A frame without a code, or a hit the
 * activity does not take, asks for the next frame.
 */
public final class CaptureHandler extends Handler {

    /**
     * DECODE goes to the decoding thread; the other two codes come back to this handler.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final ScanActivity activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;

    /**
     * Null formats or character set leave the reader's own defaults (every format).
     */
    public CaptureHandler(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so results reach the activity on the UI thread whichever
        // thread builds this handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // Decoding runs on its own looper, so the heavy work stays off the UI thread. quit stops
        // it.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
        // Both calls are skipped inside CameraManager when no camera is open, so openDriver must
        // have run before this handler is created.
        CameraManager.getInstance().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED) {
            @SuppressWarnings("unchecked")
            Pair<Result, Bitmap> hit = (Pair<Result, Bitmap>) message.obj;
            // A true return ends the loop: no new frame is requested until something else asks for
            // one.
            if (!activity.handleDecode(hit.first, hit.second)) {
                restartPreviewAndDecode();
            }
        } else if (message.what == DECODE_FAILED) {
            // A miss asks only for the next frame; unlike a rejected hit, it does not redraw the
            // viewfinder.
            CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /**
     * Stops the preview and the decoding thread; a result still queued is dropped.
     */
    public void quit() {
        // Stopping the preview first clears the pending frame target, so no new frame reaches the
        // decoding thread. The join then waits for a decode in progress, and the removals drop any
        // reply it posted meanwhile.
        CameraManager.getInstance().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // The viewfinder is redrawn after each rejected hit, and once at the start.
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        activity.drawViewfinder();
    }

    /**
     * Decodes the framing square of a frame on the decoding thread.
     */
    private static final class DecodeHandler extends Handler {

        /**
         * Replies are posted to this main-thread handler, not to the activity directly.
         */
        private final Handler captureHandler;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, Handler captureHandler, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.captureHandler = captureHandler;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            // obj, arg1 and arg2 are the NV21 bytes, width and height that
            // CameraManager.onPreviewFrame puts in the message.
            PlanarYUVLuminanceSource source = CameraManager.getInstance()
                    .buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2);
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                // The thumbnail is built from the same cropped source that was decoded, so the
                // bitmap shows the framing square.
                Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                        source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                captureHandler.obtainMessage(DECODE_SUCCEEDED, Pair.create(result, barcode)).sendToTarget();
            } catch (ReaderException e) {
                captureHandler.sendEmptyMessage(DECODE_FAILED);
            } finally {
                // Reset runs after both hits and misses, so no decode state carries over to the
                // next frame.
                reader.reset();
            }
        }
    }
}
