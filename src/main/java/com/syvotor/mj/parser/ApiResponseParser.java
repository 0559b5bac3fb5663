/*
 * Turns JSON response text from the app's server into model objects and hands them to request
 * callback objects. Each public parse method first runs checkResponse or
 * checkResponseWithCallback, which copy the envelope's code and error message onto the callback
 * and let parsing go on only when the code is 200. After that check, the method reads the keys it
 * knows and builds models by copying a value for each constant of a field enum. It then pushes the
 * models into the callback through setters, addItem or the JsonUtils fill helpers. Nested shapes
 * such as seller lists, topic reports, replies, route specs and price trends are handled by
 * private helpers that several public methods share. The class keeps no mutable state, and each
 * call parses the JSON text again wherever it needs the root object.
 */
package com.syvotor.mj.parser;

import com.ex.lib.LogUtil;
import com.ex.lib.bean.EnumBindable;
import com.ex.lib.util.JsonUtils;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.api.request.AdsRequest;
import com.syvotor.mj.api.request.AdsRequest.AdsKey;
import com.syvotor.mj.api.request.ApplyRequest;
import com.syvotor.mj.api.request.ApplyRequest.ApplyKey;
import com.syvotor.mj.api.request.BannerPageRequest;
import com.syvotor.mj.api.request.BannerPageRequest.BannerKey;
import com.syvotor.mj.api.request.BrandRequest;
import com.syvotor.mj.api.request.BrandRequest.BrandKey;
import com.syvotor.mj.api.request.ExchangeRequest;
import com.syvotor.mj.api.request.GoodsListRequest;
import com.syvotor.mj.api.request.GoodsListRequest.GoodsKey;
import com.syvotor.mj.api.request.ItemListRequest;
import com.syvotor.mj.api.request.ItemRequest;
import com.syvotor.mj.api.request.MessageRequest;
import com.syvotor.mj.api.request.MessageRequest.MessageKey;
import com.syvotor.mj.api.request.ProductListRequest;
import com.syvotor.mj.api.request.ProductPageRequest;
import com.syvotor.mj.api.request.ProductPageRequest.PageKey;
import com.syvotor.mj.api.request.SingleRequest;
import com.syvotor.mj.api.request.StringListRequest;
import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.reward.AwardRecord;
import com.syvotor.mj.api.request.reward.AwardRecordList;
import com.syvotor.mj.api.request.reward.AwardStatistics;
import com.syvotor.mj.api.request.reward.AwardStatistics.AwardStatisticsField;
import com.syvotor.mj.api.request.reward.ConsumedCreditList;
import com.syvotor.mj.api.request.reward.ConsumedRecordList;
import com.syvotor.mj.api.request.reward.CreditDetailList;
import com.syvotor.mj.api.request.reward.CreditItemList;
import com.syvotor.mj.api.request.reward.CreditRecordList;
import com.syvotor.mj.api.request.reward.CreditReportList;
import com.syvotor.mj.api.request.reward.CreditTotal;
import com.syvotor.mj.api.request.reward.CreditTotal.CreditTotalField;
import com.syvotor.mj.api.request.reward.InvitingRecordList;
import com.syvotor.mj.api.request.reward.RemainingCreditList;
import com.syvotor.mj.api.request.thread.ChannelRequest;
import com.syvotor.mj.api.request.thread.ChannelRequest.ChannelRequestField;
import com.syvotor.mj.api.request.thread.ThreadCommentRequest;
import com.syvotor.mj.api.request.thread.ThreadCommentRequest.ThreadCommentRequestField;
import com.syvotor.mj.api.request.thread.ThreadDataRequest;
import com.syvotor.mj.api.request.thread.ThreadDataRequest.ThreadDataRequestField;
import com.syvotor.mj.api.request.thread.ThreadListRequest;
import com.syvotor.mj.api.request.thread.ThreadListRequest.ThreadListRequestField;
import com.syvotor.mj.api.request.product.ItemDetailRequest;
import com.syvotor.mj.api.request.product.ItemDetailRequest.DetailKey;
import com.syvotor.mj.api.request.product.ProductReviewRequest;
import com.syvotor.mj.api.request.product.ProductStatRequest;
import com.syvotor.mj.api.request.product.ProductInfoRequest;
import com.syvotor.mj.api.request.product.CommentRequest;
import com.syvotor.mj.api.request.product.CommentRequest.TrendKey;
import com.syvotor.mj.api.request.user.UidRequest;
import com.syvotor.mj.api.request.user.UidRequest.UidRequestField;
import com.syvotor.mj.api.request.user.UserListRequest;
import com.syvotor.mj.api.request.user.UserRequest;
import com.syvotor.mj.api.request.user.UserRequest.UserRequestField;
import com.syvotor.mj.model.AppPageItem;
import com.syvotor.mj.model.AppPageItem.AppPageField;
import com.syvotor.mj.model.ApplyProduct;
import com.syvotor.mj.model.ApplyProduct.ApplyField;
import com.syvotor.mj.model.BannerItem;
import com.syvotor.mj.model.BannerItem.BannerField;
import com.syvotor.mj.model.DatedPrice;
import com.syvotor.mj.model.DatedPrice.DatedPriceField;
import com.syvotor.mj.model.PriceRange;
import com.syvotor.mj.model.PriceRange.PriceRangeField;
import com.syvotor.mj.model.ProductComment;
import com.syvotor.mj.model.ProductComment.CommentField;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;
import com.syvotor.mj.model.ProductDetailHolder;
import com.syvotor.mj.model.ProductInfo;
import com.syvotor.mj.model.ProductInfo.ProductInfoField;
import com.syvotor.mj.model.RouteResolver;
import com.syvotor.mj.model.RouteResolver.RouteParam;
import com.syvotor.mj.model.ScanRecord;
import com.syvotor.mj.model.ScanRecord.ScanRecordField;
import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.model.UserProfile;
import com.syvotor.mj.model.UserProfile.UserProfileField;
import com.syvotor.mj.b.reward.AwardOrder;
import com.syvotor.mj.b.reward.AwardOrder.AwardOrderField;
import com.syvotor.mj.b.reward.CheckinStatus;
import com.syvotor.mj.b.reward.CheckinStatus.CheckinField;
import com.syvotor.mj.b.reward.CoinRecord;
import com.syvotor.mj.b.reward.CoinRecord.CoinRecordField;
import com.syvotor.mj.b.reward.CoinTransaction;
import com.syvotor.mj.b.reward.CoinTransaction.CoinTransactionField;
import com.syvotor.mj.b.reward.CreditSummary;
import com.syvotor.mj.b.reward.CreditSummary.CreditSummaryField;
import com.syvotor.mj.b.reward.FriendAward;
import com.syvotor.mj.b.reward.FriendAward.FriendAwardField;
import com.syvotor.mj.b.reward.KeyValue;
import com.syvotor.mj.b.reward.KeyValue.KeyValueField;
import com.syvotor.mj.b.reward.MessageItem;
import com.syvotor.mj.b.reward.MessageItem.MessageItemField;
import com.syvotor.mj.b.reward.ProductGrade;
import com.syvotor.mj.b.reward.ProductGrade.ProductGradeField;
import com.syvotor.mj.b.reward.ProductRecord;
import com.syvotor.mj.b.reward.ProductRecord.ProductRecordField;
import com.syvotor.mj.b.reward.ThreadSummary;
import com.syvotor.mj.b.reward.ThreadSummary.ThreadSummaryField;
import com.syvotor.mj.b.reward.ValueHolder;
import com.syvotor.mj.b.post.CommentPicture;
import com.syvotor.mj.b.post.CommentPicture.CommentPictureField;
import com.syvotor.mj.b.post.PostDetail;
import com.syvotor.mj.b.post.PostDetail.PostField;
import com.syvotor.mj.b.post.ReplyText;
import com.syvotor.mj.b.post.ReplyText.ReplyField;
import com.syvotor.mj.b.post.Category.CategoryField;
import com.syvotor.mj.model.item.AppLink;
import com.syvotor.mj.model.item.AppLink.AppLinkKey;
import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.model.item.PositionedItem;
import com.syvotor.mj.model.entity.Category;
import com.syvotor.mj.model.entity.Category.CategoryKey;
import com.syvotor.mj.model.entity.City;
import com.syvotor.mj.model.entity.City.CityKey;
import com.syvotor.mj.model.entity.CityGroup;
import com.syvotor.mj.model.entity.Comment;
import com.syvotor.mj.model.entity.Comment.CommentKey;
import com.syvotor.mj.model.entity.CommentQuery;
import com.syvotor.mj.model.entity.CommentQuery.CommentType;
import com.syvotor.mj.model.entity.ProductSummary;
import com.syvotor.mj.model.entity.SubCategory;
import com.syvotor.mj.model.entity.SubCategory.SubCategoryKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static, so callers invoke a parser directly on the class with the raw response
 * text and the callback that should receive the results.
 */
