package com.syvotor.mj.activity.barcode;

import com.ex.lib.ex.LayoutConfig;
import com.syvotor.mj.cache.ScanHistoryDatabase;

import org.junit.After;

/**
 * These tests run the app's screens on App, whose start-up sets the lib's static list and failure
 * views, and they fill the shared scan history; both outlive a test in the same sandbox. Both are
 * put back afterwards, so later tests on the bare lib see its own defaults.
 */
abstract class AppScreenTest {

    @After
    public void restoreSharedState() {
        LayoutConfig.setHeaderClass(null);
        LayoutConfig.setFooterClass(null);
        LayoutConfig.setFailedViewClass(null);
        ScanHistoryDatabase history = ScanHistoryDatabase.getInstance();
        history.deleteByBarcode(ScanResultActivityTest.KNOWN);
        history.deleteByBarcode(ScanResultActivityTest.UNKNOWN);
    }
}
