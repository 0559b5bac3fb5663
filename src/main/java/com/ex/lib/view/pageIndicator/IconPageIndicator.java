/*
 * Shows a centered row of icons, one per indicator entry of the pager's adapter, and keeps the
 * icon of the current page selected. The pager feeds its page events into this view: each
 * selection reselects an icon, and every event then goes on to the optional listener.
 * notifyDataSetChanged rebuilds all icons and applies the adapter's visibility and the current
 * spacing.
 */
package com.ex.lib.view.pageIndicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icons, one per page of an IndicatorAdapter; the icon of the current page is selected.
 */
public class IconPageIndicator extends LinearLayout implements PageIndicator {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int iconSpacing;

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centers the row of icons inside whatever space the layout gives this view.
        setGravity(Gravity.CENTER);
    }

    /**
     * Space in pixels on each side of every icon; applies from the next notifyDataSetChanged.
     */
    public void setIconSpacing(int iconSpacing) {
        this.iconSpacing = iconSpacing;
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
        // The pager must already hold an adapter that implements IndicatorAdapter, because the
        // rebuild casts and reads it.
        notifyDataSetChanged();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Every call starts from an empty row, so spacing and icon changes apply here and old
        // icons never linger.
        removeAllViews();
        IndicatorAdapter adapter = (IndicatorAdapter) viewPager.getAdapter();
        setVisibility(adapter.isIndicatorVisible() ? VISIBLE : GONE);
        for (int i = 0; i < adapter.getIndicatorCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(adapter.getIndicatorResId(i));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = iconSpacing;
            params.rightMargin = iconSpacing;
            addView(icon, params);
        }
        selectIcon(viewPager.getCurrentItem());
    }

    private void selectIcon(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // With 3 icons and a looping pager at position 7, 7 % 3 = 1 selects the second icon;
            // with no icons the loop body never runs.
            getChildAt(i).setSelected(i == position % getChildCount());
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectIcon(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
