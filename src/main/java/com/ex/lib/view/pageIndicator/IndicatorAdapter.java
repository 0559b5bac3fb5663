/*
 * Adapter-side contract for IconPageIndicator, with defaults for everything but isLoop.
 */
package com.ex.lib.view.pageIndicator;

/**
 * What a pager adapter tells its IconPageIndicator: one icon per real page, each drawn from
 * getIndicatorResId.
 */
public interface IndicatorAdapter {

    /**
     * True when the pager repeats its pages; icons are then picked by position modulo the count.
     */
    boolean isLoop();

    /**
     * Pages without the repeats of a loop.
     */
    default int getRealCount() {
        return 0;
    }

    default int getViewType(int position) {
        return 0;
    }

    default int getIndicatorCount() {
        // Defaults to getRealCount, which itself defaults to 0, so an adapter that overrides
        // neither shows no icons.
        return getRealCount();
    }

    default int getIndicatorResId(int position) {
        return 0;
    }

    default boolean isIndicatorVisible() {
        // When this is false the indicator is set to GONE, but it still builds its icons.
        return true;
    }
}