public class ApiResponseParser {
	private static final String separator = "#";
	/**
	 * Used as the log tag when a rating ratio entry cannot be read as a float in
	 * parseProductSummary.
	 */
	private static final String tag = ApiResponseParser.class.getSimpleName();
	
	/**
	 * Top-level keys of the response envelope: the status code, the error message text, and the
	 * payload stored under "data".
	 */
	private class ResponseKeys {
		private static final String CODE = "code";
		private static final String ERROR = "error";
		private static final String DATA = "data";
	}
	
	/**
	 * Parses the text as an object and stores the code and error message on the callback before
	 * testing the code. A failed request therefore still leaves both on the callback for the
	 * caller to show. Returns true only when the code is exactly 200. Throws JSONException if the
	 * text is not a JSON object.
	 */
	public static boolean checkResponse(String json, BaseRequest<?> callback) throws JSONException {
		JSONObject jObj = new JSONObject(json);
		int code = getJsonInt(jObj, ResponseKeys.CODE);
		callback.setCode(code);
		callback.setMessage(getJsonString(jObj, ResponseKeys.ERROR));
		return code == 200;
	}
	
	/**
	 * Same steps as checkResponse, typed for paged callbacks; each public parser calls whichever
	 * variant matches its callback's type.
	 */
	public static boolean checkResponseWithCallback(String json, PagedRequest<?, ?> callback) throws JSONException {
		JSONObject jObj = new JSONObject(json);
		int code = getJsonInt(jObj, ResponseKeys.CODE);
		callback.setCode(code);
		callback.setMessage(getJsonString(jObj, ResponseKeys.ERROR));
		return code == 200;
	}
	
