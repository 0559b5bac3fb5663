/*
 * Feeds hand-written JSON replies into ApiResponseParser's static parse methods, each of which
 * fills the request object passed in. The test then reads the results back through isSuccess,
 * getMessage and the request's getters. It covers the product list with nested sellers, a profile
 * read from top-level keys, a thread with pictures, product and replies, replies missing optional
 * lists, and error replies whose code is not 200.
 */
package com.syvotor.mj.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvotor.mj.api.request.ProductListRequest;
import com.syvotor.mj.api.request.ProductPageRequest;
import com.syvotor.mj.api.request.product.CommentRequest;
import com.syvotor.mj.api.request.thread.ThreadDataRequest;
import com.syvotor.mj.api.request.user.UserListRequest;
import com.syvotor.mj.b.post.CommentPicture.CommentPictureField;
import com.syvotor.mj.b.post.PostDetail;
import com.syvotor.mj.b.post.PostDetail.PostField;
import com.syvotor.mj.b.post.ReplyText.ReplyField;
import com.syvotor.mj.model.ProductComment.CommentField;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.ProductDetailHolder;
import com.syvotor.mj.model.SellerItem.SellerField;
import com.syvotor.mj.model.UserProfile.UserProfileField;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiResponseParserTest {

    /**
     * Builds a JSON array of n sellers numbered from 1. Seller i gets pi_id "i", seller_name "店i"
     * and seller_price "9i". For example, sellers(2) yields names 店1 and 店2 with prices "91" and
     * "92".
     */
    private static String sellers(int n) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 1; i <= n; i++) {
            b.append(i > 1 ? "," : "").append("{\"pi_id\":\"").append(i)
                    .append("\",\"seller_name\":\"店").append(i).append("\",\"seller_price\":\"9").append(i).append("\"}");
        }
        return b.append("]").toString();
    }

    @Test
    public void productPageKeepsSellersAndLoadsSmallGroupsAtOnce() throws JSONException {
        // Three products: the first has 2 sellers and an explicit seller_num, the second has 9
        // sellers and no seller_num, and the third has no seller_list at all.
        String json = "{\"code\":200,\"error\":\"\",\"data\":["
                + "{\"product_title\":\"面霜\",\"product_id\":\"12\",\"min_value\":\"91\",\"seller_num\":2,\"seller_list\":" + sellers(2) + "},"
                + "{\"product_title\":\"精华\",\"product_id\":\"13\",\"seller_list\":" + sellers(9) + "},"
                + "{\"product_title\":\"乳液\",\"product_id\":\"14\"}]}";
        ProductListRequest page = new ProductListRequest();
        ApiResponseParser.parseProductList(json, page);

        assertTrue(page.isSuccess());
        assertEquals(3, page.getItemCount());
        ProductDetailHolder first = page.getItems().get(0);
        assertEquals("面霜", first.getDetail().getString(ProductDetailField.product_title));
        assertEquals("91", first.getDetail().getString(ProductDetailField.min_value));
        assertEquals(2, first.getDetail().getSellerCount());
        assertEquals("店2", first.getDetail().getSellers().get(1).getString(SellerField.seller_name));
        // Two sellers mark the holder as loaded at parse time, while nine leave it unloaded. By
        // this expectation, the parser's cut-off for loading sellers at once lies between 2 and 9.
        assertTrue(first.isLoaded());
        assertEquals(9, page.getItems().get(1).getDetail().getSellerCount());
        assertFalse(page.getItems().get(1).isLoaded());
        // A product with no seller_list key is expected to parse with a seller count of 0 rather
        // than fail.
        assertEquals(0, page.getItems().get(2).getDetail().getSellerCount());
    }

    @Test
    public void userProfileIsReadFromTheTopLevel() throws JSONException {
        // Here the code is the string "200" rather than a number, and success is still expected,
        // so both forms count as success. The profile keys sit beside code and error, not under a
        // data object.
        String json = "{\"code\":\"200\",\"error\":\"\",\"avatar\":\"http://x/a.jpg\",\"user_name\":\"小美\","
                + "\"coin_number\":35,\"sex\":\"女\",\"sex_id\":\"1\",\"age_id\":\"2\",\"user_level\":\"L3\"}";
        UserListRequest request = new UserListRequest();
        ApiResponseParser.parseUserList(json, request);

        assertTrue(request.isSuccess());
        assertEquals("小美", request.getData().getString(UserProfileField.user_name));
        // coin_number arrives as a JSON number, and getInt hands back a boxed Integer, hence
        // intValue.
        assertEquals(35, request.getData().getInt(UserProfileField.coin_number).intValue());
        assertEquals("1", request.getData().getString(UserProfileField.sex_id));
        // skin_type_id is absent from the reply and is expected back as an empty string, not null.
        assertEquals("", request.getData().getString(UserProfileField.skin_type_id));
    }

    @Test
    public void threadWithCommentsCarriesPicturesProductAndReplies() throws JSONException {
        // The thread has is_praised 1, one picture of type 2 and a product with one seller. The
        // data array holds two posts: the first with one reply and no product, the second with a
        // picture and a product without seller_list.
        String json = "{\"code\":200,\"error\":\"\","
                + "\"thread\":{\"tid\":\"7\",\"subject\":\"求推荐\",\"is_praised\":1,"
                + "\"pic\":[{\"url\":\"http://x/1.jpg\",\"thumbnail_url\":\"http://x/1s.jpg\",\"type\":2}],"
                + "\"product\":{\"product_title\":\"面霜\",\"seller_list\":" + sellers(1) + "}},"
                + "\"data\":["
                + "{\"pid\":\"70\",\"content\":\"好用\",\"floor_number\":\"1\",\"is_praised\":0,"
                + "\"reply_data\":[{\"content\":\"同感\",\"from_name\":\"甲\",\"to_name\":\"乙\"}]},"
                + "{\"pid\":\"71\",\"content\":\"一般\",\"pic\":[{\"url\":\"u\",\"thumbnail_url\":\"t\",\"type\":1}],"
                + "\"product\":{\"product_title\":\"乳液\"}}]}";
        ThreadDataRequest request = new ThreadDataRequest();
        ApiResponseParser.parseThreadData(json, request);

        assertTrue(request.isSuccess());
        // Thread fields are read with CommentField keys, while the posts below use PostField keys.
        assertEquals("求推荐", request.getThread().getString(CommentField.subject));
        // is_praised 1 is expected to give isPraised true, and the 0 on the first post gives
        // false.
        assertTrue(request.getThread().isPraised());
        assertEquals("http://x/1s.jpg", request.getThread().getPictures().get(0).getString(CommentPictureField.thumbnail_url));
        assertEquals(2, request.getThread().getPictures().get(0).getInt(CommentPictureField.type).intValue());
        assertEquals(1, request.getThread().getProduct().getSellerCount());

        assertEquals(2, request.getItemCount());
        PostDetail first = request.getItems().get(0);
        assertEquals("好用", first.getString(PostField.content));
        assertFalse(first.isPraised());
        assertEquals("乙", first.getReplies().get(0).getString(ReplyField.to_name));
        // The reply text joins from_name, the word 回复, to_name, a full-width colon and the content
        // into one line.
        assertEquals("甲回复乙：同感", first.getReplies().get(0).getText().toString());
        // A post without a product key is expected to give a null product, not an empty one.
        assertNull(first.getProduct());
        PostDetail second = request.getItems().get(1);
        assertEquals("u", second.getPictures().get(0).getString(CommentPictureField.url));
        assertEquals("乳液", second.getProduct().getString(ProductDetailField.product_title));
    }

    @Test
    public void homeAndSummaryRepliesWithoutTheirOptionalListsStillParse() throws JSONException {
        ProductPageRequest home = new ProductPageRequest();
        // The reply holds only code and error, yet the categories are expected as an empty list
        // rather than null, since size() is called on them.
        ApiResponseParser.parseHomeData("{\"code\":200,\"error\":\"\"}", home);
        assertEquals(0, home.getItemCount());
        assertEquals(0, home.getCategories().size());

        CommentRequest summary = new CommentRequest();
        // The product is read from the data object together with its price_trend_data. Ratings are
        // missing from the reply and are expected as null.
        ApiResponseParser.parseProductSummary("{\"code\":200,\"error\":\"\",\"other_rating_number\":\"3\",\"data\":"
                + "{\"product_title\":\"面霜\",\"price_trend_data\":{\"min_value\":\"91\",\"max_value\":\"99\"}}}", summary);
        assertEquals("面霜", summary.getData().getProduct().getString(ProductDetailField.product_title));
        assertNull(summary.getData().getRatings());
    }

    @Test
    public void errorReplyGivesItsMessageAndNoItems() throws JSONException {
        // A non-200 code with a data array present: no items are taken from that data, and the
        // error text becomes the message.
        String json = "{\"code\":403,\"error\":\"请先登录\",\"data\":[{\"product_title\":\"面霜\"}]}";
        ProductListRequest page = new ProductListRequest();
        ApiResponseParser.parseProductList(json, page);
        assertFalse(page.isSuccess());
        assertEquals("请先登录", page.getMessage());
        assertEquals(0, page.getItemCount());

        UserListRequest user = new UserListRequest();
        // Code 500 with no data: the profile is left null.
        ApiResponseParser.parseUserList("{\"code\":500,\"error\":\"服务器忙\"}", user);
        assertFalse(user.isSuccess());
        assertEquals("服务器忙", user.getMessage());
        assertNull(user.getData());
    }
}
