/*
 * Robolectric tests that start a local HTTP server which serves a small PNG at /pic.png and a 404
 * for every other path. Each test loads a URL into an AsyncImageView, drives the main looper until
 * the view's listener reports, and then checks the drawable and the disk cache under the app's
 * images directory.
 */
package com.ex.lib.asyncImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.ex.lib.AppEx;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The application class below gives the cache a directory inside the Robolectric app's cache
 * directory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AsyncImageViewTest.ImageApp.class)
public class AsyncImageViewTest {

    /**
     * The app's base class sets the image cache up from getImageCacheDir in onCreate.
     */
    public static class ImageApp extends AppEx {
        @Override
        protected File getImageCacheDir() {
            return new File(getCacheDir(), "images");
        }
    }

    private HttpServer server;
    private byte[] png;
    private String base;
    /**
     * Stays null until the listener fires, which is what the polling loop in load waits on; JUnit
     * makes a fresh instance for every test.
     */
    private Boolean finished;

    @Before
    public void startServer() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 4 by 3 image encoded as PNG; its byte count is later compared with the cached
        // file.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", out);
        png = out.toByteArray();
        // Port 0 lets the system choose a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = exchange.getRequestURI().getPath().equals("/pic.png");
                // A length of -1 sends headers with no body, so a 404 carries no bytes.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? png.length : -1);
                OutputStream body = exchange.getResponseBody();
                if (found) {
                    body.write(png);
                }
                body.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private AsyncImageView load(String url) throws InterruptedException {
        // Images are downloaded only onto writable external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AsyncImageView view = new AsyncImageView(activity);
        view.setListener(new AsyncImageView.SimpleListener() {
            @Override
            public void onFinished(String url, boolean success) {
                finished = success;
            }
        });
        view.loadCached(url);
        // Waits up to 500 * 10 ms = 5 seconds, running the main looper each time so callbacks the
        // download posts back can fire.
        for (int i = 0; i < 500 && finished == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    @Test
    public void urlLandsInTheViewAndTheDiskCache() throws Exception {
        String url = base + "pic.png";
        AsyncImageView view = load(url);

        assertEquals(Boolean.TRUE, finished);
        assertNotNull(view.getDrawable());
        assertTrue(view.isCached(url));
        File file = AsyncImageView.getCacheFile(url);
        // The cached file must sit in the images directory that ImageApp returned.
        assertEquals(new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "images"), file.getParentFile());
        // Equal length shows the whole response was written to disk.
        assertEquals(png.length, file.length());
    }

    @Test
    public void missingImageFailsAndCachesNothing() throws Exception {
        String url = base + "gone.png";
        AsyncImageView view = load(url);

        // The 404 path must report failure, set no drawable and leave no file behind.
        assertEquals(Boolean.FALSE, finished);
        assertNull(view.getDrawable());
        assertFalse(AsyncImageView.isInDiskCache(url));
    }
}
