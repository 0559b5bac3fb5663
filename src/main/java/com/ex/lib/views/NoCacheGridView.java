/*
 * Changes only how the grid measures its height.
 */
package com.ex.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid that measures to the height of all its rows, so it never scrolls or recycles rows itself
 * and can sit inside a scrolling page.
 */
public class NoCacheGridView extends GridView {

    public NoCacheGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted by 2 to fit a measure spec's size bits; AT_MOST that large makes the
        // grid report the height of every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
