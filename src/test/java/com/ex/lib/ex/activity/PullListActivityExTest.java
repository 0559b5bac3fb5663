/*
 * Tests that a PullListActivityEx subclass loads its first page by itself once set up, and appends
 * the next page when asked, against a local HTTP server that is started fresh for each test.
 * NamesScreen posts its current offset to /names, parses the JSON array of strings into a Names
 * list response, and shows each string in a one-line row. The reply is delivered through the main
 * looper, so waitFor runs that looper until the adapter reaches the expected count. The server and
 * its base URL are static so the nested activity, which Robolectric builds without a reference to
 * the test, can read them.
 */
package com.ex.lib.ex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.http.task.HttpTask;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.adapter.SingleTypeListAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.ex.lib.ex.data.ListResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ActivityExTest.TestApp.class)
public class PullListActivityExTest {

    private static HttpServer server;
    private static String base;

    /** Serves 27 names: a full page of 20 from offset 0, then the last 7. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/names", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The offset is taken by removing every non-digit from the request body, so a body
            // such as "offset=20" reads as 20.
            int offset = Integer.parseInt(body.replaceAll("\\D", ""));
            JSONArray names = new JSONArray();
            // The end is capped at 27: offset 0 gives names 0 to 19, offset 20 gives names 20 to
            // 26, and offset 27 gives an empty array.
            for (int i = offset; i < Math.min(offset + 20, 27); i++) {
                names.put("name " + i);
            }
            byte[] bytes = names.toString().getBytes(StandardCharsets.UTF_8);
            // The declared length must match the bytes written next, because the client reads
            // exactly that many.
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    public static class Names extends ListResponse<String, Names.Field> {
        public enum Field { none }

        @Override
        protected int getSuccessCode() {
            return 0;
        }
    }

    public static class NamesScreen extends PullListActivityEx<String> {
        @Override
        protected void onAfterLoad() {
            // getOffset counts the items already loaded, as the asserts show: 20 after the first
            // page and 27 after the second.
            HttpTask task = HttpTask.post(base + "/names");
            task.addParam("offset", getOffset());
            executeRequest(0, task);
        }

        @Override
        protected ListResponse<String, ?> parseListResponse(int id, String json) throws JSONException {
            Names names = new Names();
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                names.addItem(array.getString(i));
            }
            return names;
        }

        @Override
        protected BaseItemAdapter<String> createAdapter() {
            return new SingleTypeListAdapter<String>() {
                @Override
                public int getGroupLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                protected ViewHolder newGroupViewHolder(View view) {
                    return new ViewHolder(view) {
                    };
                }

                @Override
                protected void bindItem(int position, View view, ViewGroup viewGroup) {
                    ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position));
                }
            };
        }
    }

    /**
     * Runs up to 500 rounds of 100 ms of looper time plus 10 ms of real sleep, stopping once the
     * adapter holds count. On a timeout it returns quietly, and the caller's assertEquals reports
     * the failure.
     */
    private static void waitFor(NamesScreen screen, int count) throws InterruptedException {
        for (int i = 0; i < 500 && screen.getItemAdapter().getCount() != count; i++) {
            // idleFor advances the paused main looper's clock and runs what is posted, such as the
            // response delivery, while the sleep gives the server's thread real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void firstPageLoadsByItselfAndTheNextPageIsAppended() throws Exception {
        NamesScreen screen = Robolectric.buildActivity(NamesScreen.class).setup().get();

        waitFor(screen, 20);
        assertEquals(20, screen.getItemAdapter().getCount());
        assertEquals("name 0", screen.getItem2(0));
        assertEquals(20, screen.getOffset());
        // By the time the first page is shown, the latest dialog must already be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The list's footer asks for more when scrolled to the end.
        screen.loadNextPage();
        // The second request posts offset 20, and the server answers with the last 7 names, so the
        // adapter grows from 20 to 27 by appending rather than replacing.
        waitFor(screen, 27);
        assertEquals(27, screen.getItemAdapter().getCount());
        assertEquals("name 26", screen.getItem2(26));
        assertEquals(27, screen.getOffset());
    }
}
