/*
 * Sits between the decor view and the activity content and watches touches. A press within
 * edgeSize of the left edge, followed by a rightward move beyond the touch slop, starts a drag.
 * The drag is taken by intercepting it from children, or directly when no child took the press.
 * During the drag the content's translation follows the finger; on release the activity finishes
 * or the translation is reset.
 */
package com.ex.lib.view.swipeBack;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content. A drag that starts within the left edge moves the content with the
 * finger; let go past a third of the width, the activity finishes, else the content springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final int EDGE_DP = 20;

    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private View content;
    private boolean gestureEnabled = true;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        // This is 20 dp in pixels: at density 2 it is 40 px, so a press must start at x ≤ 40.
        edgeSize = (int) (EDGE_DP * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    /**
     * Moves the decor view's content into this layout.
     */
    void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        // A view can have only one parent, so the content leaves the decor before it is added
        // here.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!gestureEnabled || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on each move until it is true. For example, with downX 30 and slop
                // 16, a move to x 50 gives 20 > 16, so the stream is taken and the children get a
                // cancel.
                dragging = downX <= edgeSize && ev.getX() - downX > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            boolean edgeGesture = gestureEnabled && content != null && downX <= edgeSize;
            if (edgeGesture && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                    && ev.getX() - downX > touchSlop) {
                dragging = true;
            } else {
                boolean handled = super.onTouchEvent(ev);
                // Claiming an edge press keeps the rest of the gesture coming here when no child
                // wanted it.
                return handled || (edgeGesture && ev.getActionMasked() == MotionEvent.ACTION_DOWN);
            }
        }
        float offset = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a width of 1080 the cut is 360: a release at offset 400 finishes the
                // activity, while a release at 300, or a cancel, snaps the content back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset > getWidth() / 3f) {
                    activity.finish();
                } else {
                    content.setTranslationX(0);
                }
                break;
        }
        return true;
    }
}
