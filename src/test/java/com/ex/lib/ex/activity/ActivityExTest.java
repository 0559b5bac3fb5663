/*
 * Robolectric tests that drive an ActivityEx subclass through its lifecycle hooks, its content
 * states and its request handling. LoadingScreen records the order in which the base class calls
 * its hooks and counts the retries that reach a reload. The failedView and touch helpers look up
 * views and feed gestures. Request tests run a local HttpServer whose handler blocks on a
 * CountDownLatch, so a request stays in flight until the test releases it in a finally block.
 */
package com.ex.lib.ex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.app.http.task.HttpTask;
import com.ex.lib.AppEx;
import com.ex.lib.R;
import com.ex.lib.ex.FailedViewEx;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.StateLayout.ViewState;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ActivityExTest.TestApp.class)
public class ActivityExTest {

    /**
     * The application for these tests, an AppEx whose image cache directory is null.
     */
    public static class TestApp extends AppEx {
        @Override
        protected File getImageCacheDir() {
            return null;
        }
    }

    /** A screen as the app writes them: it starts loading in its first step and reloads on retry. */
    public static class LoadingScreen extends ActivityEx {
        /**
         * Names of the hooks in the order the base class called them, compared whole in the first
         * test.
         */
        final List<String> steps = new ArrayList<String>();
        /**
         * Counts retries that reached a reload, meaning the base hook returned false.
         */
        int reloads;

        @Override
        public int getLayoutId() {
            return R.layout.list_container;
        }

        @Override
        public void startLoad() {
            steps.add("startLoad");
            // Because this runs during setup, every freshly built screen starts in ELoading with
            // its loading dialog showing.
            setState(ViewState.ELoading);
        }

        @Override
        public void stopLoad() {
            steps.add("stopLoad");
        }

        @Override
        public void prepareViews() {
            steps.add("prepareViews");
        }

        @Override
        public void prepareData() {
            steps.add("prepareData");
        }

        /**
         * The first test shows that a click on the failed view reaches this hook. It always
         * reports the event as handled, whether or not a reload was counted.
         */
        @Override
        public boolean onBackPressed2() {
            if (!super.onBackPressed2()) {
                reloads++;
                setState(ViewState.ELoading);
            }
            return true;
        }
    }

