/*
 * Draws a copy of the current group's row over the list after the list has drawn itself, and takes
 * the touches that land on it. dispatchDraw picks the group of the first visible row, builds or
 * reuses its view from the adapter, lays it out by hand and sets floatingTop. dispatchTouchEvent
 * uses floatingTop on ACTION_DOWN to decide whether the whole gesture belongs to the floating row.
 */
package com.ex.lib.view.listview.floatGroupView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps the group row of its first visible item floating at the top. The
 * next group's row pushes it up, and a tap on it clicks that group.
 */
public class FloatingGroupListView extends ExpandableListView {

    /**
     * Package-private, so the helper listeners built with this view can read and reset these
     * fields; floatingGroupPosition is -1 until a group floats.
     */
    ExpandableListAdapter adapter;
    View floatingGroupView;
    int floatingGroupPosition = -1;
    Runnable onClickAction;

    private final DataSetObserver dataObserver = new FloatingGroupDataObserver(this);
    private final GestureDetector gestureDetector;
    /**
     * Top of the floating row in view coordinates, as of the last draw; the touch hit test depends
     * on it.
     */
    private int floatingTop;
    /**
     * Decided on ACTION_DOWN and kept for the whole gesture, so move and up events go where the
     * down went.
     */
    private boolean touchOnFloatingGroup;
    private boolean floatingEnabled = true;

    public FloatingGroupListView(Context context) {
        this(context, null);
    }

    public FloatingGroupListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public FloatingGroupListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new FloatingGroupLongPressListener(this));
        onClickAction = new Runnable() {
            @Override
            public void run() {
                // Goes through the group click listener, which may also consume the click.
                performItemClick(floatingGroupView, getFlatListPosition(getPackedPositionForGroup(floatingGroupPosition)),
                        adapter.getGroupId(floatingGroupPosition));
                setSelectedGroup(floatingGroupPosition);
                // Clearing the view forces dispatchDraw to rebuild it from the adapter on the next
                // draw.
                floatingGroupView = null;
            }
        };
    }

    public void setFloatingEnabled(boolean floatingEnabled) {
        this.floatingEnabled = floatingEnabled;
        invalidate();
    }

    public void setGroupAdapter(ExpandableListAdapter adapter) {
        setAdapter(adapter);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // The old row came from the previous adapter, so it must not be reused as a convert view.
        floatingGroupView = null;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Header rows have no group, so nothing floats while one is first.
        int group = adapter == null || !floatingEnabled ? -1
                : getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (group < 0) {
            floatingGroupView = null;
            return;
        }
        if (floatingGroupView == null || group != floatingGroupPosition) {
            // The previous floating view is passed as convertView, so the adapter may update it
            // and return it.
            floatingGroupView = adapter.getGroupView(group, isGroupExpanded(group), floatingGroupView, this);
            floatingGroupPosition = group;
            floatingGroupView.setOnClickListener(new FloatingGroupClickListener(this));
            // The row is not attached to the list, so it is measured here to the padded width and
            // its natural height.
            floatingGroupView.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            floatingGroupView.layout(0, 0, floatingGroupView.getMeasuredWidth(), floatingGroupView.getMeasuredHeight());
        }
        floatingTop = getPaddingTop();
        int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - getFirstVisiblePosition();
        if (group + 1 < adapter.getGroupCount() && next > 0 && next < getChildCount()) {
            // Example: with paddingTop 0, a 48-pixel row and the next group's row at top 30,
            // floatingTop becomes -18, so the next group pushes the floating row up by 18 pixels.
            floatingTop = Math.min(floatingTop, getChildAt(next).getTop() - floatingGroupView.getHeight());
        }
        int count = canvas.save();
        canvas.translate(getPaddingLeft(), floatingTop);
        floatingGroupView.draw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchOnFloatingGroup = floatingGroupView != null && ev.getY() >= floatingTop
                    && ev.getY() < floatingTop + floatingGroupView.getHeight();
        }
        if (!touchOnFloatingGroup) {
            return super.dispatchTouchEvent(ev);
        }
        gestureDetector.onTouchEvent(ev);
        // The floating row is not attached, so its click is performed here; a long press has
        // already opened the context menu instead.
        if (ev.getAction() == MotionEvent.ACTION_UP
                && ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
            floatingGroupView.performClick();
        }
        // Consuming every event of the gesture keeps the list below from scrolling or clicking its
        // own row.
        return true;
    }
}
