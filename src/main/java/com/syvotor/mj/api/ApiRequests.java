/*
 * Builds unsent HTTP POST tasks for the app's server endpoints, one static factory per call, which
 * the caller then runs. Every builder starts from newRequest, newPagedRequest or
 * HttpTask.postMultipart, and each of these paths calls addCommonParams. So each request carries a
 * key (a hash of the app secret plus the current Unix seconds) and a dateline holding those
 * seconds. Builders that act for the signed-in user add uid through addUserParams, and paged lists
 * also get offset and limit. Optional strings go through putIfNotEmpty, and picture URLs are sent
 * under pic as a JSON array string.
 */
package com.syvotor.mj.api;

import com.app.http.task.HttpTask;
import com.ex.lib.util.HashUtils;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.App;
import com.syvotor.mj.AppConstants;

import java.util.List;

import org.json.JSONArray;

public class ApiRequests {

    /**
     * Parameter names and values grouped by role. Most builders below pass the same strings as
     * literals rather than through these constants, so editing a value here alone does not change
     * what they send. Only shareItem reads from these groups, using ActionValues.APP and
     * ItemTypes.
     */
    private class ActionValues {
        private static final String DETAIL = "detail";
        private static final String VOTE = "vote";
        private static final String CATEGORY = "category";
        private static final String THREAD = "thread";
        private static final String APP = "app";
        private static final String PRODUCT = "product";
        private static final String COMMENT = "comment";
        private static final String REPLY = "reply";
        private static final String OTHER_RATING = "other_rating";
        private static final String RECOMMEND = "recommend";
        private static final String READ = "read";
        private static final String CHECKIN = "checkin";
        private static final String WRITE = "write";
        private static final String CHECK_CODE = "check_code";
    }

    private class AccountKeys {
        private static final String USERNAME = "username";
        private static final String PASSWORD = "password";
    }

    private class CommentKeys {
        private static final String STAR_ID = "star_id";
        private static final String AGE_ID = "age_id";
        private static final String SKIN_TYPE_ID = "skin_type_id";
        private static final String WEBSITE_ID = "website_id";
        private static final String CONTENT = "content";
        private static final String OTHER_CONTENT = "other_content";
        private static final String STAR_LEVEL = "star_level";
        private static final String FROM_WEBSITE = "from_website";
        private static final String FROM_STORE = "from_store";
        private static final String COMMENT_PRODUCT = "comment_product";
        private static final String COMMENT_SERVICE = "comment_service";
        private static final String COMMENT_EXPRESS = "comment_express";
        private static final String RELATED_PRODUCT_ID = "related_product_id";
    }

    private class BarcodeKeys {
        private static final String BARCODE = "barcode";
    }

    private class ThreadKeys {
        private static final String CHANNEL = "channel";
        private static final String TID = "tid";
        private static final String CID = "cid";
        private static final String PID = "pid";
        private static final String DIGEST = "digest";
        private static final String TYPE_ID = "type_id";
        private static final String SUBJECT = "subject";
        private static final String CONTENT = "content";
        private static final String ORDER = "order";
        private static final String FROM_UID = "from_uid";
        private static final String TO_UID = "to_uid";
    }

    private class TypeKeys {
        private static final String DOING = "doing";
        private static final String TYPE = "type";
    }

    private class StepKeys {
        private static final String STEP = "step";
    }

    private class RegisterKeys {
        private static final String USERNAME = "username";
        private static final String PASSWORD = "password";
        private static final String FRIEND_INVITATION_CODE = "friend_invitation_code";
        private static final String STEP = "step";
    }

    private class AddressKeys {
        private static final String ADDRESS = "address";
    }

    private class ProfileKeys {

        private static final String NICK_NAME = "nick_name";
        private static final String SEX = "sex";
        private static final String SKIN_TYPE_ID = "skin_type_id";
        private static final String AGE_ID = "age_id";
    }