    /**
     * Returns the first FailedViewEx among the content layout's direct children. Throwing an
     * AssertionError makes a test fail plainly when the layout has none.
     */
    private static FailedViewEx failedView(ActivityEx activity) {
        ViewGroup layout = activity.getContentLayout();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof FailedViewEx) {
                return (FailedViewEx) layout.getChildAt(i);
            }
        }
        throw new AssertionError("no failed view");
    }

    /** An app test earlier in this JVM may have set the app's own views; these tests use the lib's. */
    @Before
    public void libDefaults() {
        LayoutConfig.setFailedViewClass(null);
    }

    @Test
    public void screenRunsItsStepsThenMovesBetweenLoadingNormalAndFailedWithRetry() {
        // setup() runs the lifecycle through create, start and resume, so all four hooks have run
        // before the asserts.
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        View content = screen.findViewById(R.id.container);
        FailedViewEx failed = failedView(screen);

        // startLoad and stopLoad come before prepareViews and prepareData.
        assertEquals(Arrays.asList("startLoad", "stopLoad", "prepareViews", "prepareData"), screen.steps);
        assertTrue(screen.isViewsReady());
        assertEquals(ViewState.ELoading, screen.getContentState());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, content.getVisibility());

        screen.setState(ViewState.ENormal);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, failed.getVisibility());

        screen.setState(ViewState.EFaild);
        assertEquals(View.VISIBLE, failed.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        // With the default connectivity the retry goes through, so reloads becomes 1 and the
        // screen is back in ELoading.
        failed.performClick();
        assertEquals(1, screen.reloads);
        assertEquals(ViewState.ELoading, screen.getContentState());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void retryWithoutNetworkSaysSoAndStaysFailed() {
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        screen.setState(ViewState.EFaild);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the retry check.
        shadowOf(cm).setActiveNetworkInfo(null);

        failedView(screen).performClick();

        assertEquals(0, screen.reloads);
        assertEquals(ViewState.EFaild, screen.getContentState());
        assertEquals(screen.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyStateImageLeavesTheTitleBarsHeightAlone() {
        // Baseline height of the status view, taken while no empty-state image is set.
        int height = Robolectric.buildActivity(LoadingScreen.class).setup().get()
                .getStatusView().getLayoutParams().height;
        // The image resource is static configuration, so the finally block resets it to 0 and
        // later tests are unaffected.
        LayoutConfig.LayoutAttrs.setEmptyImageRes(R.drawable.banner_default);
        try {
            LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();

            assertEquals(height, screen.getStatusView().getLayoutParams().height);
        } finally {
            LayoutConfig.LayoutAttrs.setEmptyImageRes(0);
        }
    }

    /**
     * Builds a one-pointer event at x and a fixed y of 200 with no meta state. It dispatches the
     * event through the activity, as a real touch would arrive, then recycles it.
     */
    private static void touch(ActivityEx screen, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, 200, 0);
        screen.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void swipingFromTheLeftEdgeOverBlankContentClosesTheScreen() {
        LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
        screen.setSwipeEnabled(true);
        float width = screen.getSwipeBackLayout().getWidth();

        // The gesture starts 2 pixels from the left edge, moves to a quarter and then half of the
        // layout width, and lifts at half. For a width of 480 that is 2, 120, 240, 240.
        touch(screen, MotionEvent.ACTION_DOWN, 2);
        touch(screen, MotionEvent.ACTION_MOVE, width / 4);
        touch(screen, MotionEvent.ACTION_MOVE, width / 2);
        touch(screen, MotionEvent.ACTION_UP, width / 2);

        assertTrue(screen.isFinishing());
    }

    private static HttpServer slowServer(final CountDownLatch release) throws Exception {
        // Port 0 lets the system pick a free port, which slowTask reads back from the server's
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow", exchange -> {
            try {
                // Holds the reply for at most 10 seconds, so a test that never counts down the
                // latch cannot block forever.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // replies at once
            }
            // A length of -1 sends status 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static HttpTask slowTask(HttpServer server) {
        return HttpTask.post("http://127.0.0.1:" + server.getAddress().getPort() + "/slow");
    }

    @Test
    public void cancellingTheLoadingDialogCancelsTheScreensRequests() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = slowServer(release);
        try {
            LoadingScreen screen = Robolectric.buildActivity(LoadingScreen.class).setup().get();
            // A return of true means the request was accepted, and isItemEnabled reports id 1 as
            // in flight.
            assertTrue(screen.executeRequest(1, slowTask(server)));
            assertTrue(screen.isItemEnabled(1));

            ShadowDialog.getLatestDialog().cancel();
            // Running the main looper's pending work lets the cancellation take effect before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(screen.isItemEnabled(1));
        } finally {
            // Releasing the latch lets the blocked handler reply, and stop(0) shuts the server
            // down without waiting.
            release.countDown();
            server.stop(0);
        }
    }

    @Test
    public void closingTheScreenCancelsItsRequestsAndRefusesNewOnes() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = slowServer(release);
        try {
            ActivityController<LoadingScreen> controller = Robolectric.buildActivity(LoadingScreen.class).setup();
            LoadingScreen screen = controller.get();
            assertTrue(screen.executeRequest(1, slowTask(server)));

            screen.finish();
            // The controller takes the finished screen through pause, stop and destroy. After
            // that, request 1 is no longer enabled and a new request is refused.
            controller.pause().stop().destroy();

            assertFalse(screen.isItemEnabled(1));
            assertFalse(screen.executeRequest(2, slowTask(server)));
        } finally {
            release.countDown();
            server.stop(0);
        }
    }
}
