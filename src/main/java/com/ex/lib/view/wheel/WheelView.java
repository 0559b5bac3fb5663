/*
 * Turns a ListView into a picker wheel. onLayout pads the top and bottom so that any row, even the
 * first or last, can sit at the middle. When scrolling goes idle, the row under the middle becomes
 * currentItem, is pinned to the top padding, and the listeners are told. A touch drag tells the
 * listeners that scrolling started.
 */
package com.ex.lib.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list whose middle row is the current item. When scrolling stops, the row under the
 * middle is snapped into place and becomes the current item.
 */
public class WheelView extends ListView implements AbsListView.OnScrollListener {

    private final List<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();

    private int currentItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // Rows drawn in the padding stay visible, so the neighbours of the current item show above
        // and below it.
        setClipToPadding(false);
        setOnScrollListener(this);
    }

    public void addOnWheelScrollListener(OnWheelScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Half the free height above and below lets the first and last rows reach the middle.
        if (getChildCount() > 0) {
            // A height of 300 and rows of 60 give padding 120, which puts the first row at
            // 120–180, centred on 150.
            int padding = (getHeight() - getChildAt(0).getHeight()) / 2;
            if (padding != getPaddingTop()) {
                // A layout request from inside layout is dropped, so the list is measured and laid
                // out again here at the same size to take up the new padding.
                setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                // Puts the current item back at the padded top, which is the middle slot, after
                // the padding change.
                setSelectionFromTop(currentItem, 0);
                super.onLayout(changed, l, t, r, b);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            for (OnWheelScrollListener listener : scrollListeners) {
                listener.onScrollingStarted(this);
            }
        } else if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
            // The first row reaching below the middle is the one under it.
            int middle = getHeight() / 2;
            int index = 0;
            // With middle 150 and child bottoms 100, 160 and 220, the loop stops at index 1; it
            // never passes the last child.
            while (index < getChildCount() - 1 && getChildAt(index).getBottom() < middle) {
                index++;
            }
            // For example, first visible position 4 plus index 1 gives 5; the cap keeps the result
            // inside the adapter.
            currentItem = Math.min(getFirstVisiblePosition() + index, getCount() - 1);
            setSelectionFromTop(currentItem, 0);
            for (OnWheelScrollListener listener : scrollListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