    private class CategoryKeys {
        private static final String CATEGORY_ID = "category_id";
        private static final String BRAND_ID = "brand_id";
        private static final String PRICE_ID = "price_id";
        private static final String EFFECT_ID = "effect_id";
        private static final String WEBSITE_ID = "website_id";
        private static final String ORDER_ID = "order_id";
    }

    private class CommonKeys {
        private static final String KEY = "key";
        private static final String DATELINE = "dateline";
        private static final String OFFSET = "offset";
        private static final String LIMIT = "limit";
        private static final String ID = "id";
        private static final String TYPE = "type";
        private static final String KEYWORD = "keyword";
        private static final String UID = "uid";
        private static final String TAG_ID = "tag_id";
        private static final String ACTION = "action";
        private static final String PRODUCT_ID = "product_id";
        private static final String TID = "tid";
        private static final String PIC = "pic";
    }

    private class VoteKeys {
        private static final String PI_ID = "pi_id";
        private static final String PARAM = "param";
    }

    private class MobileKeys {
        private static final String MOBILE = "mobile";
        private static final String AMOUNT = "amount";
    }

    private class ShareKeys {
        private static final String SHARING_CHANNEL = "sharing_channel";
        private static final String ITEM_ID = "item_id";
        private static final String PLATFORM = "platform";
    }

    /**
     * Public so callers can pass the same type strings; shareItem sends one of these as type when
     * a product or thread id is given.
     */
    public class ItemTypes {
        public static final String PRODUCT = "product";
        public static final String THREAD = "thread";
    }

    /**
     * The type is fixed to product, so this endpoint is only ever asked for products. uid is added
     * only when a user is signed in.
     */
    public static HttpTask searchBarcode(String barcode) {
        HttpTask request = newRequest(ApiUrls.barcodeReading);
        addUserParams(request);
        request.addParam("barcode", barcode);
        request.addParam("type", "product");
        return request;
    }

    public static HttpTask homeRequest() {
        return newRequest(ApiUrls.home);
    }

    /**
     * Offset and limit are added directly instead of through newPagedRequest, so this list is
     * requested without uid.
     */
    public static HttpTask listItems(int offset, int limit) {
        HttpTask request = newRequest(ApiUrls.productExchangeList);
        request.addParam("offset", offset);
        request.addParam("limit", limit);
        return request;
    }

    public static HttpTask getById(String id) {
        HttpTask request = newRequest(ApiUrls.productExchangeDetail);
        request.addParam("id", id);
        return request;
    }

    /**
     * Step 1 of the exchange on the shared productExchange URL. The uid comes from the current
     * session here, while confirmExchange, the step-2 builder, takes it as an argument.
     */
    public static HttpTask getStepById(String id) {
        HttpTask request = newRequest(ApiUrls.productExchange);
        request.addParam("step", 1);
        request.addParam("id", id);
        addUserParams(request);
        return request;
    }

    /**
     * Step 2 of the exchange. uid and captcha go through addParam, so they are sent even when
     * empty, and the session uid is not consulted.
     */
    public static HttpTask confirmExchange(String id, String uid, String captcha) {
        HttpTask request = newRequest(ApiUrls.productExchange);
        request.addParam("step", 2);
        request.addParam("id", id);
        request.addParam("uid", uid);
        request.addParam("captcha", captcha);
        return request;
    }

    public static HttpTask listRecords(int offset, int limit) {
        HttpTask request = newRequest(ApiUrls.productTrialList);
        request.addParam("offset", offset);
        request.addParam("limit", limit);
        return request;
    }

    public static HttpTask getItemById(String id) {
        HttpTask request = newRequest(ApiUrls.productTrialDetail);
        addUserParams(request);
        request.addParam("id", id);
        return request;
    }

    /**
     * Sends the product id and address for the signed-in user; both are added even if empty.
     */
    public static HttpTask submitAddress(String productId, String address) {
        HttpTask request = newRequest(ApiUrls.productTrial);
        addUserParams(request);
        request.addParam("product_id", productId);
        request.addParam("address", address);
        return request;
    }

    public static HttpTask searchKeyword(String keyword) {
        return buildSearch("keyword", keyword);
    }

