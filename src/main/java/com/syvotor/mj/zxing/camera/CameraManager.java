/*
 * Owns the single Camera for the scanner. openDriver opens it once on a surface and records
 * whether the screen is portrait, start and stop preview toggle the preview, and
 * requestPreviewFrame arms a one-shot callback so the next frame is posted once to a handler.
 * buildLuminanceSource later uses the recorded orientation to turn the frame upright and cut out
 * the same centred square the viewfinder draws. init must be called before getInstance, and
 * openDriver before the preview calls, because every camera call is skipped while no camera is
 * open.
 */
package com.syvotor.mj.zxing.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * The back camera: opened on a preview surface, previewed, and asked for single preview frames
 * (NV21) that go to a decoding handler.
 */
public final class CameraManager implements Camera.PreviewCallback {

    /**
     * Stays null until init runs, so getInstance returns null before that.
     */
    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean portrait;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private CameraManager(Context context) {
        // init passes only the application context here, so the manager never holds on to an
        // activity.
        this.context = context;
    }

    public static void init(Context context) {
        // Only the first call creates the manager, so a later context is ignored.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager getInstance() {
        return cameraManager;
    }

    /**
     * Opens the camera once; a portrait screen shows the landscape sensor turned by 90 degrees.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Does nothing if a camera is already open, even when given a different holder.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            camera.setPreviewDisplay(holder);
            // The orientation is read once, at open time. buildLuminanceSource relies on this flag
            // to rotate frames.
            portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (portrait) {
                camera.setDisplayOrientation(90);
            }
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when the device lists it; otherwise the camera keeps
            // its own focus mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Keeps the screen on through the preview surface; ScreenKeeper holds the holder until
            // the screen-on flag is turned off.
            ScreenKeeper.keep(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Release also ends any preview and pending request, so the state is reset for a later
            // openDriver.
            previewing = false;
            previewHandler = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        // The handler is dropped even when no preview was running, so a frame that is already
        // queued finds no target in onPreviewFrame.
        previewHandler = null;
    }

    /**
     * The next preview frame goes to the handler as message what: obj the NV21 bytes, arg1 and
     * arg2 the frame's width and height.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        // Nothing is requested unless the preview is running. The one-shot callback is removed
        // after a single frame, so each frame needs its own request.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = what;
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera previewCamera) {
        // The size is read from the camera's current parameters, so the message carries the
        // dimensions of this frame's buffer.
        Camera.Size size = previewCamera.getParameters().getPreviewSize();
        if (previewHandler != null) {
            previewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            // Cleared after sending so one request delivers at most one frame.
            previewHandler = null;
        }
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // A mode the device does not list is ignored without error, so the torch calls do
            // nothing on a camera without a flash.
            if (flashModes != null && flashModes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * The viewfinder's square in an area of the given size: centred, three quarters of its
     * shorter side.
     */
    public static Rect getFramingRect(int width, int height) {
        // For example, 1080 by 1920 gives side 810, left 135 and top 555, so the rectangle is
        // 135,555 to 945,1365. Integer division can leave the square a pixel off centre.
        int side = Math.min(width, height) * 3 / 4;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * The framing square of a preview frame, turned upright first on a portrait screen.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (portrait) {
            // Copies only the first width * height bytes, the luminance plane of NV21, turned 90
            // degrees clockwise. Pixel (x, y) goes to row x, column height - 1 - y of an image
            // that is height pixels wide. With width 4 and height 3, pixel (0,0) lands at index 2,
            // the right end of the top row.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            // The rotated image swaps its dimensions, and the framing rectangle below must be
            // computed on the swapped values.
            int swap = width;
            width = height;
            height = swap;
        }
        // Uses the same three-quarter centred rule as the viewfinder, but on the frame's own size,
        // not the screen's.
        Rect rect = getFramingRect(width, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
