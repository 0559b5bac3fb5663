/*
 * Moves all its content by its own scrollY between 0 and maxOffset, snapping between a top
 * position and a bottom position. onInterceptTouchEvent claims a vertical drag that passes the
 * touch slop while the view rests at one end, and records a direction. onTouchEvent then sets
 * scrollY from the drag distance. On release it animates to one end, using a one-sixth threshold.
 * A ScrollListener can veto the takeover through canScroll, which leaves the gesture to the
 * children.
 */
package com.ex.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * When use this class, you should use {@link com.ex.lib.views.CompoundScrollView.ScrollListener} listen the
 * scroll state.
 * CompoundScrollView 仅接收3个子VIEW
 */
public abstract class CompoundScrollView extends LinearLayout {
    ScrollListener listener;
    protected String tag = getClass().getSimpleName();
    private float lastTouchY;
    private int touchSlop;
    private Direction direction;//滑动方向
    /**
     * Marks a gesture first left to the children. The next MOVE handled here resets lastTouchY, so
     * the offset does not jump by the distance already dragged.
     */
    private boolean scrollDelegated = false;
    View headView;
    View contentView;
    View footView;
    /**
     * Upper limit for scrollY; all drag and release arithmetic is measured against it.
     */
    int maxOffset;

    public CompoundScrollView(Context context) {
        super(context);
        init();
    }

    public CompoundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CompoundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);//父布局方向竖直
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        getViewTreeObserver().addOnGlobalLayoutListener(new CompoundScrollLayoutListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://按下记录下当前Y坐标
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - lastTouchY;//拖动坐标偏移量
                //滑动距离大于touchSlop值，表示是一个拖动动作，touchSlop是系统能识别的最小滑动距离
                if (deltaY > touchSlop || deltaY < -touchSlop) {
                    float moveDistance = com.nineoldandroids.view.ViewHelper.getScrollY(this);
                    // A downward finger move (positive delta) is claimed only when scrollY equals
                    // maxOffset, giving DOWN, which drags scrollY toward 0. An upward move is
                    // claimed only at scrollY 0.
                    if (deltaY > 0) {
                        // canScroll false leaves this gesture to the children and skips the end
                        // checks below.
                        if (listener != null && !listener.canScroll()) {
                            scrollDelegated = true;//委托给子view处理
                            return super.onInterceptTouchEvent(ev);
                        }
                        if (moveDistance == maxOffset) {//子view到达底部，须拖动父view
                            direction = Direction.DOWN;
                            return true;
                        }
                    } else {
                        if (listener != null && !listener.canScroll()) {
                            scrollDelegated = true;
                            return super.onInterceptTouchEvent(ev);
                        }
                        if (moveDistance == 0.0f) {//子view 到达顶部，须拖动本comp
                            direction = Direction.UP;
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing both at the end of a gesture means each new gesture is judged afresh.
                direction = null;
                scrollDelegated = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // direction is set only by the interception above; without it events get LinearLayout's
        // default handling.
        if (direction == null) {
            return super.onTouchEvent(ev);
        }
        float moveDistance;
        float newY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (scrollDelegated) {
                    lastTouchY = ev.getY();
                    scrollDelegated = false;
                }
                moveDistance = com.nineoldandroids.view.ViewHelper.getScrollY(this);
                //已经到达顶部和底部不再处理
                if ((moveDistance <= 0.0f && direction == Direction.DOWN) || (moveDistance >= maxOffset && direction == Direction.UP)) {
                    return super.onTouchEvent(ev);
                }
                //从顶部拉到底部或者底部拉到顶部
                if (moveDistance < 0.0F || moveDistance > maxOffset) {
                    break;
                }
                // This is the total distance from lastTouchY, not an increment. UP sets scrollY to
                // it, and DOWN sets scrollY to maxOffset minus it, each clamped to 0..maxOffset.
                // With maxOffset 600, a 250 px downward drag gives 350.
                float deltaY = Math.abs(ev.getY() - lastTouchY);
                switch (direction) {
                    case UP:
                        float y_up = deltaY > maxOffset ? maxOffset : deltaY;
                        com.nineoldandroids.view.ViewHelper.setScrollY(this, (int) y_up);
                        break;
                    case DOWN:
                        float someNumber = maxOffset - deltaY;
                        float y_down = someNumber < 0.0f ? 0.0f : someNumber;
                        com.nineoldandroids.view.ViewHelper.setScrollY(this, (int) y_down);
                        break;
                }
                return true;
            case MotionEvent.ACTION_UP:
                moveDistance = com.nineoldandroids.view.ViewHelper.getScrollY(this);
                switch (direction) {
                    case UP:
                        // Integer division: maxOffset 600 gives 100. Going UP, more than 100 px
                        // snaps to the bottom and less returns to the top. Going DOWN, staying
                        // over 100 px from maxOffset snaps to the top.
                        newY = maxOffset / 6;
                        if (Math.abs(moveDistance) > newY) {//到达底部--回弹到底部专用方法
                            animateToBottom(moveDistance);
                            break;
                        }
                        animateToTop(moveDistance);
                        break;
                    case DOWN:
                        newY = maxOffset / 6;
                        if (maxOffset - Math.abs(moveDistance) > newY) {//到达顶部--回弹到顶部专用方法
                            animateToTop(moveDistance);
                            break;
                        }
                        animateToBottom(moveDistance);
                        break;
                    default:
                        break;
                }
                // Reset after release, so the next gesture must be intercepted again.
                direction = null;
                scrollDelegated = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                direction = null;
                scrollDelegated = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Animate the offset from current to top.
     *
     * @param curOffset 顶部距离
     */
    private void animateToTop(float curOffset) {
        float offset = Math.abs(curOffset);
        // The duration in ms equals the distance in pixels, so 240 px takes 240 ms and 0 px gives
        // a zero-length animation. The update listener receives the starting offset.
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{offset}).setDuration((int) offset);
        animator.start();
        animator.addListener(new ScrollToTopAnimatorListener(this));
        animator.addUpdateListener(new ScrollDownUpdateListener(this, offset));
    }

    /**
     * Animate the offset from current to max offset.动画偏移
     *
     * @param curOffset 底部-距离
     */
    private void animateToBottom(float curOffset) {
        // Distance still left to maxOffset; the update listener receives curOffset as its starting
        // point.
        float offset = Math.abs(maxOffset - curOffset);
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{offset}).setDuration((int) offset);
        animator.addListener(new ScrollToHeaderAnimatorListener(this));
        animator.addUpdateListener(new ScrollUpUpdateListener(this, curOffset));
        animator.start();
    }

    public void setScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    protected abstract View getHeadView();

    protected abstract View getContentView();

    protected abstract View getFootView();

    /**
     * Only canScroll is called in this class; it is checked on each move past the slop.
     */
    public interface ScrollListener {
        //子view是否可以滑动
        boolean canScroll();

        void onScrollStart();

        void onScrollEnd();
    }

    public enum Direction {
        UP,
        DOWN
    }
}