    /**
     * Unlike searchKeyword, this sends type and keyword as empty strings rather than leaving them
     * out, because buildSearch uses addParam for both.
     */
    public static HttpTask listAll() {
        return buildSearch("", "");
    }

    /**
     * Both fields are always present in the request, whatever their value. Example:
     * searchKeyword("abc") sends type=keyword and keyword=abc.
     */
    private static HttpTask buildSearch(String field, String keyword) {
        HttpTask request = newRequest(ApiUrls.productBrand);
        request.addParam("type", field);
        request.addParam("keyword", keyword);
        return request;
    }

    /**
     * The invitation code is left out when StringUtils.isEmpty reports it empty; username and
     * password are always sent.
     */
    public static HttpTask register(String username, String password, String invitationCode) {
        HttpTask request = newRequest(ApiUrls.ucenterRegister);
        request.addParam("username", username);
        request.addParam("password", password);
        putIfNotEmpty(request, "friend_invitation_code", invitationCode);
        return request;
    }

    public static HttpTask login(String username, String password) {
        HttpTask request = newRequest(ApiUrls.ucenterLogin);
        request.addParam("username", username);
        request.addParam("password", password);
        return request;
    }

    /**
     * Step 1 of the password reset on the same URL that resetPassword uses with step 2. Only the
     * username is sent here.
     */
    public static HttpTask forgotPassword(String username) {
        HttpTask request = newRequest(ApiUrls.ucenterResetPassword);
        request.addParam("step", 1);
        request.addParam("username", username);
        return request;
    }

    /**
     * Step 2 of the password reset: the code step 1 sent, with the new password, for the same
     * username.
     */
    public static HttpTask resetPassword(String username, String captcha, String password) {
        HttpTask request = newRequest(ApiUrls.ucenterResetPassword);
        request.addParam("step", 2);
        request.addParam("username", username);
        request.addParam("captcha", captcha);
        request.addParam("password", password);
        return request;
    }

    /**
     * Uses the recharge-log URL with action=check_code, along with mobile and amount.
     * listFavorites pages the same URL with no action.
     */
    public static HttpTask requestCheckCode(String mobile, String amount) {
        HttpTask request = newRequest(ApiUrls.ucenterRechargeLog);
        addUserParams(request);
        request.addParam("action", "check_code");
        request.addParam("mobile", mobile);
        request.addParam("amount", amount);
        return request;
    }

    /**
     * Same checkin URL as checkIn; only the action value differs, read here versus checkin there.
     */
    public static HttpTask markRead() {
        HttpTask request = newRequest(ApiUrls.ucenterCheckin);
        addUserParams(request);
        request.addParam("action", "read");
        return request;
    }

    public static HttpTask checkIn() {
        HttpTask request = newRequest(ApiUrls.ucenterCheckin);
        addUserParams(request);
        request.addParam("action", "checkin");
        return request;
    }

