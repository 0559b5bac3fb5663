package com.syvotor.mj.api;

import com.app.http.task.f;
import com.ex.lib.util.HashUtils;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.App;
import com.syvotor.mj.AppConstants;

import java.util.List;

import org.json.JSONArray;

/**
 * Static factories for every API call. Each one returns a request already holding the signature
 * params, plus the uid where noted.
 */
public class ApiRequests {

    /**
     * Most builders below pass their keys and values as inline literals rather than through these
     * constants. Editing a constant here does not change what those requests send; the literal at
     * each call site must change too.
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
     * These values are used as the "type" in shareItem, and they are public for callers that pass
     * an item type.
     */
    public class ItemTypes {
        public static final String PRODUCT = "product";
        public static final String THREAD = "thread";
    }

    /**
     * The search is always for products, and it carries the uid when signed in.
     */
    public static f searchBarcode(String barcode) {
        f request = newRequest(ApiUrls.barcodeReading);
        addUserParams(request);
        request.a("barcode", barcode);
        request.a("type", "product");
        return request;
    }

    public static f homeRequest() {
        return newRequest(ApiUrls.home);
    }

    public static f listItems(int offset, int limit) {
        f request = newRequest(ApiUrls.productExchangeList);
        request.a("offset", offset);
        request.a("limit", limit);
        return request;
    }

    public static f getById(String id) {
        f request = newRequest(ApiUrls.productExchangeDetail);
        request.a("id", id);
        return request;
    }

    /**
     * The "step" is fixed at 1 here.
     */
    public static f getStepById(String id) {
        f request = newRequest(ApiUrls.productExchange);
        request.a("step", 1);
        request.a("id", id);
        addUserParams(request);
        return request;
    }

    public static f listRecords(int offset, int limit) {
        f request = newRequest(ApiUrls.productTrialList);
        request.a("offset", offset);
        request.a("limit", limit);
        return request;
    }

    public static f getItemById(String id) {
        f request = newRequest(ApiUrls.productTrialDetail);
        addUserParams(request);
        request.a("id", id);
        return request;
    }

    public static f submitAddress(String productId, String address) {
        f request = newRequest(ApiUrls.productTrial);
        addUserParams(request);
        request.a("product_id", productId);
        request.a("address", address);
        return request;
    }

    public static f searchKeyword(String keyword) {
        return buildSearch("keyword", keyword);
    }

    public static f listAll() {
        return buildSearch("", "");
    }

    /**
     * Both values go through directly rather than through putIfNotEmpty, so listAll sends type and
     * keyword as empty strings instead of omitting them.
     */
    private static f buildSearch(String field, String keyword) {
        f request = newRequest(ApiUrls.productBrand);
        request.a("type", field);
        request.a("keyword", keyword);
        return request;
    }

    /**
     * The invitation code is optional and is omitted when empty.
     */
    public static f register(String username, String password, String invitationCode) {
        f request = newRequest(ApiUrls.ucenterRegister);
        request.a("username", username);
        request.a("password", password);
        putIfNotEmpty(request, "friend_invitation_code", invitationCode);
        return request;
    }

    public static f login(String username, String password) {
        f request = newRequest(ApiUrls.ucenterLogin);
        request.a("username", username);
        request.a("password", password);
        return request;
    }

    public static f forgotPassword(String username) {
        f request = newRequest(ApiUrls.ucenterResetPassword);
        // The password reset also starts at step 1, identified only by username.
        request.a("step", 1);
        request.a("username", username);
        return request;
    }

    /**
     * The recharge-log endpoint serves both this check-code action and the paged listing in
     * listFavorites. The "action" key is what tells them apart.
     */
    public static f requestCheckCode(String mobile, String amount) {
        f request = newRequest(ApiUrls.ucenterRechargeLog);
        addUserParams(request);
        request.a("action", "check_code");
        request.a("mobile", mobile);
        request.a("amount", amount);
        return request;
    }

    /**
     * markRead and checkIn hit the same endpoint and differ only by the "action" value.
     */
    public static f markRead() {
        f request = newRequest(ApiUrls.ucenterCheckin);
        addUserParams(request);
        request.a("action", "read");
        return request;
    }

    public static f checkIn() {
        f request = newRequest(ApiUrls.ucenterCheckin);
        addUserParams(request);
        request.a("action", "checkin");
        return request;
    }

