/*
 * Base for two-column filter popups: a left list of groups and a right list of entries for the
 * group at selectedIndex, each backed by a ClassifyPopupAdapter. Calls must come in order:
 * startLoad builds the adapters, prepareViews finds both ListViews in popup_tag_style2, and
 * prepareData styles the lists, attaches the adapters and installs the left, right and dismiss
 * listeners. Subclasses supply setItems, getSubNames and getSubIds.
 */
package com.syvotor.mj.popup.base;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.ex.lib.util.CanvasCompat;
import com.syvotor.mj.R;
import com.syvotor.mj.a.popup.ClassifyPopupAdapter;

import java.util.List;

public abstract class DualListPopup<T> extends FilterPopup<T> {
    private ListView leftListView;
    /**
     * Package-private, like leftAdapter, so the click listener classes in this package can reach
     * it.
     */
    ListView rightListView;

    ClassifyPopupAdapter leftAdapter;
    private ClassifyPopupAdapter rightAdapter;

    public DualListPopup(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_tag_style2;
    }

    @Override
    public int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPopupHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void startLoad() {
        // The adapters are created here, so setLeftItems and setRightItems throw if they are
        // called before startLoad.
        leftAdapter = new ClassifyPopupAdapter();
        rightAdapter = new ClassifyPopupAdapter();
    }

    @Override
    public void prepareViews() {
        leftListView = (ListView) findViewById(R.id.pupop_tag_style2_lv_left);
        rightListView = (ListView) findViewById(R.id.pupop_tag_style2_lv_right);
    }

    @Override
    public void prepareData() {
        // Needs prepareViews first, or both ListViews are still null.
        CanvasCompat.applyListStyle(leftListView);
        CanvasCompat.applyListStyle(rightListView);
        leftListView.setAdapter(leftAdapter);
        rightListView.setAdapter(rightAdapter);

        leftAdapter.setItemClickListener(new DualLeftClickListener(this));
        rightAdapter.setItemClickListener(new DualRightClickListener(this));

        setOnDismissListener(new DualDismissListener(this));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Re-highlights selectedIndex on every opening, so a setSelectedIndex call made while the
        // popup is closed shows up.
        leftAdapter.setSelectedPosition(selectedIndex);
        super.showAsDropDown(anchor);
    }

    protected void setLeftItems(List<String> items) {
        leftAdapter.setItems(items);
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Each call replaces the column's list and refreshes it at once.
     */
    protected void setRightItems(List<String> items) {
        rightAdapter.setItems(items);
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public abstract void setItems(List<T> items);

    /**
     * Returns the names shown in the right column for the left row at position; both click
     * listeners call it.
     */
    protected abstract List<String> getSubNames(int position);

    /**
     * Must return ids in the same order as getSubNames, because a right click pairs them by the
     * same position.
     */
    protected abstract List<String> getSubIds(int position);
}
