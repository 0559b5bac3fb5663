/*
 * Runs the camera barcode scanner. Once the preview surface exists the camera driver is opened and
 * a CaptureHandler is created to drive decoding; decoded results are handed to handleDecode, which
 * beeps, vibrates and forwards the text to ScanResultActivity. hasSurface links the SurfaceHolder
 * callbacks to onResume, so the camera opens either at resume or later in surfaceCreated. onPause
 * quits the handler and closes the driver, so each resume starts a new capture session. The bottom
 * bar toggles the flashlight or leaves for manual input or scan history.
 */
package com.syvotor.mj.activity.barcode;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.zxing.camera.CameraManager;
import com.syvotor.mj.zxing.camera.ScreenKeeper;
import com.syvotor.mj.zxing.decoding.CaptureHandler;
import com.syvotor.mj.zxing.decoding.InactivityTimer;
import com.syvotor.mj.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Applied to both channels on MediaPlayer's 0.0 to 1.0 scale, so the beep plays at a tenth of
     * the stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private CaptureHandler cameraHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to decide whether the
     * camera can be opened at once.
     */
    private boolean hasSurface;
    /**
     * decodeFormats and characterSet are reset to null in each onResume and passed unchanged into
     * a new CaptureHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;

    private View flashlightLayout;
    private TextView flashlightText;
    private View inputLayout;
    private View recordLayout;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    /**
     * Rewinds the beep after each play so the same prepared player can start again on the next
     * decode.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new ScanCompletionListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the flashlight toggle's selected state, so the next tap takes the open branch of
        // onClick.
        flashlightLayout.setSelected(false);
    }

    @Override
    public void startLoad() {
        // CameraManager must be initialised here before getInstance is used in onResume, onPause
        // and onClick.
        CameraManager.init(this);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_scan_compare);
    }

    @Override
    public void prepareViews() {
        viewfinderView = (ViewfinderView) findViewById(R.id.scan_viewfinder);
        flashlightLayout = findViewById(R.id.scan_layout_flashlight);
        flashlightText = (TextView) findViewById(R.id.scan_tv_flashlight);
        inputLayout = findViewById(R.id.scan_layout_input);
        recordLayout = findViewById(R.id.scan_layout_record);
        surfaceView = (SurfaceView) findViewById(R.id.scan_camera_surface_view);
        surfaceHolder = surfaceView.getHolder();
    }

    @Override
    public void prepareData() {
        flashlightLayout.setSelected(false);
        flashlightLayout.setOnClickListener(this);
        inputLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the surface survived the pause, the camera is opened now; otherwise this activity
        // registers for surfaceCreated, which opens it.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The beep plays only in normal ringer mode; silent or vibrate mode turns off sound, but
        // vibrate stays true.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds the player only when playBeep is true and no player exists yet, so a player from
        // an earlier resume is reused.
        initBeepSound();
        vibrate = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Quitting and nulling the handler makes initCamera build a new one on the next resume.
        if (cameraHandler != null) {
            cameraHandler.quit();
            cameraHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Shuts down the inactivity timer and releases the keep-screen-on request before the
        // activity is torn down.
        inactivityTimer.shutdown();
        ScreenKeeper.setKeepScreenOn(false);
        super.onDestroy();
    }

    /**
     * Returns true only when a non-empty result was forwarded to ScanResultActivity. A finishing
     * activity ignores the result and returns false. Empty text still beeps and vibrates, then
     * shows a short toast and returns false, which keeps the scanner open.
     */
    public boolean handleDecode(Result rawResult, Bitmap barcode) {
        boolean resultHandled = false;
        if (!isFinishing()) {
            inactivityTimer.onActivity();
            playBeepAndVibrate();
            String resultString = rawResult.getText();
            if (TextUtils.isEmpty(resultString)) {
                Toast.makeText(this, "扫描失败，请重试", Toast.LENGTH_SHORT).show();
            } else {
                startResultActivity(resultString);
                resultHandled = true;
            }
        }
        return resultHandled;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }
        // An existing handler is reused; onPause nulls it, so a new handler is made after each
        // resume.
        if (cameraHandler == null) {
            cameraHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the driver again while hasSurface
        // is already true.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is closed in onPause.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Null while the camera is closed or failed to open.
     */
    public Handler getHandler() {
        return cameraHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // A failed data source or prepare leaves mediaPlayer null. playBeepAndVibrate then skips
        // the sound but still vibrates.
        if (playBeep && mediaPlayer == null) {
            // Hardware volume keys then adjust the music stream, which is the stream the beep
            // uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    private void startResultActivity(String barcode) {
        Intent intent = new Intent(this, ScanResultActivity.class);
        intent.putExtra("barcode", barcode);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_layout_flashlight:
                // The view's selected state records whether the light is on, and the label text is
                // changed to match each switch.
                if (view.isSelected()) {
                    CameraManager.getInstance().closeFlashlight();
                    view.setSelected(false);
                    flashlightText.setText("闪光灯关闭");
                } else {
                    CameraManager.getInstance().openFlashlight();
                    view.setSelected(true);
                    flashlightText.setText("闪光灯开启");
                }
                break;
            case R.id.scan_layout_input:
                // Manual input and history both replace this screen rather than stacking above it.
                startActivity2(BarcodeInputActivity.class);
                finish();
                break;
            case R.id.scan_layout_record:
                startActivity2(ScanRecordActivity.class);
                finish();
                break;
        }
    }

}
