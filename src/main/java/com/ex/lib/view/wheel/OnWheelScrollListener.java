/*
 * Hooks that a WheelView calls when a touch drag begins and when scrolling settles.
 */
package com.ex.lib.view.wheel;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheelView);

    /**
     * Called once the wheel has settled on an item, which getCurrentItem then returns.
     */
    void onScrollingFinished(WheelView wheelView);
}
