/*
 * Lists the stored scan history from ScanHistoryDatabase through a RecordAdapter. Tapping a record
 * reopens its barcode in ScanResultActivity and closes the history screen. Data loads in
 * startLoad, while the title, back icon and list handling come from BaseListActivity.
 */
package com.syvotor.mj.activity.barcode;

import android.content.Intent;
import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseListActivity;
import com.syvotor.mj.adapter.RecordAdapter;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.cache.ScanHistoryDatabase;
import com.syvotor.mj.model.ScanRecord;

public class ScanRecordActivity extends BaseListActivity<ScanRecord> {

    @Override
    protected BaseItemAdapter createAdapter() {
        // Delegates to createRecordAdapter, so overriding that method changes the adapter used
        // here.
        return createRecordAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_listview;
    }

    @Override
    public void startLoad() {
        setData(ScanHistoryDatabase.getInstance().loadScans());
    }

    protected BaseListAdapter<ScanRecord> createRecordAdapter() {
        return new RecordAdapter();
    }

    @Override
    protected View getHeaderView() {
        // No header view is placed above the list.
        return null;
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_scanner_record;
    }

    @Override
    protected void onItemClicked(View view, int position) {
        Intent intent = new Intent(this, ScanResultActivity.class);
        // The record's barcode field goes under the same "barcode" extra key that the scanner and
        // manual input use.
        intent.putExtra("barcode", ((ScanRecord) getItem2(position)).getString(ScanRecord.ScanRecordField.barcode));
        startActivity(intent);
        finish();
    }

}
