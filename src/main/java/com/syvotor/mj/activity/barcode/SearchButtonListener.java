/*
 * Click handler for the search button in the scan result title bar. It opens ProductSearchActivity
 * from the owning ScanResultActivity, and that screen stays open underneath.
 */
package com.syvotor.mj.activity.barcode;

import android.view.View;

import com.syvotor.mj.activity.home.ProductSearchActivity;

class SearchButtonListener implements View.OnClickListener {

    final ScanResultActivity activity;

    SearchButtonListener(ScanResultActivity paramScanResultActivity) {
        activity = paramScanResultActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity2(ProductSearchActivity.class);
    }

}
