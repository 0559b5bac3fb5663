/*
 * Base for one-column filter popups whose rows are the names of a RankingInfo that subclasses
 * supply through initPopup. startLoad loads the options and passes their names to the adapter.
 * prepareViews finds the list in popup_win_classify_style1, and prepareData attaches the adapter,
 * the row click handler and the dismiss handler. A click sets pendingIndex and closes the popup;
 * the dismiss handler turns that index into an id and name from options, or reports no choice when
 * it is -1.
 */
package com.syvotor.mj.popup.base;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.ex.lib.util.CanvasCompat;
import com.syvotor.mj.R;
import com.syvotor.mj.a.popup.ClassifyPopupAdapter;
import com.syvotor.mj.model.RankingInfo;

import java.util.List;

public abstract class SingleListPopup extends FilterPopup<String> {
    private ListView listView;
    private ClassifyPopupAdapter adapter;

    /**
     * -1 means no pick; any other value is an index into both the values and names of options. A
     * click sets it and the dismiss handler resets it.
     */
    int pendingIndex = -1;

    public SingleListPopup(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_win_classify_style1;
    }

    @Override
    public void startLoad() {
        options = initPopup();
        // The same names list supplies the row texts and, on dismiss, the reported name, so rows
        // and options line up by index.
        setItems(options.getNames());
    }

    @Override
    public void setItems(List<String> items) {
        // getAdapter creates the adapter on first use, so items may be set before prepareData.
        getAdapter().setItems(items);
        // More than 8 items cap the height at 8 rows; otherwise no height is set here.
        limitHeight(items.size());
    }

    @Override
    public void prepareViews() {
        listView = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void prepareData() {
        CanvasCompat.applyListStyle(listView);
        listView.setFooterDividersEnabled(true);
        listView.setAdapter(getAdapter());

        // The field is set at this point because getAdapter ran on the line above.
        adapter.setItemClickListener(new SingleClickListener(this));
        setOnDismissListener(new SingleDismissListener(this));
    }

    protected abstract RankingInfo initPopup();

    @Override
    public int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPopupHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Uses getAdapter rather than the field, so an adapter exists even if the popup opens
        // before prepareData.
        getAdapter().setSelectedPosition(selectedIndex);
        super.showAsDropDown(anchor);
    }

    public ClassifyPopupAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ClassifyPopupAdapter();
        }
        return adapter;
    }
}
