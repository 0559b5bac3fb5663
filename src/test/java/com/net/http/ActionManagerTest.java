/*
 * Tests ActionManager's request flow against two local endpoints and the shared StubServer. It
 * checks that callbacks arrive in order and on the main thread, that a second task with a running
 * id is refused, that a 500 reply reaches onTaskComplete as error type 6 even when repeated, and
 * that cancelAll ends a pending request through onTaskFailed. Recorder writes each callback as
 * text, and await runs the main looper until a final callback sets done. The release latch keeps
 * /slow from answering until a test or the teardown counts it down.
 */
package com.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.http.task.HttpTask;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.api.ApiRequests;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionManagerTest {
    private HttpServer server;
    private String base;
    /**
     * JUnit makes a new instance for each test, so every test gets its own unopened latch.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/broken", exchange -> reply(exchange, 500, "oops"));
        server.createContext("/slow", exchange -> {
            try {
                // Waits at most ten seconds and then answers anyway, so a forgotten release cannot
                // hang the server thread forever.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // ends the reply early
            }
            reply(exchange, 200, "late");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // Opening the latch before stopping lets any /slow handler still waiting finish at once,
        // instead of waiting out its ten seconds.
        release.countDown();
        server.stop(0);
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String text)
            throws java.io.IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Records the hooks in order; the parsed result is the body with a prefix. */
    static class Recorder implements ActionManager.ResponseCallback {
        final List<String> events = new ArrayList<>();
        /**
         * Starts true and is ANDed at every final callback, so a single call off the main thread
         * leaves it false for good.
         */
        boolean onMainThread = true;
        boolean done;

        private void record(String event) {
            // onTaskStart does not go through record, so it is neither checked for its thread nor
            // able to end await.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
            done = true;
        }

        @Override public void onTaskStart(int id) { events.add("start " + id); }
        @Override public Object parseResponse(int id, String content) { return "parsed " + content; }
        @Override public boolean shouldHandleResult(int id, Object content) { return false; }
        @Override public void onTaskResponse(int id, Object content) { record("response " + id + " " + content); }
        @Override public void onTaskComplete(int id, int errorType) { record("error " + id + " " + errorType); }
        @Override public void onTaskFailed(int id) { record("cancelled " + id); }
    }

    private static void await(Recorder recorder) throws InterruptedException {
        // Up to 1000 rounds of looper idling plus 10 ms sleeps, which is at least ten seconds,
        // ending early once a final callback has run.
        for (int i = 0; i < 1000 && !recorder.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aLoginBuiltByApiRequestsComesBackParsedOnTheMainThread() throws Exception {
        StubServer.start();
        ActionManager manager = new ActionManager();
        Recorder recorder = new Recorder();

        // The second execute reuses id 7 while the first is still running, and is refused with
        // false before await lets the first one finish.
        assertTrue(manager.execute(7, ApiRequests.login("demo", "demo123"), recorder));
        assertFalse(manager.execute(7, ApiRequests.login("demo", "demo123"), recorder));
        await(recorder);

        assertEquals("start 7", recorder.events.get(0));
        String response = recorder.events.get(1);
        // The string is passed as the message, so a failure shows the actual response line.
        assertTrue(response, response.startsWith("response 7 parsed {\"code\":200"));
        assertTrue(response, response.contains("\"uid\":1"));
        assertTrue(recorder.onMainThread);
        // Once the response has been delivered, id 7 counts as running no more.
        assertFalse(manager.isRunning(7));
    }

    @Test
    public void aServerErrorReachesTheCallbackAsErrorType6() throws Exception {
        Recorder recorder = new Recorder();
        new ActionManager().execute(3, HttpTask.post(base + "/broken"), recorder);
        await(recorder);

        assertEquals(List.of("start 3", "error 3 6"), recorder.events);
    }

    @Test
    public void moreServerErrorsThanPooledConnectionsStillGetAnswered() throws Exception {
        // Four failing requests in a row, each on a new manager and each awaited before the next
        // starts. Every one must still produce exactly start then error 6.
        for (int i = 0; i < 4; i++) {
            Recorder recorder = new Recorder();
            new ActionManager().execute(i, HttpTask.post(base + "/broken"), recorder);
            await(recorder);

            assertEquals(List.of("start " + i, "error " + i + " 6"), recorder.events);
        }
    }

    @Test
    public void cancelAllEndsARunningTaskWithoutAResponse() throws Exception {
        ActionManager manager = new ActionManager();
        Recorder recorder = new Recorder();
        manager.execute(5, HttpTask.post(base + "/slow"), recorder);
        assertTrue(manager.isRunning(5));

        // cancelAll comes while /slow is still holding its reply. Releasing the server afterwards
        // lets the late reply arrive, yet only the cancel may be recorded.
        manager.cancelAll();
        release.countDown();
        await(recorder);

        assertEquals(List.of("start 5", "cancelled 5"), recorder.events);
        assertFalse(manager.isRunning(5));
    }
}
