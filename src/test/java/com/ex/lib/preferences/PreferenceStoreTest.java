package com.ex.lib.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesAndCommittedListsSurviveANewStore() {
        PreferenceStore store = new PreferenceStore(context, "sp_user");
        store.put("uid", (Object) 42);
        store.put("read_tip", true);
        store.putObject("selected", new ArrayList<String>(Arrays.asList("a", "b")));
        store.commit("selected");
        store.putObject("unselected", new ArrayList<String>(Arrays.asList("c")));

        PreferenceStore again = new PreferenceStore(context, "sp_user");
        assertEquals("42", again.getString("uid"));
        assertTrue(again.getBoolean("read_tip"));
        assertEquals(Arrays.asList("a", "b"), again.getObject("selected"));
        // Put but never committed: only the first store holds it.
        assertNull(again.getObject("unselected"));
    }

    @Test
    public void clearForgetsEverythingForLaterStores() {
        PreferenceStore store = new PreferenceStore(context, "sp_user");
        store.put("uid", (Object) "7");
        store.putObject("selected", new ArrayList<String>(Arrays.asList("a")));
        store.commit("selected");
        store.clear();

        PreferenceStore again = new PreferenceStore(context, "sp_user");
        assertEquals("", again.getString("uid"));
        assertFalse(again.getBoolean("read_tip"));
        assertNull(again.getObject("selected"));
    }
}
