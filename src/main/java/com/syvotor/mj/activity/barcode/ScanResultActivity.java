/*
 * Hosts a single ScanResultFragment page for a scanned or typed barcode. The title bar gets the
 * scan-result title, the base back icon, and a search button that opens product search.
 */
package com.syvotor.mj.activity.barcode;

import android.support.v4.app.Fragment;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.home.ScanResultFragment;

public class ScanResultActivity extends BaseViewPagerActivity {

    @Override
    public void startLoad() {
        addFragment((Fragment) new ScanResultFragment());
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_scan_result);
        getStatusView().setRightButton(R.drawable.titlebar_icon_search, new SearchButtonListener(this));
    }

}
