/*
 * Robolectric tests of the scan result screen against StubServer. A known code shows its product,
 * and an unknown one shows the not-found view with product search and a photo upload from the
 * camera or the album. The scan history keeps each code once, newest first, capped at thirty.
 * lookUp builds the screen from a barcode extra and calls settle, which mixes real sleeps with
 * main-looper idling because answers arrive from HTTP threads. shows and titleBar walk the view
 * tree. KNOWN, PRODUCT, lookUp and shows are also used by ScanActivityTest, and AppScreenTest
 * clears the history after each test.
 */
package com.syvotor.mj.activity.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ex.lib.ex.ActionBar;
import com.syvotor.mj.R;
import com.syvotor.mj.Screens;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.home.ProductSearchActivity;
import com.syvotor.mj.cache.ScanHistoryDatabase;
import com.syvotor.mj.home.ScanResultFragment;
import com.syvotor.mj.model.ScanRecord;
import com.syvotor.mj.model.ScanRecord.ScanRecordField;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest extends AppScreenTest {

    /**
     * A code the tests expect the stub server to answer with PRODUCT; UNKNOWN is expected to find
     * nothing.
     */
    static final String KNOWN = "6901234567892";
    static final String UNKNOWN = "0000000000000";
    /**
     * Expected title for KNOWN, matched exactly both on screen and in the stored history row.
     */
    static final String PRODUCT = "资生堂 新艳阳夏臻效水动力防护乳 SPF50+";

    @Before
    public void startServer() {
        StubServer.start();
    }

    /** Opens the result screen for a code and lets its lookup finish. */
    static ScanResultActivity lookUp(Intent intent) throws InterruptedException {
        // Built from the intent so the "barcode" extra is there when the screen is created.
        ScanResultActivity activity = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().visible().get();
        settle();
        return activity;
    }

    static ScanResultActivity lookUp(String barcode) throws InterruptedException {
        return lookUp(new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("barcode", barcode));
    }

    /** Lets the HTTP threads answer and the main looper run what they posted. */
    static void settle() throws InterruptedException {
        // Thirty rounds of 30 ms real sleep and 100 ms of looper time, about 0.9 s of wall clock
        // and 3 s of simulated time. The round count is fixed, so an answer slower than that is
        // missed rather than waited for.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static boolean shows(View view, String text) {
        // Checks each level's own visibility, so text under a GONE or INVISIBLE parent is never
        // reported as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Whole-text equality; text that only contains the wanted string does not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search returning the first ActionBar in the tree, or null when there is none.
     */
    private static ActionBar titleBar(View view) {
        if (view instanceof ActionBar) {
            return (ActionBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionBar bar = titleBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Test
    public void unknownCodeShowsNotFoundAndSearchOpensProductSearch() throws Exception {
        ScanResultActivity activity = lookUp(UNKNOWN);
        View decor = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scan_result_layout_not_found).getVisibility());
        assertTrue(shows(decor, "拍照上传"));

        ((ViewGroup) titleBar(decor).getChildAt(2)).getChildAt(0).performClick();
        assertEquals(ProductSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the not-found screen's photo link and the given source in its dialog. */
    private static Intent choosePhotoSource(ScanResultActivity activity, int source) {
        // The photo link opens a source chooser dialog; clicking one of its buttons starts the
        // camera or picker intent that is returned.
        activity.findViewById(R.id.scan_result_tv_photo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(source).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void writePhoto(OutputStream photo) throws Exception {
        try (OutputStream out = photo) {
            // A blank 40x30 bitmap saved as JPEG at quality 90 gives a real, small image file;
            // try-with-resources closes the stream even if compress throws.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static String toastText() {
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv_content);
        return toast.getText().toString();
    }

    @Test
    public void photoOfUnknownProductIsUploaded() throws Exception {
        ScanResultActivity activity = lookUp(UNKNOWN);
        Intent capture = choosePhotoSource(activity, R.id.dialog_select_pic_source_tv_photograph);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names where the picture is to be written; the test writes it there
        // itself, as the camera app would.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writePhoto(new FileOutputStream(output.getPath()));
        // Delivers the result for the request that started the capture; data is null, as no intent
        // comes back when EXTRA_OUTPUT was given.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        assertEquals("上传成功", toastText());
        // A refresh afterwards looks the code up again; it does not send the photo once more.
        int toasts = ShadowToast.shownToastCount();
        Screens.<ScanResultFragment>page(activity, 0).onPullRefresh(true);
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void photoPickedFromTheAlbumIsUploaded() throws Exception {
        ScanResultActivity activity = lookUp(UNKNOWN);
        Intent pick = choosePhotoSource(activity, R.id.dialog_select_pic_source_tv_album);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "album.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting a row into MediaStore yields a content URI that can be written through the
        // resolver and handed back as the picked item.
        Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        writePhoto(activity.getContentResolver().openOutputStream(picked));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertEquals("上传成功", toastText());
    }

    @Test
    public void lookedUpCodesAreKeptOnceNewestFirstAndReopenTheirResult() throws Exception {
        lookUp(KNOWN);
        lookUp(UNKNOWN);
        // KNOWN twice with UNKNOWN between: the repeat must move KNOWN to the top rather than add
        // a second row.
        lookUp(KNOWN);

        List<ScanRecord> scans = ScanHistoryDatabase.getInstance().loadScans();
        assertEquals(2, scans.size());
        assertEquals(KNOWN, scans.get(0).getString(ScanRecordField.barcode));
        assertEquals(PRODUCT, scans.get(0).getString(ScanRecordField.product_title));
        // A code with no product is stored with the barcode itself as its title.
        assertEquals(UNKNOWN, scans.get(1).getString(ScanRecordField.product_title));

        ScanRecordActivity records = Robolectric.buildActivity(ScanRecordActivity.class).setup().visible().get();
        settle();
        assertTrue(shows(records.getWindow().getDecorView(), PRODUCT));
        android.widget.ListView list = records.findViewById(R.id.list);
        assertNotNull(list);
        // Clicks the first data row, which follows the header views, with id 0.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        Intent reopen = shadowOf(records).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(KNOWN, reopen.getStringExtra("barcode"));
    }

    @Test
    public void historyKeepsThirtyDroppingTheOldest() throws Exception {
        ScanHistoryDatabase history = ScanHistoryDatabase.getInstance();
        // Thirty codes, 6900000000010 to 6900000000039, each with dateline equal to i, so the one
        // ending in 10 is the oldest.
        for (int i = 10; i < 40; i++) {
            ScanRecord record = new ScanRecord();
            record.setValue(ScanRecordField.barcode, "69000000000" + i);
            record.setValue(ScanRecordField.product_title, "");
            record.setValue(ScanRecordField.product_pic, "");
            record.setValue(ScanRecordField.dateline, Long.valueOf(i));
            history.insertScan(record);
        }
        // A thirty-first entry; the cap drops the oldest, the code ending in 10, keeping thirty.
        lookUp(KNOWN);

        List<ScanRecord> scans = history.loadScans();
        assertEquals(30, scans.size());
        assertEquals(KNOWN, scans.get(0).getString(ScanRecordField.barcode));
        // Position 29 is now the oldest left, the code ending in 11.
        assertEquals("6900000000011", scans.get(29).getString(ScanRecordField.barcode));
    }
}