    public static f listFeed(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterMyComment, offset, limit);
    }

    /**
     * This shares the ucenterFavorite endpoint with saveDoing. "doing" set to "read" lists
     * entries, while saveDoing sends "write" to record one.
     */
    public static f listByType(String type, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.ucenterFavorite, offset, limit);
        request.a("type", type);
        request.a("doing", "read");
        return request;
    }

    public static f listByTypeId(int offset, int limit, int type) {
        f request = newPagedRequest(ApiUrls.ucenterThread, offset, limit);
        request.a("type", type);
        return request;
    }

    public static f listCategories(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterTrial, offset, limit);
    }

    public static f listBrands(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterProductExchange, offset, limit);
    }

    public static f listPrices(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterCreditLog, offset, limit);
    }

    public static f listEffects(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterNotice, offset, limit);
    }

    public static f getUserInfo() {
        f request = newRequest(ApiUrls.ucenterMyCoin);
        addUserParams(request);
        return request;
    }

    public static f listNews(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterBuyingAwardLog, offset, limit);
    }

    public static f listHot(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterInvitingAwardLog, offset, limit);
    }

    public static f listRecent(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterConsumedLog, offset, limit);
    }

    public static f listFavorites(int offset, int limit) {
        return newPagedRequest(ApiUrls.ucenterRechargeLog, offset, limit);
    }

    public static f getThread(String tid) {
        f request = newRequest(ApiUrls.communityThreadReport);
        addUserParams(request);
        request.a("tid", tid);
        return request;
    }

    /**
     * This builds on getThread, so the request already carries the uid and tid before the channel
     * is added.
     */
    public static f getThreadByChannel(String tid, String channel) {
        f request = getThread(tid);
        request.a("channel", channel);
        return request;
    }

    /**
     * Paged requests always get the user params as well, so every list built here carries the uid
     * when one exists. The order is common params, then user, then offset and limit.
     */
    private static f newPagedRequest(String url, int offset, int limit) {
        f request = f.b(url);
        addCommonParams(request);
        addUserParams(request);
        request.a("offset", offset);
        request.a("limit", limit);
        return request;
    }

    /**
     * This adds only key and dateline. Callers that act for the current user must call
     * addUserParams themselves.
     */
    private static f newRequest(String url) {
        f request = f.b(url);
        addCommonParams(request);
        return request;
    }

    /**
     * listComments and listReplies share one endpoint. The "action" value selects which, and the
     * id key changes with it (tid for comments, pid for replies).
     */
    public static f listComments(String tid, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.communityThreadDetail, offset, limit);
        request.a("action", "comment");
        request.a("tid", tid);
        return request;
    }

    public static f listReplies(String pid, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.communityThreadDetail, offset, limit);
        request.a("action", "reply");
        request.a("pid", pid);
        return request;
    }

    public static f getSettings() {
        return newRequest(ApiUrls.communityThreadChannel);
    }

    /**
     * The "order" key is sent only when ordering by date. Otherwise no order is requested at all.
     */
    public static f listDigestThreads(String cid, int digest, boolean orderByDate, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.communityThreadList, offset, limit);
        request.a("cid", cid);
        request.a("digest", digest);
        if (orderByDate) {
            request.a("order", "dateline");
        }
        return request;
    }

    public static f listThreadsByType(String cid, String typeId, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.communityThreadList, offset, limit);
        request.a("cid", cid);
        request.a("type_id", typeId);
        return request;
    }

    public static f searchThreads(String cid, String keyword, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.communityThreadList, offset, limit);
        request.a("cid", cid);
        request.a("keyword", keyword);
        return request;
    }

    /**
     * The subject, content, cid and type_id are always sent. The product and pictures are added
     * only when present.
     */
    public static f postThread(String cid, String typeId, String productId, List<String> pictures, String subject,
                               String content) {
        f request = newRequest(ApiUrls.communityThread);
        addUserParams(request);
        request.a("action", "thread");
        request.a("cid", cid);
        request.a("type_id", typeId);
        request.a("subject", subject);
        request.a("content", content);
        putIfNotEmpty(request, "product_id", productId);
        putPictures(request, pictures);
        return request;
    }

    /**
     * Content, product and picture are each optional here. A comment may therefore carry only the
     * thread id.
     */
    public static f postComment(String tid, String productId, String picture, String content) {
        f request = newRequest(ApiUrls.communityThread);
        addUserParams(request);
        request.a("action", "comment");
        request.a("tid", tid);
        putIfNotEmpty(request, "content", content);
        putIfNotEmpty(request, "product_id", productId);
        putPicture(request, picture);
        return request;
    }

    /**
     * Both user ids are sent as given. Only the content is dropped when empty.
     */
    public static f postReply(String pid, String content, String fromUid, String toUid) {
        f request = newRequest(ApiUrls.communityThread);
        addUserParams(request);
        request.a("action", "reply");
        request.a("pid", pid);
        request.a("from_uid", fromUid);
        request.a("to_uid", toUid);
        putIfNotEmpty(request, "content", content);
        return request;
    }

    public static f getPost(String pid) {
        f request = newRequest(ApiUrls.communityThreadPraising);
        addUserParams(request);
        request.a("pid", pid);
        return request;
    }

    public static f listUserPosts(String uid, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.communityUserThread, offset, limit);
        request.a("uid", uid);
        return request;
    }

    public static f listTopicImages(int offset, int limit) {
        return newPagedRequest(ApiUrls.communityTopicList, offset, limit);
    }

    public static f listTagged(String tagId, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.productRanking, offset, limit);
        request.a("tag_id", tagId);
        return request;
    }

    /**
     * This is the same menu request as listCategoryTags, narrowed by a tag id.
     */
    public static f getTagCategory(String tagId) {
        f request = newRequest(ApiUrls.productMenu);
        request.a("tag_id", tagId);
        request.a("action", "category");
        return request;
    }

    public static f listCategoryTags() {
        f request = newRequest(ApiUrls.productMenu);
        request.a("action", "category");
        return request;
    }

    public static f searchTags(String keyword, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.productSearch, offset, limit);
        request.a("keyword", keyword);
        return request;
    }

    /**
     * Each filter is optional, and only non-empty ones are sent. Passing all nulls gives an
     * unfiltered paged search.
     */
    public static f searchProducts(String categoryId, String websiteId, String orderId, String priceId,
                                   String brandId, String effectId, String keyword, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.productSearch, offset, limit);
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
     * The picture here is passed as raw bytes, not as JSON text. This builder starts from f.c
     * instead of f.b and adds no uid.
     */
    public static f uploadPicture(byte[] picture) {
        f request = f.c(ApiUrls.imageUrl);
        addCommonParams(request);
        request.a("pic", picture);
        return request;
    }

    /**
     * Every builder adds key and dateline, signed and unsigned, uploads included. Both come from
     * the clock in whole seconds, so the key is tied to the dateline sent with it.
     */
    private static void addCommonParams(f task) {
        task.a("key", createSignature());
        task.a("dateline", currentTimestamp());
    }

    /**
     * The uid is sent only when App.getCurrentUid() is non-empty. A request built while signed out
     * simply carries no uid.
     */
    private static void addUserParams(f task) {
        putIfNotEmpty(task, "uid", App.getCurrentUid());
    }

    /**
     * Integer division drops the milliseconds. For example, 1234567 ms becomes "1234".
     */
    private static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // Request key: hash of the app secret followed by the current timestamp in seconds.
    private static String createSignature() {
        // The secret and timestamp are joined with no separator. A secret S at timestamp "1234"
        // hashes the string S1234, so both sides must build exactly that string.
        return HashUtils.hash(AppConstants.API_SECRET + currentTimestamp());
    }

    /**
     * A value that StringUtils.isEmpty reports as empty is left out entirely rather than sent
     * blank. Optional fields rely on this to stay absent.
     */
    private static void putIfNotEmpty(f param, String key, String value) {
        if (!StringUtils.isEmpty(value)) {
            param.a(key, value);
        }
    }

    /**
     * Even a single picture is sent as JSON array text, for example "a.jpg" becomes ["a.jpg"].
     * This keeps the "pic" value in the same shape that putPictures produces.
     */
    private static void putPicture(f param, String imgUrl) {
        if (!StringUtils.isEmpty(imgUrl)) {
            JSONArray array = new JSONArray();
            array.put(imgUrl);
            param.a("pic", array.toString());
        }
    }

    /**
     * A null or empty list sends no "pic" key. Otherwise the URLs keep the list's order in one
     * JSON array string.
     */
    private static void putPictures(f param, List<String> imgUrls) {
        if (imgUrls != null && !imgUrls.isEmpty()) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < imgUrls.size(); i++) {
                array.put(imgUrls.get(i));
            }
            param.a("pic", array.toString());
        }
    }

    public static f getMyInfo() {
        f request = newRequest(ApiUrls.ucenterIndex);
        addUserParams(request);
        return request;
    }

    /**
     * The avatar is optional and goes out as a one-element JSON array. The other profile fields
     * are always sent, even when empty.
     */
    public static f saveProfile(String avatar, String nickName, String sex, String skinTypeId, String ageId) {
        f request = newRequest(ApiUrls.ucenterPersonProfile);
        addUserParams(request);
        request.a("type", "write");
        putPicture(request, avatar);
        request.a("nick_name", nickName);
        request.a("sex", sex);
        request.a("skin_type_id", skinTypeId);
        request.a("age_id", ageId);
        return request;
    }

    public static f getPollDetail(String piId) {
        f request = newRequest(ApiUrls.productItem);
        addUserParams(request);
        request.a("action", "detail");
        request.a("pi_id", piId);
        return request;
    }

    /**
     * This uses the same endpoint as getPollDetail, switched to voting by the "action" value. The
     * param value is passed through unchanged.
     */
    public static f votePoll(String piId, String param) {
        f request = newRequest(ApiUrls.productItem);
        addUserParams(request);
        request.a("action", "vote");
        request.a("pi_id", piId);
        request.a("param", param);
        return request;
    }

    public static f listLatestLimited(int limit) {
        f request = newRequest(ApiUrls.productHotSearchKeyword);
        request.a("limit", limit);
        return request;
    }

    public static f getProductById(String productId) {
        f request = newRequest(ApiUrls.productDetail);
        request.a("product_id", productId);
        return request;
    }

    /**
     * A paged comment listing for one product. Unlike searchProducts, every filter is sent as
     * given, even when empty.
     */
    public static f postProductComment(String productId, String starId, String ageId, String skinTypeId,
                                       String websiteId, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.productDetailMiddle, offset, limit);
        request.a("action", "comment");
        request.a("product_id", productId);
        request.a("star_id", starId);
        request.a("age_id", ageId);
        request.a("skin_type_id", skinTypeId);
        request.a("website_id", websiteId);
        return request;
    }

    public static f listProductThreads(String productId, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.productDetailMiddle, offset, limit);
        request.a("action", "thread");
        request.a("product_id", productId);
        return request;
    }

    public static f listOtherRatings(String productId, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.productMore, offset, limit);
        request.a("product_id", productId);
        request.a("action", "other_rating");
        return request;
    }

    public static f listRecommendations(String productId, int offset, int limit) {
        f request = newPagedRequest(ApiUrls.productMore, offset, limit);
        request.a("product_id", productId);
        request.a("action", "recommend");
        return request;
    }

    public static f saveDoing(String type, String id) {
        f request = newRequest(ApiUrls.ucenterFavorite);
        addUserParams(request);
        request.a("type", type);
        request.a("doing", "write");
        request.a("id", id);
        return request;
    }

    /**
     * The star level and the three scores are always sent as integers. Only the text fields and
     * related ids are optional.
     */
    public static f postReview(String productId, String reviewContent, String otherContent, int starLevel,
                               String fromWebsite, String fromStore, int productScore, int serviceScore,
                               int expressScore, String relatedProductId) {
        f request = newRequest(ApiUrls.productComment);
        addUserParams(request);
        request.a("content", reviewContent);
        request.a("comment_product", productScore);
        request.a("comment_service", serviceScore);
        request.a("comment_express", expressScore);
        request.a("star_level", starLevel);
        putIfNotEmpty(request, "product_id", productId);
        putIfNotEmpty(request, "related_product_id", relatedProductId);
        putIfNotEmpty(request, "other_content", otherContent);
        putIfNotEmpty(request, "from_website", fromWebsite);
        putIfNotEmpty(request, "from_store", fromStore);
        return request;
    }

    public static f uploadPhoto(byte[] picture) {
        f request = f.c(ApiUrls.imageUrl);
        addCommonParams(request);
        request.a("pic", picture);
        return request;
    }

    /**
     * Unlike uploadPicture and uploadPhoto, this targets ApiUrls.imageBase and also sends the uid.
     */
    public static f uploadFile(byte[] picture) {
        f request = f.c(ApiUrls.imageBase);
        addCommonParams(request);
        addUserParams(request);
        request.a("pic", picture);
        return request;
    }

    /**
     * A non-null productId wins even when threadId is also set. The checks are for null only, so
     * an empty productId still sends type "product" with an empty item_id. With both null, the
     * item is the app itself, sent as type "app" and item_id 0.
     */
    public static f shareItem(String sharingChannel, String productId, String threadId) {
        f request = newRequest(ApiUrls.memberSharing);
        addUserParams(request);
        request.a("sharing_channel", sharingChannel);
        request.a("platform", "android");
        if (productId != null) {
            request.a("type", ItemTypes.PRODUCT);
            request.a("item_id", productId);
        } else if (threadId != null) {
            request.a("type", ItemTypes.THREAD);
            request.a("item_id", threadId);
        } else {
            request.a("type", ActionValues.APP);
            request.a("item_id", 0);
        }
        return request;
    }
}
