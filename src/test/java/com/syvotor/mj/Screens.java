/*
 * Helpers that let screen tests run the main looper, start activities built by Robolectric, follow
 * the activity a screen started, reset channel singletons, and reach a pager's fragments. start
 * and follow both return the activity set up, resumed and visible. forgetChannels uses reflection
 * on a static field named instance in each listed class.
 */
package com.syvotor.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ex.lib.ResourceIds;
import com.syvotor.mj.model.manager.HomeChannelCache;
import com.syvotor.mj.model.manager.TalentChannelCache;
import com.syvotor.mj.prefs.ChannelTalentPrefs;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Drives screens as a person would: waits for the stand-in's answers and follows started activities. */
public final class Screens {

    private Screens() {
    }

    /** Lets the main looper run until the condition holds (at most about five seconds). */
    public static void waitFor(BooleanSupplier condition) {
        // Turns a timeout in Logins.waitFor into a failed assertion instead of a false result.
        assertTrue(Logins.waitFor(condition));
    }

    /** Starts an activity from an intent, shown and resumed. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Opens the activity the screen started last, which must be of the given type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // With no started activity the intent is null, and the next line then throws instead of
        // reporting a class mismatch.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Forgets the channel caches as a new start of the app does (they read their prefs again), so
     * a test does not meet the caches an earlier test's screens made on its own context.
     */
    public static void forgetChannels() throws Exception {
        for (Class<?> singleton : new Class<?>[] {HomeChannelCache.class, TalentChannelCache.class,
                ChannelTalentPrefs.class}) {
            // Each listed class must declare a field named instance; a missing one throws
            // NoSuchFieldException out of forgetChannels.
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            // The receiver is null because the field is static.
            instance.set(null, null);
        }
    }

    /** The fragment at a page of a pager screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(ResourceIds.Ids.viewPager);
        // The cast to T is unchecked, so asking for the wrong fragment type fails only where the
        // caller uses the result.
        return (T) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }
}