	/**
	 * Empty text, as judged by StringUtils.isEmpty, yields null, so the item gets no route.
	 * Otherwise the text must itself be a JSON object, and its RouteParam fields are bound into a
	 * RouteResolver; malformed text throws JSONException.
	 */
	private static RouteResolver parseSpec(String json) throws JSONException {
		return StringUtils.isEmpty(json) 
				? null 
				: (RouteResolver)parseObject(RouteParam.values(), RouteResolver.class, new JSONObject(json));
	}
	
	/**
	 * Appends one SellerItem per element of seller_list to the product. A missing array adds
	 * nothing, and an element that is not an object makes getJSONObject throw, which leaves the
	 * sellers added before it.
	 */
	private static void parseSellerList(JSONObject jObj, ProductDetail product) throws JSONException {
		JSONArray array = jObj.optJSONArray(ProductDetailField.seller_list.toString());
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject sub = array.getJSONObject(i);
				product.addSeller((SellerItem)parseObject(SellerItem.SellerField.values(), 
						SellerItem.class, sub));
			}
		}
	}
	
	/**
	 * Fills three sections from the top-level object: "ads" is appended to the callback's existing
	 * page-item list, "like" goes into a new list, and "category" becomes AppLinks whose route
	 * text is resolved into a target.
	 */
	public static void parseHomeData(String json, ProductPageRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		
		JSONObject jObj = new JSONObject(json);
		JSONArray array = jObj.optJSONArray(PageKey.ads.toString());
		if (array != null) {
			parseAdList(array, callback.getPageItems());
		}
		array = jObj.optJSONArray(PageKey.like.toString());
		// The likes list is attached before it is filled, so the callback receives an empty list
		// rather than none when "like" is absent.
		ArrayList<BannerItem> likes = new ArrayList<BannerItem>();
		callback.setItems(likes);
		if (array != null) {
			parseLikeList(array, likes);
		}
		array = jObj.optJSONArray(PageKey.category.toString());
		List<PositionedItem> categories = new ArrayList<PositionedItem>();
		// The null test is part of the loop condition, so a missing "category" array ends with an
		// empty list being set on the callback.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			AppLink item = (AppLink)parseObject(AppLinkKey.values(), AppLink.class, jo);
			item.setTarget(parseSpec(item.getField(AppLinkKey.params)));
			// the raw route text is no longer needed once resolved
			item.setField(AppLinkKey.params, "");
			categories.add(item);
		}
		callback.setCategories(categories);
	}

	/**
	 * Appends to the list it is given instead of replacing it, so the caller's page items keep any
	 * earlier entries. parseHomeData, parseChannels and parseAdsWithGoods all feed ads through
	 * this method.
	 */
	private static void parseAdList(JSONArray array, List<AppPageItem> items) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			AppPageItem ad = (AppPageItem)parseObject(AppPageField.values(), AppPageItem.class, jo);
			ad.setRoute(parseSpec(ad.getField(AppPageField.params)));
			// Same clearing as for categories: the params text is blanked once parseSpec has
			// turned it into a route.
			ad.setField(AppPageField.params, "");
			items.add(ad);
		}
	}
	
	/**
	 * Mirrors parseAdList for BannerItems, resolving each item's params text into a route and then
	 * blanking it.
	 */
	private static void parseLikeList(JSONArray array, List<BannerItem> items) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			BannerItem ad = (BannerItem)parseObject(BannerField.values(), BannerItem.class, jo);
			ad.setRoute(parseSpec(ad.getField(BannerField.params)));
			ad.setField(BannerField.params, "");
			items.add(ad);
		}
	}
	
	/**
	 * Binds each element of the top-level "ads" array as a ProductInfo into the paged callback.
	 */
	public static void parseAdsPage(String json, AdsRequest callback) throws JSONException {
		if (checkResponseWithCallback(json, callback)) {
			JSONObject jObj = new JSONObject(json);
			JSONArray array = jObj.optJSONArray(AdsKey.ads.toString());
			fillList(ProductInfoField.values(), ProductInfo.class, callback, array);
		}
	}
	
	/**
	 * Binds ProductInfo fields from the top-level object itself, not from the "data" payload.
	 */
	public static void parseChannelPage(String json, ItemRequest callback) throws JSONException {
		if (checkResponse(json, callback)) {
			JSONObject jObj = new JSONObject(json);
			fillObject(ProductInfoField.values(), ProductInfo.class, callback, jObj);
		}
	}
	
	/**
	 * Binds the MessageKey fields from the top-level object as a MessageRequest model on the
	 * callback.
	 */
	public static void parseCategoryPage(String json, ExchangeRequest callback) throws JSONException {
		if (checkResponse(json, callback)) {
			JSONObject jObj = new JSONObject(json);
			fillObject(MessageKey.values(), MessageRequest.class, callback, jObj);
		}
	}
	
	/**
	 * Unlike parseAdsPage, skips fillList entirely when "ads" is absent, so no items are added.
	 */
	public static void parseBannerPage(String json, BannerPageRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		JSONArray array = jObj.optJSONArray(BannerKey.ads.toString());
		if (array != null) {
			fillList(ApplyField.values(), ApplyProduct.class, callback, array);
		}
	}
	
	/**
	 * Precondition: callback.getData() must already hold an ApplyProduct. Each ApplyField value is
	 * written into that existing object in place rather than into a new one.
	 */
	public static void parseTabPage(String json, SingleRequest callback) throws JSONException {
		if (!checkResponse(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		for (ApplyField f : ApplyField.values()) {
			((ApplyProduct)callback.getData()).setField(f, getValue(jObj, f));
		}
	}
	
	/**
	 * apply_number is read as a string from the top level and stored as the callback's data.
	 */
	public static void parseApplyNumber(String json, ApplyRequest callback) throws JSONException {
		if (!checkResponse(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		String str = getJsonStringByKey(jObj, ApplyKey.apply_number);
		callback.setData(str);
	}
	
	public static void parseUid(String json, UidRequest callback) throws JSONException {
		if (!checkResponse(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		String str = getJsonStringByKey(jObj, UidRequestField.uid);
		callback.setData(str);
	}
	
	/**
	 * Both the uid string and the full UserProfile are read from the same top-level object.
	 */
	public static void parseUser(String json, UserRequest callback) throws JSONException {
		if (!checkResponse(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		String str = getJsonStringByKey(jObj, UserRequestField.uid);
		callback.setData(str);
		callback.setUser((UserProfile)parseObject(UserProfileField.values(), 
				UserProfile.class, jObj));
	}
	
	/**
	 * Binds each entry of "goodslist" as a ScanRecord into the paged callback.
	 */
	public static void parseGoodsList(String json, GoodsListRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		JSONArray array = jObj.optJSONArray(GoodsKey.goodslist.toString());
		fillList(ScanRecordField.values(), ScanRecord.class, callback, array);
	}
	
	/**
	 * Each element of "data" must be an object, because getJSONObject throws otherwise. Items
	 * added before a bad element stay on the callback.
	 */
	public static void parseGoodsItems(String json, ItemListRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONArray array = getDataArray(json);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jObj = array.getJSONObject(i);
				ProductDetail item = parseSellerInfo(jObj);
				callback.addItem(item);
			}
		}
	}
	
	/**
	 * Elements of "data" that are not objects are skipped via optJSONObject instead of aborting
	 * the loop. Each product is wrapped in a ProductDetailHolder before being added.
	 */
	public static void parseProductList(String json, ProductListRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONArray array = getDataArray(json);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jObj = array.optJSONObject(i);
				if (jObj != null) {
					ProductDetail item = parseSellerInfo(jObj);
					ProductDetailHolder product = new ProductDetailHolder();
					product.setDetail(item);
					// The holder is marked loaded only when the item has at most 8 sellers. With 8
					// sellers setLoaded(true) is called; with 9 it is never called.
					if (item.getSellerCount() <= 8) {
						product.setLoaded(true);
					}
					callback.addItem(product);
				}
			}
		}
	}
	
	/**
	 * "brand" is required: getJSONObject throws when it is missing. Each of its keys maps to an
	 * array of cities, and each array becomes one CityGroup.
	 */
	public static void parseBrandMap(String json, BrandRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		JSONObject data = jObj.getJSONObject(BrandKey.brand.toString());
		Iterator<?> it = data.keys();
		List<CityGroup> groups = new ArrayList<CityGroup>();
		while (it.hasNext()) {
			// The key text becomes the group's name; values that are not arrays are skipped, so
			// they yield no group at all.
			String key = it.next().toString();
			JSONArray array = data.optJSONArray(key);
			if (array == null) {
				continue;
			}
			CityGroup group = new CityGroup();
			group.setName(key);
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				City city = new City();
				for (CityKey ck : CityKey.values()) {
					// Every CityKey value is copied, so a City's fields follow the CityKey enum's
					// constants.
					city.setField(ck, getValue(jo, ck));
				}
				group.addCity(city);
			}
			groups.add(group);
		}
		// The iteration order of JSONObject keys is not defined, so the order in which the
		// callback sees the groups comes from CategoryComparator.
		Collections.sort(groups, new CategoryComparator());
		callback.setItems(groups);
	}
	
	public static void parseCreditHistory(String json, CreditTotal callback) throws JSONException {	
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		// The total is read from the top-level object, beside "data" rather than inside it.
		callback.setTotalCredit(getJsonStringByKey(jObj, CreditTotalField.total_credit_num));
		JSONArray array = getDataArray(json);
		if (array == null) {
			return;
		}
		// The top-level total is read once and copied into every summary. With total_credit_num
		// 120 and three day entries, all three summaries get 120.
		Object count = getValue(jObj, CreditSummaryField.total_credit_num);
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			CreditSummary summary = new CreditSummary();
			summary.setField(CreditSummaryField.dateline, getValue(jo, CreditSummaryField.dateline));
			summary.setField(CreditSummaryField.total_credit_num, count);
			// Each element of a day's "item" array becomes a KeyValue holding every KeyValueField,
			// added to that day's summary in array order.
			JSONArray items = jo.optJSONArray(CreditSummaryField.item.toString());
			for (int j = 0; j < items.length(); j++) {
				JSONObject subs = items.getJSONObject(j);
				KeyValue pair = new KeyValue();
				for (KeyValueField f : KeyValueField.values()) {
					pair.setField(f, getValue(subs, f));
				}
				summary.addItem(pair);
			}
			callback.addItem(summary);
		}		
	}
	
	/**
	 * Like the reward list parsers below it, this hands the whole "data" array to fillList with a
	 * model class and its field enum. getDataArray throws JSONException when "data" is absent or
	 * not an array, so only an array payload reaches fillList.
	 */
	public static void parseSkuList(String json, CreditItemList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		fillList(ThreadSummaryField.values(), ThreadSummary.class, callback, getDataArray(json));
	}
	
	public static void parseCreditDetails(String json, CreditDetailList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}		
		fillList(ProductRecordField.values(), ProductRecord.class, callback, getDataArray(json));
	}
	
	public static void parseRemainingCredits(String json, RemainingCreditList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		fillList(ProductGradeField.values(), ProductGrade.class, callback, getDataArray(json));
	}
	
	public static void parseCreditRecords(String json, CreditRecordList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		fillList(ProductInfoField.values(), ProductInfo.class, callback, getDataArray(json));
	}
	
	/**
	 * Adds one ValueHolder per AwardStatisticsField, in enum declaration order, each read as a
	 * string from the top level. A value's position in the list therefore equals its constant's
	 * ordinal: the third constant lands at index 2.
	 */
	public static void parseAwardStatistics(String json, AwardStatistics callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}		
		JSONObject jObj = new JSONObject(json);
		for (AwardStatisticsField f : AwardStatisticsField.values()) {
			ValueHolder value = new ValueHolder();
			value.setValue(getJsonStringByKey(jObj, f));
			callback.addItem(value);
		}
	}
	
	public static void parseAwardRecords(String json, AwardRecordList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		fillList(AwardOrderField.values(), AwardOrder.class, callback, getDataArray(json));
	}
	
	public static void parseInvitingRecords(String json, InvitingRecordList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		fillList(CoinRecordField.values(), CoinRecord.class, callback, getDataArray(json));
	}
	
	public static void parseConsumedRecords(String json, ConsumedRecordList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		fillList(FriendAwardField.values(), FriendAward.class, callback, 
				getDataArray(json));
	}
	
	public static void parseConsumedCredits(String json, ConsumedCreditList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		fillList(CoinTransactionField.values(), CoinTransaction.class, callback, 
				getDataArray(json));
	}
	
	/**
	 * Binds the CheckinStatus fields from the top-level object into the callback.
	 */
	public static void parseAwardRecord(String json, AwardRecord callback) throws JSONException {
		if (!checkResponse(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		fillObject(CheckinField.values(), CheckinStatus.class, callback, jObj);
	}
	
	/**
	 * Binds each "data" element as a MessageItem into the paged callback.
	 */
	public static void parseCreditReports(String json, CreditReportList callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONArray array = getDataArray(json);
		fillList(MessageItemField.values(), MessageItem.class, callback, array);
	}
	
	/**
	 * Ads are read with the home page's PageKey.ads key and appended to the callback's page items;
	 * the "channels" array is bound as Brand items.
	 */
	public static void parseChannels(String json, ChannelRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		
		JSONObject jObj = new JSONObject(json);
		JSONArray array = jObj.optJSONArray(PageKey.ads.toString());
		if (array != null) {
			parseAdList(array, callback.getPageItems());
		}
		
		array = jObj.optJSONArray(ChannelRequestField.channels.toString());
		fillList(Brand.BrandKey.values(), Brand.class, callback, array);
	}
	
	/**
	 * Fills the channel, the thread types and the threads. Only the "threads" array is checked for
	 * presence here; the channel object and types array go to parseObject and parseList as found.
	 */
	public static void parseThreadList(String json, ThreadListRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		
		JSONObject jObj = new JSONObject(json);
		JSONObject subData = jObj.optJSONObject(ThreadListRequestField.channel.toString());
		callback.setChannel((Brand)parseObject(Brand.BrandKey.values(), Brand.class, subData));
		
		JSONArray array = jObj.optJSONArray(ThreadListRequestField.types.toString());
		callback.setTypes((ArrayList<com.syvotor.mj.b.post.Category>)parseList(CategoryField.values(), 
				com.syvotor.mj.b.post.Category.class, array));
		
		array = jObj.optJSONArray(ThreadListRequestField.threads.toString());
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				// Each thread goes through parseTopicReport, the same decoding that topic reports
				// and thread comments use.
				ProductComment comment = parseTopicReport(jo);
				callback.addItem(comment);
			}
		}
	}
	
	/**
	 * The "thread" object is optional and sets the header thread only when present. Replies come
	 * from "data", where non-object elements are skipped.
	 */
	public static void parseThreadData(String json, ThreadDataRequest callback) throws JSONException {		
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		JSONObject subData = jObj.optJSONObject(ThreadDataRequestField.thread.toString());
		if (subData != null) {
			ProductComment comment = parseTopicReport(subData);
			callback.setThread(comment);
		}
		
		JSONArray array = getDataArray(json);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.optJSONObject(i);
				if (jo != null) {
					PostDetail comment = parseReplyData(jo);
					callback.addItem(comment);
				}
			}
		}
	}
	
	/**
	 * "thread" and "comment" are required: getJSONObject throws JSONException if either is
	 * missing, before any reply is added.
	 */
	public static void parseThreadComment(String json, ThreadCommentRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		ProductComment comment = parseTopicReport(jObj.getJSONObject(
				ThreadCommentRequestField.thread.toString()));
		callback.setThread(comment);
		
		PostDetail post = parseReplyData(jObj.getJSONObject(ThreadCommentRequestField.comment.toString()));
		callback.setComment(post);
		
		JSONArray array = jObj.optJSONArray(ThreadCommentRequestField.reply.toString());
		// "reply" elements are bound as ReplyText items into the paged callback.
		fillList(ReplyField.values(), ReplyText.class, callback, array);
	}
	
	/**
	 * Appends the ads first and then runs parseProductList on the same text. That call checks the
	 * envelope again, sets the code and message a second time, and appends the products from
	 * "data".
	 */
	public static void parseAdsWithGoods(String json, ItemDetailRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		
		JSONObject jObj = new JSONObject(json);
		JSONArray array = jObj.optJSONArray(DetailKey.ads.toString());
		if (array != null) {
			parseAdList(array, callback.getPageItems());
		}
		
		parseProductList(json, callback);
	}
	
	/**
	 * Binds UserProfile fields from the top-level object into the callback.
	 */
	public static void parseUserList(String json, UserListRequest callback) throws JSONException {
		if (!checkResponse(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		fillObject(UserProfileField.values(), UserProfile.class, callback, jObj);
	}
	
	/**
	 * Each "data" element is read with getString and kept in array order.
	 */
	public static void parseStringList(String json, StringListRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONArray array = getDataArray(json);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			String str = array.getString(i);
			texts.add(str);
		}
		callback.setItems(texts);
	}
	
	/**
	 * Parses the "data" object into the entity ProductDetail, which is a different class from the
	 * model ProductDetail used by the seller parsers. It then expands that object's price trend
	 * text before handing it to the callback.
	 */
	public static void parseProductInfo(String json, ProductInfoRequest callback) throws JSONException {		
		if (!checkResponse(json, callback)) {
			return;
		}
		JSONObject jObj = getDataObject(json);
		com.syvotor.mj.model.entity.ProductDetail detail = (com.syvotor.mj.model.entity.ProductDetail)parseObject(
				com.syvotor.mj.model.entity.ProductDetail.ProductKey.values(), com.syvotor.mj.model.entity.ProductDetail.class, jObj);
		fillPriceTrendData(detail);
		callback.setData(detail);
	}
	
	/**
	 * Parses the price_trend_data text as an object. Range fields come from its top level and one
	 * DatedPrice per element of its "data" array. The range is attached with setSeller, and the
	 * text field is then blanked. Text that is not an object with a "data" array throws
	 * JSONException.
	 */
	private static void fillPriceTrendData(com.syvotor.mj.model.entity.ProductDetail detail) throws JSONException {
		// the price trend arrives as a nested JSON string
		String str = detail.getField(com.syvotor.mj.model.entity.ProductDetail.ProductKey.price_trend_data);
		JSONObject jObj = new JSONObject(str);
		PriceRange range = new PriceRange();
		for (PriceRangeField f : PriceRangeField.values()) {
			range.setField(f, getValue(jObj, f));
		}
		JSONArray array = getDataArray(str);
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			DatedPrice day = new DatedPrice();
			for (DatedPriceField f: DatedPriceField.values()) {
				day.setField(f, getValue(jo, f));
			}
			range.addEntry(day);
		}
		detail.setSeller(range);
		detail.setField(com.syvotor.mj.model.entity.ProductDetail.ProductKey.price_trend_data, "");
	}
	
	/**
	 * Builds one Category per "data" element, each with its SubCategory children.
	 */
	public static void parseProductReviews(String json, ProductReviewRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONArray array = getDataArray(json);
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			Category category = new Category();
			CategoryKey[] keys = CategoryKey.values();
			// Copies only the constants declared before sub_category, so every plain Category
			// field must precede it in CategoryKey. If sub_category had ordinal 3, keys 0 to 2
			// would be copied.
			for (int j = 0; j < CategoryKey.sub_category.ordinal(); j++) {
				category.setField(keys[j], getValue(jo, keys[j]));
			}
			JSONArray jArr = jo.optJSONArray(CategoryKey.sub_category.toString());
			// A category without a sub_category array is skipped whole and never reaches the
			// callback.
			if (jArr == null) {
				continue;
			}
			for (int j = 0; j < jArr.length(); j++) {
				JSONObject os = jArr.getJSONObject(j);
				SubCategory sub = new SubCategory();
				for (SubCategoryKey s : SubCategoryKey.values()) {
					sub.setField(s, getValue(os, s));
				}
				category.addSubCategory(sub);
			}
			callback.addItem(category);
		}
	}
	
	/**
	 * Reads "data" with optJSONArray, so a missing payload ends quietly instead of throwing as
	 * getDataArray would.
	 */
	public static void parseReviewList(String json, ProductStatRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONArray array = new JSONObject(json).optJSONArray(ResponseKeys.DATA);
		if (array == null) {
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			if (jo == null) {
				continue;
			}
			Comment comment = new Comment();
			CommentKey[] keys = CommentKey.values();
			for (int j = 0; j < keys.length; j++) {
				comment.setField(keys[j], getValue(jo, keys[j]));
			}
			// Here the pic field holds JSON array text rather than an array. It is parsed into
			// CommentPictures, and text that is not a valid array throws JSONException.
			JSONArray jArr = new JSONArray(comment.getField(CommentKey.pic));
			comment.setPictures((ArrayList<CommentPicture>)parseList(CommentPictureField.values(), 
					CommentPicture.class, jArr));
			CommentQuery query = new CommentQuery();
			// Every entry from this parser is tagged EAllComment, with the comment itself
			// attached.
			query.setType(CommentType.EAllComment);
			query.setComment(comment);
			callback.addItem(query);
		}
	}
	
	/**
	 * Wraps each object in "data" as a CommentQuery tagged ETopicReport, with the decoded report
	 * set as its owner; non-object elements are skipped.
	 */
	public static void parseTopicReports(String json, ProductStatRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONArray array = getDataArray(json);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.optJSONObject(i);
				if (jo == null) {
					continue;
				}
				ProductComment comment = parseTopicReport(jo);
				CommentQuery query = new CommentQuery();
				query.setType(CommentType.ETopicReport);
				query.setOwner(comment);
				callback.addItem(query);
			}
		}
		
	}
	
	/**
	 * Shared decoder for threads and topic reports. It copies the plain fields, then pictures,
	 * then the nested product.
	 */
	private static ProductComment parseTopicReport(JSONObject jo) throws JSONException {
		ProductComment comment = new ProductComment();
		CommentField[] fields = CommentField.values();
		// Only constants declared before product are copied, so plain fields must precede product
		// in CommentField.
		for (int j = 0; j < CommentField.product.ordinal(); j++) {
			comment.setField(fields[j], getValue(jo, fields[j]));
		}
		// Unlike parseReviewList, pic is expected as a real JSON array here, and it is passed to
		// parseList as found.
		JSONArray jArr = jo.optJSONArray(CommentField.pic.toString());
		comment.setPics((ArrayList<CommentPicture>)
				parseList(CommentPictureField.values(), CommentPicture.class, jArr));
		JSONObject subData = jo.optJSONObject(CommentField.product.toString());
		// The product is optional, and a report without one keeps no product.
		if (subData != null) {
			ProductDetail detail = parseSellerInfo(subData);
			comment.setProduct(detail);
		}
		return comment;
	}
	
	/**
	 * Each object in "data" becomes a CommentQuery tagged EOtherProduct, carrying the product
	 * decoded by parseSellerInfo.
	 */
	public static void parseOtherProducts(String json, ProductStatRequest callback) throws JSONException {
		if (!checkResponseWithCallback(json, callback)) {
			return;
		}
		JSONArray array = getDataArray(json);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject arr = array.optJSONObject(i);
				if (arr == null) {
					continue;
				}
				ProductDetail product = parseSellerInfo(arr);
				CommentQuery query = new CommentQuery();
				query.setType(CommentType.EOtherProduct);
				query.setProduct(product);
				callback.addItem(query);
			}
		}
	}
	
	/**
	 * Reads the product, the price trend, two rating ratio lists and a title. The title is read
	 * from the top-level object; the rest come from the "data" object.
	 */
	public static void parseProductSummary(String json, CommentRequest callback) throws JSONException {		
		if (!checkResponse(json, callback)) {
			return;
		}
		JSONObject jObj = new JSONObject(json);
		ProductSummary summary = new ProductSummary();
		JSONObject subData = getDataObject(json);
		ProductDetail detail = parseSellerInfo(subData);
		summary.setProduct(detail);
		// Here price_trend_data is a nested object rather than JSON text as in parseProductInfo,
		// and getJSONObject throws if it is missing.
		JSONObject trendData = subData.getJSONObject(TrendKey.price_trend_data.toString());
		PriceRange range = new PriceRange();
		for (PriceRangeField f : PriceRangeField.values()) {
			range.setField(f, getValue(trendData, f));
		}
		// The day-by-day prices are optional; without them the range keeps only its top-level
		// fields.
		JSONArray array = trendData.optJSONArray(ResponseKeys.DATA);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jo = array.getJSONObject(i);
				DatedPrice day = new DatedPrice();
				for (DatedPriceField f: DatedPriceField.values()) {
					day.setField(f, getValue(jo, f));
				}
				range.addEntry(day);
			}
		}
		summary.setSeller(range);
		JSONArray jArr = subData.optJSONArray(TrendKey.comment_age_ratio.toString());
		if (jArr != null) {
			List<Float> items = new ArrayList<Float>();
			for (int i = 0; i < jArr.length(); i++) {
				// Each ratio is read as a string and converted to a float. Entries that do not
				// convert are logged and dropped, so ["0.3","x","0.5"] yields [0.3, 0.5], shorter
				// than the array.
				try {
					float score = Float.valueOf(jArr.getString(i));
					items.add(score);
				} catch (NumberFormatException e) {
					LogUtil.logThrowable(tag, e);
				}
			}
			summary.setRatings(items);
		}
		jArr = subData.optJSONArray(TrendKey.comment_skin_type_ratio.toString());
		if (jArr != null) {
			List<Float> rates = new ArrayList<Float>();
			// Same per-entry conversion and skipping as the age ratios, applied to the skin type
			// ratios.
			for (int i = 0; i < jArr.length(); i++) {
				try {
					float score = Float.valueOf(jArr.getString(i));
					rates.add(score);
				} catch (NumberFormatException e) {
					LogUtil.logThrowable(tag, e);
				}
			}
			summary.setScores(rates);
		}
		// other_rating_number comes from the top-level object, not from "data".
		String title = getJsonStringByKey(jObj, TrendKey.other_rating_number);
		summary.setTitle(title);
		callback.setData(summary);
	}
	
	/**
	 * Copies every ProductDetailField declared before seller_list, then decodes seller_list into
	 * SellerItems. Plain fields must therefore precede seller_list in the enum.
	 */
	private static ProductDetail parseSellerInfo(JSONObject jo) throws JSONException {
		ProductDetail detail = new ProductDetail();
		ProductDetailField[] keys = ProductDetailField.values();
		for (int j = 0; j < ProductDetailField.seller_list.ordinal(); j++) {
			detail.setField(keys[j], getValue(jo, keys[j]));
		}
		parseSellerList(jo, detail);
		return detail;
	}
	
	/**
	 * Copies every PostField declared before reply_data, then sets decoded pictures, an optional
	 * nested product and the replies from reply_data.
	 */
	private static PostDetail parseReplyData(JSONObject jObj) throws JSONException {
		PostDetail post = new PostDetail();
		PostField[] fields = PostField.values();
		for (int i = 0; i < PostField.reply_data.ordinal(); i++) {
			post.setField(fields[i], getValue(jObj, fields[i]));
		}
		JSONArray array = jObj.optJSONArray(PostField.pic.toString());
		post.setComments((ArrayList<CommentPicture>)parseList(CommentPictureField.values(), 
				CommentPicture.class, array));
		JSONObject subData = jObj.optJSONObject(PostField.product.toString());
		if (subData != null) {
			ProductDetail detail = parseSellerInfo(subData);
			post.setSummary(detail);
		}
		array = jObj.optJSONArray(PostField.reply_data.toString());
		post.setReplies((ArrayList<ReplyText>)parseList(ReplyField.values(), 
				ReplyText.class, array));
		return post;
	}
	
	/**
	 * Uses the constant's toString() as the JSON key, so each field enum constant must spell the
	 * server's key exactly.
	 */
	private static Object getValue(JSONObject jsonObject, Enum<?> key) {
		return getJsonValue(jsonObject, key.toString());
	}
	
	private static Object getJsonValue(JSONObject jObj, String key) {
		return JsonUtils.optValue(jObj, key);
	}
	
	private static String getJsonString(JSONObject jObj, String key) {
		return JsonUtils.optString(jObj, key);
	}
	
	private static String getJsonStringByKey(JSONObject jsonObject, Enum<?> key) {
		return getJsonString(jsonObject, key.toString());
	}
	
	private static int getJsonInt(JSONObject obj, String key) {
		return JsonUtils.optInt(obj, key);
	}
	
	/**
	 * Throws JSONException when "data" is missing or is not an object.
	 */
	private static JSONObject getDataObject(String json) throws JSONException {
		return new JSONObject(json).getJSONObject(ResponseKeys.DATA);
	}
	
	/**
	 * Throws JSONException when "data" is missing or is not an array.
	 */
	private static JSONArray getDataArray(String json) throws JSONException {
		return new JSONObject(json).getJSONArray(ResponseKeys.DATA);
	}
	
	/**
	 * Delegates to JsonUtils.fillList, which receives the field enum, model class, callback and
	 * array unchanged.
	 */
	private static void fillList(Enum[] fields, Class<? extends EnumBindable> clazz, 
			PagedRequest<?, ?> callback, JSONArray array) throws JSONException {
		JsonUtils.fillList(fields, clazz, callback, array);
	}
	
	private static void fillObject(Enum[] fields, Class<? extends EnumBindable> clazz, 
			BaseRequest<?> callback, JSONObject object) throws JSONException {
		JsonUtils.fillObject(fields, clazz, callback, object);
	}
	
	/**
	 * Casts at the call sites rely on clazz matching the expected model type, since this returns
	 * the base EnumBindable.
	 */
	private static EnumBindable parseObject(Enum[] fields, Class<? extends EnumBindable> clazz, JSONObject jObj) {
		return JsonUtils.parseObject(fields, clazz, jObj);
	}
	
	/**
	 * Returns Object, and callers cast the result to an ArrayList of the model class they passed.
	 */
	private static Object parseList(Enum[] fields, Class<? extends EnumBindable> clazz, JSONArray array) {
		return JsonUtils.parseList(fields, clazz, array);
	}
}
