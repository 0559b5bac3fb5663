/*
 * Draws the scan overlay every frame. It asks CameraManager for the centred square for its own
 * size, shades the four areas around it, outlines the square, and draws a red laser line whose
 * alpha steps through a fixed cycle. It then schedules a redraw of just the square, which keeps
 * the laser animating.
 */
package com.syvotor.mj.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.syvotor.mj.zxing.camera.CameraManager;

/**
 * Laid over the camera preview: darkens all but the framing square, draws its border and a
 * blinking laser line across its middle.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 100L;
    /**
     * Eight steps at 100 ms each give one fade in and out every 0.8 seconds.
     */
    private static final int[] LASER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Black at alpha 0x60, so the preview stays visible through the mask.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;
    private static final int LASER_COLOR = 0xFFFF0000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int laserIndex;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The same rule that crops the decoded frame, so the drawn square matches what is read,
        // allowing for the frame's own size.
        Rect frame = CameraManager.getFramingRect(width, height);
        paint.setColor(MASK_COLOR);
        // Top, left, right and bottom bands; the side bands cover only the square's height, so no
        // area is shaded twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(FRAME_COLOR);
        // A 2 pixel border drawn inside the square's edges.
        canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 2, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + 2, frame.bottom, paint);
        canvas.drawRect(frame.right - 2, frame.top, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - 2, frame.right, frame.bottom, paint);
        paint.setColor(LASER_COLOR);
        // setColor also sets alpha to the colour's own value, so the blink alpha has to be applied
        // after it.
        paint.setAlpha(LASER_ALPHA[laserIndex]);
        laserIndex = (laserIndex + 1) % LASER_ALPHA.length;
        int middle = frame.centerY();
        // The 3 pixel line is inset by the border width, so it never paints over the frame lines.
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 2, middle + 2, paint);
        // Only the square is redrawn on the timer. The masks and the border stay as they were, and
        // the loop repeats for as long as onDraw runs.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
