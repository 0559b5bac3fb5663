/*
 * Exercises the two history stores through their singletons under Robolectric. The keyword store
 * is expected to list keywords with the latest first, drop a deleted keyword, and count zero after
 * clearAll. The scan store is expected to keep all four fields of a ScanRecord, and to order
 * records so that a re-inserted barcode comes back first.
 */
package com.syvotor.mj.cache;

import static org.junit.Assert.assertEquals;

import com.ex.lib.AppEx;
import com.syvotor.mj.model.ScanRecord;
import com.syvotor.mj.model.ScanRecord.ScanRecordField;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = HistoryDatabaseTest.TestApp.class)
public class HistoryDatabaseTest {

    /**
     * Application for the runner: the AppEx base with getImageCacheDir answering null, so no image
     * cache folder is given to the app under test.
     */
    public static class TestApp extends AppEx {
        @Override
        protected File getImageCacheDir() {
            return null;
        }
    }

    @Test
    public void searchHistoryListsNewestFirstAndForgetsDeletedAndClearedKeywords() {
        SearchHistoryDatabase db = SearchHistoryDatabase.getInstance();
        db.insertKeyword("lipstick");
        db.insertKeyword("toner");
        db.insertKeyword("mask");
        // Deleting the middle keyword leaves the other two in reverse insertion order: mask
        // (inserted last), then lipstick.
        db.deleteKeyword("toner");

        assertEquals(Arrays.asList("mask", "lipstick"), db.loadKeywords());
        assertEquals(2, db.countKeywords());

        db.clearAll();
        assertEquals(0, db.countKeywords());
    }

    @Test
    public void scanHistoryKeepsEachFieldOfARecordNewestFirst() {
        ScanHistoryDatabase db = ScanHistoryDatabase.getInstance();
        db.insertScan(scan("690000000001", "Cream", 1000L));
        db.insertScan(scan("690000000002", "Serum", 2000L));
        // The barcode is deleted and then inserted again with dateline 3000. That leaves one row
        // per barcode, so the count is 2, and the newer Cream row (3000) is expected before Serum
        // (2000).
        db.deleteByBarcode("690000000001");
        db.insertScan(scan("690000000001", "Cream", 3000L));

        List<ScanRecord> scans = db.loadScans();
        assertEquals(2, db.countScans());
        assertEquals("690000000001", scans.get(0).getString(ScanRecordField.barcode));
        assertEquals("Cream", scans.get(0).getString(ScanRecordField.product_title));
        assertEquals("http://img/690000000001", scans.get(0).getString(ScanRecordField.product_pic));
        assertEquals(3000L, scans.get(0).getLong(ScanRecordField.dateline));
        assertEquals("690000000002", scans.get(1).getString(ScanRecordField.barcode));
    }

    private static ScanRecord scan(String barcode, String title, long dateline) {
        ScanRecord record = new ScanRecord();
        record.setValue(ScanRecordField.barcode, barcode);
        record.setValue(ScanRecordField.product_title, title);
        record.setValue(ScanRecordField.product_pic, "http://img/" + barcode);
        record.setValue(ScanRecordField.dateline, Long.valueOf(dateline));
        return record;
    }
}
