/*
 * Robolectric tests of the camera scanner: decoding an EAN-13 from a preview frame, releasing and
 * reusing the camera across pause and resume, closing when idle, and the flashlight toggle. Each
 * test starts StubServer and sets up ScanActivity, then fires surfaceCreated on every callback of
 * the fake surface holder so the camera opens. It then reads the opened Camera from
 * CameraManager's private field. preview feeds frames through the camera's preview callback, and
 * portraitFrame draws a code into a raw NV21 buffer. Scans stored during a test are cleared by
 * AppScreenTest.
 */
package com.syvotor.mj.activity.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.zxing.camera.CameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest extends AppScreenTest {

    private ActivityController<ScanActivity> controller;
    private ScanActivity activity;
    private Camera camera;

    @Before
    public void openScanner() {
        StubServer.start();
        // Gives every media source a 100 ms length and no preparation delay, so any player the
        // screen prepares gets ready without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(ScanActivity.class).setup();
        activity = controller.get();
        SurfaceView surface = activity.findViewById(R.id.scan_camera_surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Robolectric never creates the surface itself; firing the callbacks by hand is what lets
        // the screen open the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Read by reflection from the field named "camera", so renaming that field fails only when
        // the test runs.
        camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
    }

    @After
    public void closeScanner() {
        // Runs the rest of the lifecycle so every test ends with the activity destroyed.
        controller.pause().stop().destroy();
    }

    /** Hands a frame to the opened camera's preview callback and lets the decoder answer. */
    private void preview(byte[] frame) throws InterruptedException {
        // Read again on each call rather than using the stored field, because the camera can be
        // reopened after a pause, as in the resume test.
        Camera opened = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        shadowOf(opened).invokePreviewCallback(frame);
        // Up to 100 rounds of 10 ms real sleep plus a looper drain, about one second, so an answer
        // posted from another thread is run. A decode finishes the screen and ends the wait early;
        // a frame with no code uses the full second.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void frameWithEan13OpensTheResultWithItsProduct() throws Exception {
        // 640 * 480 * 3 / 2 = 460800 zero bytes is a black NV21 frame with no code in it, so the
        // screen must stay open.
        preview(new byte[640 * 480 * 3 / 2]);
        assertFalse(activity.isFinishing());

        preview(portraitFrame(ScanResultActivityTest.KNOWN));
        // A successful decode vibrates for 200 ms, the last duration the shadow vibrator recorded.
        assertEquals(200L, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(ScanResultActivityTest.KNOWN, result.getStringExtra("barcode"));
        // The result intent is opened through the result test's helper, which must then show the
        // product's title.
        ScanResultActivity screen = ScanResultActivityTest.lookUp(result);
        assertTrue(ScanResultActivityTest.shows(screen.getWindow().getDecorView(), ScanResultActivityTest.PRODUCT));
    }

    @Test
    public void pauseReleasesTheCameraAndResumeWithTheSurfaceKeptScansAgain() throws Exception {
        controller.pause();
        // Pausing must release the camera it opened.
        assertTrue(shadowOf(camera).isReleased());

        // Resuming fires no new surfaceCreated, so the screen has to reopen the camera from the
        // surface it kept.
        controller.resume();
        preview(portraitFrame(ScanResultActivityTest.KNOWN));
        assertEquals(ScanResultActivityTest.KNOWN, shadowOf(activity).getNextStartedActivity().getStringExtra("barcode"));
    }

    @Test
    public void scannerClosesAfterFiveIdleMinutes() {
        // Four simulated minutes plus a looper drain runs everything due by then; one more minute
        // reaches five, where the idle close must fire.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flashlightToggles() {
        // Declares off and torch supported so the toggle has modes to switch between.
        shadowOf(camera.getParameters()).setSupportedFlashModes("off", "torch");
        TextView text = activity.findViewById(R.id.scan_tv_flashlight);
        // The first tap turns the torch on and relabels; the second turns it off again.
        activity.findViewById(R.id.scan_layout_flashlight).performClick();
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertEquals("闪光灯开启", text.getText().toString());
        activity.findViewById(R.id.scan_layout_flashlight).performClick();
        assertEquals("off", camera.getParameters().getFlashMode());
        assertEquals("闪光灯关闭", text.getText().toString());
    }

    /**
     * A 640x480 NV21 preview frame from the landscape sensor whose upright (portrait) picture
     * shows the code across the middle.
     */
    private static byte[] portraitFrame(String code) throws Exception {
        int width = 640;
        int height = 480;
        // Requested at 300x100 pixels; the placement below reads the real size from bars rather
        // than assuming it.
        BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 100);
        // NV21 holds a width*height luminance plane followed by half as much chroma: 307200 +
        // 153600 = 460800 bytes. Only luminance bytes are drawn; the chroma bytes keep the fill
        // value.
        byte[] frame = new byte[width * height * 3 / 2];
        // 255 luminance is white, so only the code's dark modules are written.
        Arrays.fill(frame, (byte) 255);
        // The upright picture is 480 wide and 640 tall, so the code is centred at left = (480 -
        // 300) / 2 = 90 and top = (640 - 100) / 2 = 270.
        int left = (height - bars.getWidth()) / 2;
        int top = (width - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    // Upright pixel (left + x, top + y) goes to sensor column top + y and row
                    // height - 1 - left - x, a quarter turn. For x = 0 and y = 0 that is row 389,
                    // column 270, index 389 * 640 + 270 = 249230. Each bar therefore lies along a
                    // sensor row in the raw frame.
                    frame[top + y + (height - 1 - left - x) * width] = 0;
                }
            }
        }
        return frame;
    }
}
