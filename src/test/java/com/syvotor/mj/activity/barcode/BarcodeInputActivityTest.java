/*
 * Checks manual barcode entry: a search tap on an empty field starts nothing and keeps the screen
 * open, while a tap after typing a code starts ScanResultActivity with that code under the
 * "barcode" extra and finishes the input screen.
 */
package com.syvotor.mj.activity.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.syvotor.mj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeInputActivityTest {

    @Test
    public void emptyCodeIsRefusedAndATypedOneIsLookedUp() {
        BarcodeInputActivity activity = Robolectric.buildActivity(BarcodeInputActivity.class).setup().get();
        activity.findViewById(R.id.barcord_input_tv_search).performClick();
        // getNextStartedActivity returns null when nothing was started, so this proves the empty
        // tap started no lookup.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.barcord_input_et)).setText("6901234567892");
        activity.findViewById(R.id.barcord_input_tv_search).performClick();
        Intent lookUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), lookUp.getComponent().getClassName());
        assertEquals("6901234567892", lookUp.getStringExtra("barcode"));
        assertTrue(activity.isFinishing());
    }
}
