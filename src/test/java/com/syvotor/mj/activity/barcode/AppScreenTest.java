package com.syvotor.mj.activity.barcode;

import com.syvotor.mj.cache.ScanHistoryDatabase;

import org.junit.After;

/**
 * The scan history is one shared database that outlives a test in the same sandbox; the codes
 * these tests look up are taken out of it again afterwards.
 */
abstract class AppScreenTest {

    @After
    public void forgetLookedUpCodes() {
        ScanHistoryDatabase history = ScanHistoryDatabase.getInstance();
        history.deleteByBarcode(ScanResultActivityTest.KNOWN);
        history.deleteByBarcode(ScanResultActivityTest.UNKNOWN);
    }
}