    /**
     * Like the other one-line paged builders below it, this differs only in URL. newPagedRequest
     * adds uid when signed in, plus offset and limit as given.
     */
    public static HttpTask listFeed(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterMyComment, offset, limit);
    }

    /**
     * Reads from the favorite endpoint with doing=read. saveDoing writes to the same URL with
     * doing=write.
     */
    public static HttpTask listByType(String type, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.ucenterFavorite, offset, limit);
        request.addParam("type", type);
        request.addParam("doing", "read");
        return request;
    }

    /**
     * Argument order is offset, limit, type, unlike listByType where type comes first. The type is
     * sent as a number.
     */
    public static HttpTask listByTypeId(int offset, int limit, int type) {
        HttpTask request = newPagedRequest(ApiUrls.ucenterThread, offset, limit);
        request.addParam("type", type);
        return request;
    }

    public static HttpTask listCategories(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterTrial, offset, limit);
    }

    public static HttpTask listBrands(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterProductExchange, offset, limit);
    }

    public static HttpTask listPrices(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterCreditLog, offset, limit);
    }

    public static HttpTask listEffects(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterNotice, offset, limit);
    }

    public static HttpTask getUserInfo() {
        HttpTask request = newRequest(ApiUrls.ucenterMyCoin);
        addUserParams(request);
        return request;
    }

    public static HttpTask listNews(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterBuyingAwardLog, offset, limit);
    }

    public static HttpTask listHot(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterInvitingAwardLog, offset, limit);
    }

    public static HttpTask listRecent(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterConsumedLog, offset, limit);
    }

    public static HttpTask listFavorites(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterRechargeLog, offset, limit);
    }

    /**
     * Posts to the thread-report URL with the thread id and the session uid when present.
     */
    public static HttpTask getThread(String tid) {
        HttpTask request = newRequest(ApiUrls.communityThreadReport);
        addUserParams(request);
        request.addParam("tid", tid);
        return request;
    }

    /**
     * Reuses getThread, so the request has key, dateline, uid when present and tid before channel
     * is appended.
     */
    public static HttpTask getThreadByChannel(String tid, String channel) {
        HttpTask request = getThread(tid);
        request.addParam("channel", channel);
        return request;
    }

    /**
     * Parameters are added in a fixed order: key and dateline, then uid when signed in, then
     * offset and limit. Offset and limit are sent as given with no range check, so zero or
     * negative values reach the server unchanged.
     */
    private static HttpTask newPagedRequest(String url, int offset, int limit) {
        HttpTask request = HttpTask.post(url);
        addCommonParams(request);
        addUserParams(request);
        request.addParam("offset", offset);
        request.addParam("limit", limit);
        return request;
    }

    /**
     * Adds only key and dateline. Builders that need the user must call addUserParams themselves.
     */
    private static HttpTask newRequest(String url) {
        HttpTask request = HttpTask.post(url);
        addCommonParams(request);
        return request;
    }

    /**
     * Shares the thread-detail URL with listReplies. Here action=comment is keyed by tid, while
     * replies use action=reply keyed by pid.
     */
    public static HttpTask listComments(String tid, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.communityThreadDetail, offset, limit);
        request.addParam("action", "comment");
        request.addParam("tid", tid);
        return request;
    }

    public static HttpTask listReplies(String pid, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.communityThreadDetail, offset, limit);
        request.addParam("action", "reply");
        request.addParam("pid", pid);
        return request;
    }

    public static HttpTask getSettings() {
        return newRequest(ApiUrls.communityThreadChannel);
    }

    /**
     * The order key is sent only when orderByDate is true, with the value dateline. Otherwise no
     * order key appears at all. Digest is sent as a number.
     */
    public static HttpTask listDigestThreads(String cid, int digest, boolean orderByDate, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.communityThreadList, offset, limit);
        request.addParam("cid", cid);
        request.addParam("digest", digest);
        if (orderByDate) {
            request.addParam("order", "dateline");
        }
        return request;
    }

    /**
     * Same thread-list URL as listDigestThreads and searchThreads. This call filters by type_id,
     * searchThreads by keyword.
     */
    public static HttpTask listThreadsByType(String cid, String typeId, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.communityThreadList, offset, limit);
        request.addParam("cid", cid);
        request.addParam("type_id", typeId);
        return request;
    }

    public static HttpTask searchThreads(String cid, String keyword, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.communityThreadList, offset, limit);
        request.addParam("cid", cid);
        request.addParam("keyword", keyword);
        return request;
    }

    /**
     * cid, type_id, subject and content are always sent, even if empty. productId is dropped when
     * empty, and pictures are dropped when the list is null or empty.
     */
    public static HttpTask postThread(String cid, String typeId, String productId, List<String> pictures, String subject,
                               String content) {
        HttpTask request = newRequest(ApiUrls.communityThread);
        addUserParams(request);
        request.addParam("action", "thread");
        request.addParam("cid", cid);
        request.addParam("type_id", typeId);
        request.addParam("subject", subject);
        request.addParam("content", content);
        putIfNotEmpty(request, "product_id", productId);
        putPictures(request, pictures);
        return request;
    }

    /**
     * Both content and productId are optional here. A single picture URL, if given, is wrapped
     * into a one-element JSON array under pic.
     */
    public static HttpTask postComment(String tid, String productId, String picture, String content) {
        HttpTask request = newRequest(ApiUrls.communityThread);
        addUserParams(request);
        request.addParam("action", "comment");
        request.addParam("tid", tid);
        putIfNotEmpty(request, "content", content);
        putIfNotEmpty(request, "product_id", productId);
        putPicture(request, picture);
        return request;
    }

    /**
     * pid, from_uid and to_uid are always sent, while content is dropped when empty. The session
     * uid is added separately as uid.
     */
    public static HttpTask postReply(String pid, String content, String fromUid, String toUid) {
        HttpTask request = newRequest(ApiUrls.communityThread);
        addUserParams(request);
        request.addParam("action", "reply");
        request.addParam("pid", pid);
        request.addParam("from_uid", fromUid);
        request.addParam("to_uid", toUid);
        putIfNotEmpty(request, "content", content);
        return request;
    }

    /**
     * Posts to the praising URL with the post id and the session uid when present.
     */
    public static HttpTask getPost(String pid) {
        HttpTask request = newRequest(ApiUrls.communityThreadPraising);
        addUserParams(request);
        request.addParam("pid", pid);
        return request;
    }

    public static HttpTask listUserPosts(String uid, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.communityUserThread, offset, limit);
        request.addParam("uid", uid);
        return request;
    }

    public static HttpTask listTopics(int offset, int limit) {
        return newPagedRequest(ApiUrls.communityTopicList, offset, limit);
    }

    /**
     * Pages the product-ranking URL filtered by tag_id; the tag id is sent even if empty.
     */
    public static HttpTask listTagged(String tagId, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.productRanking, offset, limit);
        request.addParam("tag_id", tagId);
        return request;
    }

    /**
     * Same menu URL and action as listCategoryTags; this one also sends tag_id.
     */
    public static HttpTask getTagCategory(String tagId) {
        HttpTask request = newRequest(ApiUrls.productMenu);
        request.addParam("tag_id", tagId);
        request.addParam("action", "category");
        return request;
    }

    public static HttpTask listCategoryTags() {
        HttpTask request = newRequest(ApiUrls.productMenu);
        request.addParam("action", "category");
        return request;
    }

    /**
     * Same product-search URL as searchProducts, but with keyword as its only filter, always sent.
     */
    public static HttpTask searchTags(String keyword, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.productSearch, offset, limit);
        request.addParam("keyword", keyword);
        return request;
    }

    /**
     * Each filter is dropped when empty. Calling with all seven empty yields a request with only
     * key, dateline, uid when signed in, offset and limit.
     */
    public static HttpTask searchProducts(String categoryId, String websiteId, String orderId, String priceId,
                                   String brandId, String effectId, String keyword, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.productSearch, offset, limit);
        putIfNotEmpty(request, "category_id", categoryId);
        putIfNotEmpty(request, "website_id", websiteId);
        putIfNotEmpty(request, "order_id", orderId);
        putIfNotEmpty(request, "price_id", priceId);
        putIfNotEmpty(request, "brand_id", brandId);
        putIfNotEmpty(request, "effect_id", effectId);
        putIfNotEmpty(request, "keyword", keyword);
        return request;
    }

    /**
     * The picture here is passed as raw bytes, not as JSON text. This builder starts from HttpTask.postMultipart
     * instead of HttpTask.post and adds no uid.
     */
    public static HttpTask uploadPicture(byte[] picture) {
        HttpTask request = HttpTask.postMultipart(ApiUrls.imageUrl);
        addCommonParams(request);
        request.addFile("pic", picture);
        return request;
    }

    /**
     * Every builder in this class calls this, directly or through newRequest or newPagedRequest.
     * Removing it would leave requests without key and dateline.
     */
    private static void addCommonParams(HttpTask task) {
        task.addParam("key", createSignature());
        task.addParam("dateline", currentTimestamp());
    }

    /**
     * When no user is signed in, the uid is empty and putIfNotEmpty skips it, so the request goes
     * without uid rather than with an empty value.
     */
    private static void addUserParams(HttpTask task) {
        putIfNotEmpty(task, "uid", App.getCurrentUid());
    }

    /**
     * Integer division truncates the milliseconds. Example: 12,345 ms gives "12".
     */
    private static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // Request key: hash of the app secret followed by the current timestamp in seconds.
    private static String createSignature() {
        return HashUtils.hash(AppConstants.API_SECRET + currentTimestamp());
    }

    /**
     * Every optional parameter in this class passes through here. A value reported empty leaves
     * the key out of the request entirely.
     */
    private static void putIfNotEmpty(HttpTask param, String key, String value) {
        if (!StringUtils.isEmpty(value)) {
            param.addParam(key, value);
        }
    }

    /**
     * One URL becomes a one-element JSON array string. Example: "a.jpg" is sent as pic=["a.jpg"],
     * the same shape putPictures produces for a list.
     */
    private static void putPicture(HttpTask param, String imgUrl) {
        if (!StringUtils.isEmpty(imgUrl)) {
            JSONArray array = new JSONArray();
            array.put(imgUrl);
            param.addParam("pic", array.toString());
        }
    }

    /**
     * List order is kept in the array. Example: ["a.jpg","b.jpg"] yields pic=["a.jpg","b.jpg"]. A
     * null or empty list adds no pic key.
     */
    private static void putPictures(HttpTask param, List<String> imgUrls) {
        if (imgUrls != null && !imgUrls.isEmpty()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < imgUrls.size(); i++) {
                array.put(imgUrls.get(i));
            }
            param.addParam("pic", array.toString());
        }
    }

    /**
     * Posts to the ucenter index URL with only key, dateline and uid when present.
     */
    public static HttpTask getMyInfo() {
        HttpTask request = newRequest(ApiUrls.ucenterIndex);
        addUserParams(request);
        return request;
    }

    /**
     * type=write marks this as a profile save. The avatar URL is optional and goes through
     * putPicture, while nick_name, sex, skin_type_id and age_id are always sent.
     */
    public static HttpTask saveProfile(String avatar, String nickName, String sex, String skinTypeId, String ageId) {
        HttpTask request = newRequest(ApiUrls.ucenterPersonProfile);
        addUserParams(request);
        request.addParam("type", "write");
        putPicture(request, avatar);
        request.addParam("nick_name", nickName);
        request.addParam("sex", sex);
        request.addParam("skin_type_id", skinTypeId);
        request.addParam("age_id", ageId);
        return request;
    }

    /**
     * Shares the product-item URL with votePoll; action=detail reads and action=vote submits.
     */
    public static HttpTask getPollDetail(String piId) {
        HttpTask request = newRequest(ApiUrls.productItem);
        addUserParams(request);
        request.addParam("action", "detail");
        request.addParam("pi_id", piId);
        return request;
    }

    /**
     * param is passed through as given; its format is set by the caller.
     */
    public static HttpTask votePoll(String piId, String param) {
        HttpTask request = newRequest(ApiUrls.productItem);
        addUserParams(request);
        request.addParam("action", "vote");
        request.addParam("pi_id", piId);
        request.addParam("param", param);
        return request;
    }

    /**
     * Sends only limit, with no offset and no uid.
     */
    public static HttpTask listLatestLimited(int limit) {
        HttpTask request = newRequest(ApiUrls.productHotSearchKeyword);
        request.addParam("limit", limit);
        return request;
    }

    public static HttpTask getProductIndex(String productId) {
        HttpTask request = newRequest(ApiUrls.productDetail);
        request.addParam("product_id", productId);
        return request;
    }

    /**
     * Every filter is sent even when empty, unlike searchProducts, which drops empty filters.
     */
    public static HttpTask getFilteredComments(String productId, String starId, String ageId, String skinTypeId,
                                       String websiteId, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.productDetailMiddle, offset, limit);
        request.addParam("action", "comment");
        request.addParam("product_id", productId);
        request.addParam("star_id", starId);
        request.addParam("age_id", ageId);
        request.addParam("skin_type_id", skinTypeId);
        request.addParam("website_id", websiteId);
        return request;
    }

    /**
     * Same URL as getFilteredComments, but with action=thread and no filters.
     */
    public static HttpTask getCommentThreads(String productId, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.productDetailMiddle, offset, limit);
        request.addParam("action", "thread");
        request.addParam("product_id", productId);
        return request;
    }

    /**
     * Shares the productMore URL with getSomeoneVoices; this call uses action=other_rating, that
     * one action=recommend.
     */
    public static HttpTask getOtherRatings(String productId, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.productMore, offset, limit);
        request.addParam("product_id", productId);
        request.addParam("action", "other_rating");
        return request;
    }

    public static HttpTask getSomeoneVoices(String productId, int offset, int limit) {
        HttpTask request = newPagedRequest(ApiUrls.productMore, offset, limit);
        request.addParam("product_id", productId);
        request.addParam("action", "recommend");
        return request;
    }

    /**
     * The write counterpart of listByType. type and id are sent as given, with doing fixed to
     * write.
     */
    public static HttpTask saveDoing(String type, String id) {
        HttpTask request = newRequest(ApiUrls.ucenterFavorite);
        addUserParams(request);
        request.addParam("type", type);
        request.addParam("doing", "write");
        request.addParam("id", id);
        return request;
    }

    /**
     * Content and the four numeric scores are always sent. The product ids, other content, website
     * and store are dropped when empty, and the pictures go as a JSON array under pic.
     */
    public static HttpTask postReview(String productId, String reviewContent, String otherContent, int starLevel,
                               String fromWebsite, String fromStore, int productScore, int serviceScore,
                               int expressScore, String relatedProductId, List<String> pictures) {
        HttpTask request = newRequest(ApiUrls.productComment);
        addUserParams(request);
        request.addParam("content", reviewContent);
        request.addParam("comment_product", productScore);
        request.addParam("comment_service", serviceScore);
        request.addParam("comment_express", expressScore);
        request.addParam("star_level", starLevel);
        putIfNotEmpty(request, "product_id", productId);
        putIfNotEmpty(request, "related_product_id", relatedProductId);
        putIfNotEmpty(request, "other_content", otherContent);
        putIfNotEmpty(request, "from_website", fromWebsite);
        putIfNotEmpty(request, "from_store", fromStore);
        putPictures(request, pictures);
        return request;
    }

    /**
     * Same URL and body as uploadPicture: key, dateline and pic, with no uid.
     */
    public static HttpTask uploadPhoto(byte[] picture) {
        HttpTask request = HttpTask.postMultipart(ApiUrls.imageUrl);
        addCommonParams(request);
        request.addFile("pic", picture);
        return request;
    }

    /**
     * Targets imageBase rather than imageUrl and, unlike the other two upload builders, adds uid
     * when signed in.
     */
    public static HttpTask uploadFile(byte[] picture) {
        HttpTask request = HttpTask.postMultipart(ApiUrls.imageBase);
        addCommonParams(request);
        addUserParams(request);
        request.addFile("pic", picture);
        return request;
    }

    /**
     * platform is always android. The checks are for null only, so an empty productId still counts
     * as given. Precedence is productId, then threadId, then neither. Example: ("x", "5", "7")
     * sends type=product and item_id=5. ("x", null, null) sends type=app and item_id=0.
     */
    public static HttpTask shareItem(String sharingChannel, String productId, String threadId) {
        HttpTask request = newRequest(ApiUrls.memberSharing);
        addUserParams(request);
        request.addParam("sharing_channel", sharingChannel);
        request.addParam("platform", "android");
        if (productId != null) {
            request.addParam("type", ItemTypes.PRODUCT);
            request.addParam("item_id", productId);
        } else if (threadId != null) {
            request.addParam("type", ItemTypes.THREAD);
            request.addParam("item_id", threadId);
        } else {
            request.addParam("type", ActionValues.APP);
            request.addParam("item_id", 0);
        }
        return request;
    }
}
