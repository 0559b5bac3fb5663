/*
 * Common base for the filter popups. The constructor turns on a mask of alpha 0.3 over a
 * transparent background. It holds the options, the selected row index and the OnSelectListener
 * that subclasses and their listener classes use, and it offers row-based height helpers.
 */
package com.syvotor.mj.popup.base;

import android.content.Context;

import com.ex.lib.ex.BasePopup;
import com.ex.lib.layout.ScaleUtil;
import com.syvotor.mj.R;
import com.syvotor.mj.model.RankingInfo;

import java.util.List;

public abstract class FilterPopup<T> extends BasePopup {
    protected static final float DIM_AMOUNT = 0.3f;
    /**
     * Row cap for sizing: longer lists get the height of 8 rows.
     */
    protected static final int MAX_VISIBLE_ITEMS = 8;

    protected RankingInfo options;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex or a click changes it.
     */
    protected int selectedIndex;
    protected OnSelectListener listener;

    public FilterPopup(Context context) {
        super(context);
        setTransparentBackground(true);
        setMaskAlpha(DIM_AMOUNT);
        setUseMask(true);
    }

    public RankingInfo getOptions() {
        return options;
    }

    /**
     * Only acts above the cap: 12 items set the height to calcHeight(8), while 5 items leave the
     * height as it was.
     */
    protected void limitHeight(int countOfItems) {
        if (countOfItems > MAX_VISIBLE_ITEMS) {
            setPopupHeight(calcHeight(MAX_VISIBLE_ITEMS));
        }
    }

    protected int calcHeight(int countOfItems) {
        // Height of one classify_popup_item_height row times the count, so 0 items give 0.
        return ScaleUtil.toScaledPx(R.dimen.classify_popup_item_height, getContext()) * countOfItems;
    }

    public void setItems(List<T> items) {
        // empty
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        /**
         * When isChoose is true, it comes with an id and a name; when it is false, both are null.
         */
        void onSelect(boolean isChoose, String id, String name);
    }
}
