/*
 * Base class for the barcode screen tests: after every test it deletes each stored scan by its
 * barcode, so rows one test inserts never change the counts or order another test sees.
 */
package com.syvotor.mj.activity.barcode;

import com.syvotor.mj.cache.ScanHistoryDatabase;
import com.syvotor.mj.model.ScanRecord;
import com.syvotor.mj.model.ScanRecord.ScanRecordField;

import org.junit.After;

/**
 * The scan history is one shared database that outlives a test in the same sandbox; it is emptied
 * again after each of these tests.
 */
abstract class AppScreenTest {

    @After
    public void emptyScanHistory() {
        ScanHistoryDatabase history = ScanHistoryDatabase.getInstance();
        for (ScanRecord record : history.loadScans()) {
            history.deleteByBarcode(record.getString(ScanRecordField.barcode));
        }
    }
}
