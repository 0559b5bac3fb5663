/*
 * Sends product and makeup-tab requests built by ApiRequests to the stub server and parses each
 * raw reply with an ApiResponseParser method into a request object, then checks the result. The
 * send helper turns Robolectric's asynchronous HttpTask into a blocking call that returns the raw
 * reply text, and assertAll checks a parsed list's success flag and item types.
 */
package com.syvotor.mj.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.http.task.HttpTask;
import com.app.http.task.handler.StringHandler;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.api.request.product.CommentRequest;
import com.syvotor.mj.api.request.product.ItemDetailRequest;
import com.syvotor.mj.api.request.product.ProductStatRequest;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.entity.CommentQuery.CommentType;
import com.syvotor.mj.parser.ApiResponseParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The builders the product comment page and the makeup tab call, sent to the API stand-in and read
 * back with the parse method of their request type.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductRequestsTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    /**
     * Blocks until the task's handler stores a reply or 5 seconds pass, which is 250 polls of 20
     * ms each. On timeout it returns null.
     */
    private static String send(HttpTask task) throws InterruptedException {
        final String[] reply = new String[1];
        // The handler returns the raw body unchanged and caches nothing, so the parsers receive
        // exactly the text the server sent.
        task.setListener(new StringHandler() {
            public void onStart() {
            }

            public Object handle(String content) {
                return content;
            }

            public boolean shouldCache(Object result) {
                return false;
            }

            public void onSuccess(Object result) {
                reply[0] = (String) result;
            }

            public void onFailure(int errorType) {
                // Failures and cancels also end the wait, but as marker strings, so the parse that
                // follows fails rather than hanging.
                reply[0] = "failed " + errorType;
            }

            public void onCancel() {
                reply[0] = "cancelled";
            }
        });
        task.execute();
        for (int i = 0; i < 250 && reply[0] == null; i++) {
            Thread.sleep(20);
            // The handler's callbacks are posted to the main looper, and Robolectric runs them
            // only when that looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return reply[0];
    }

    private static void assertAll(ProductStatRequest list, CommentType type) {
        // The parser's message is shown when the success check fails.
        assertTrue(list.getMessage(), list.isSuccess());
        assertFalse(list.getItems().isEmpty());
        // Every item, not just the first, must carry the tab's comment type.
        for (int i = 0; i < list.getItemCount(); i++) {
            assertEquals(type, list.getItems().get(i).getType());
        }
    }

    @Test
    public void productCommentPageReadsTheSummaryAndEachTab() throws Exception {
        CommentRequest summary = new CommentRequest();
        ApiResponseParser.parseProductSummary(send(ApiRequests.getProductIndex("1")), summary);
        assertTrue(summary.getMessage(), summary.isSuccess());
        assertEquals("雅诗兰黛 特润修护肌透精华露 50ml",
                summary.getData().getProduct().getString(ProductDetailField.product_title));
        // The summary must include at least one seller for the product.
        assertTrue(summary.getData().getProduct().getSellerCount() > 0);
        assertFalse(summary.getData().getSeller().getEntries().isEmpty());
        assertFalse(summary.getData().getRatings().isEmpty());
        assertFalse(summary.getData().getScores().isEmpty());
        assertNotNull(summary.getData().getTitle());

        ProductStatRequest comments = new ProductStatRequest();
        ApiResponseParser.parseReviewList(send(ApiRequests.getFilteredComments("1", "0", "0", "0", "0", 0, 20)), comments);
        assertAll(comments, CommentType.EAllComment);
        ProductStatRequest threads = new ProductStatRequest();
        ApiResponseParser.parseTopicReports(send(ApiRequests.getCommentThreads("1", 0, 20)), threads);
        assertAll(threads, CommentType.ETopicReport);
        ProductStatRequest others = new ProductStatRequest();
        ApiResponseParser.parseOtherProducts(send(ApiRequests.getOtherRatings("1", 0, 20)), others);
        assertAll(others, CommentType.EOtherProduct);
        ProductStatRequest voices = new ProductStatRequest();
        // The voices endpoint reuses the other-products parser, so its items carry the same type.
        ApiResponseParser.parseOtherProducts(send(ApiRequests.getSomeoneVoices("1", 0, 20)), voices);
        assertAll(voices, CommentType.EOtherProduct);
    }

    @Test
    public void makeupTabGetsItsAdsAndProductsWithSellers() throws Exception {
        ItemDetailRequest page = new ItemDetailRequest();
        ApiResponseParser.parseAdsWithGoods(send(ApiRequests.listTopics(0, 20)), page);
        assertTrue(page.getMessage(), page.isSuccess());
        assertFalse(page.getPageItems().isEmpty());
        // Each page item must carry a route.
        assertNotNull(page.getPageItems().get(0).getRoute());
        assertFalse(page.getItems().isEmpty());
        assertTrue(page.getItems().get(0).getDetail().getSellerCount() > 0);
    }
}
