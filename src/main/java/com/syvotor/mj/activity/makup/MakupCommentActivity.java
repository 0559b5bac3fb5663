/*
 * Shows one product's header (image, sellers, price trend, age and skin charts) above a paged list
 * of comments that can be filtered and sorted. sortType drives everything: onAfterLoad picks the
 * request from it and sends sortType as the request type, so parseResponse, createRequest and
 * onTaskResponse route each reply by that same number. The first load uses type 0 for the product
 * summary; its handler fills the header, then switches sortType to the filtered-comments mode and
 * refreshes, which chains the paged comment requests. Favoriting temporarily sets sortType to 5
 * and restores the earlier mode when the reply arrives. Filter choices come back through
 * onActivityResult and change the grade, age, skin and website values used by the filtered
 * request.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.data.ListResponse;
import com.ex.lib.resource.ResourceUtils;
import com.ex.lib.util.DecimalUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;
import com.syvotor.mj.holder.SellerViewHolder;
import com.syvotor.mj.adapter.makeup.MakeupCommentAdapter;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.product.CommentRequest;
import com.syvotor.mj.api.request.product.ProductStatRequest;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.PriceRange;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.SellerItem;
import com.syvotor.mj.model.entity.CommentQuery;
import com.syvotor.mj.model.entity.ProductSummary;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.view.trend.TrendView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MakupCommentActivity extends BasePullListActivity<CommentQuery> {
	private TextView minPriceText;
	private TextView maxPriceText;
	private LinearLayout sellerLayout;
	View ageAndSkinLayout;
	LinearLayout ageItemsLayout;
	LinearLayout skinItemsLayout;
	List<View> tabViews;
	List<View> floatTabViews;
	View filterView;
	View floatingFilterView;
	private View floatingBarView;
	View floatingTabLayout;
	private TrendView trendView;
	private AsyncImageView headerImage;
	private TextView nameText;
	private View headerWebsiteLayout;
	private TextView headerGradeText;
	private TextView headerAgeText;
	private TextView headerSkinText;
	private TextView headerWebsiteText;
	private TextView headerOtherCountText;
	private View floatingGradeLayout;
	private View floatingAgeLayout;
	private View floatingSkinLayout;
	private View floatingWebsiteLayout;
	private TextView floatingGradeText;
	private TextView floatingAgeText;
	private TextView floatingSkinText;
	private TextView floatingWebsiteText;
	private TextView floatingOtherCountText;
	private View headerAgeLayout;
	private View headerSkinLayout;
	private View headerGradeLayout;
	String productId;
	ProductDetail product;
	/**
	 * The four filter values start as the first tag value of each type and are replaced from
	 * onActivityResult. All four are sent together in getFilteredComments.
	 */
	private String gradeValue;
	private String ageValue;
	private String skinValue;
	private String websiteValue;
	/**
	 * These values match the literal cases in onAfterLoad. The same numbers serve as request types in
	 * parseResponse, createRequest and onTaskResponse.
	 */
	private final int modeProduct = 0;
	private final int modeFiltered = 1;
	private final int modeByGrade = 2;
	private final int modeByAge = 3;
	private final int modeBySkin = 4;
	private final int modeFavorite = 5;
	private final String iconSkinUpKey = "makup_comment_icon_skin_scale_up";
	private final String iconSkinMidKey = "makup_comment_icon_skin_scale_mid";
	private final String iconSkinDownKey = "makup_comment_icon_skin_scale_down";
	private final String skinDescKey = "makup_comment_skin_scale_desc";
	private final String ageDescKey = "makup_comment_age_scale_desc";
	private final String percentSign = "%";
	private final String floatingTabKeyPrefix = "makup_comment_floating_bar_tv_tab_";
	private final int filterNone = 0;
	private final int filterGrade = 1;
	private final int filterAge = 2;
	private final int filterSkinA = 3;
	private final int filterSkinB = 3;
	private final int sortDefault = 0;
	private final int sortGrade = 1;
	private final int sortAge = 2;
	private final int sortSkin = 3;
	private final int sortWebsite = 4;
	/**
	 * selectedTab indexes both tabViews and floatTabViews. sortType picks the request in onAfterLoad
	 * and is passed as its request type.
	 */
	int selectedTab = 0;
	int sortType = 0;
	/**
	 * Holds the mode to return to after a favorite request. onClick saves it only when the mode is
	 * not already 5, so repeated favorite taps keep the real mode.
	 */
	private int sortTypeBeforeFavorite = 0;

	@Override
	protected ListResponse parseListResponse(int requestType, String response) throws JSONException {
		return createRequest(requestType, response);
	}

	@Override
	protected View getHeaderView() {
		return getLayoutInflater().inflate(R.layout.makup_comment_header_view, null);
	}

	@Override
	protected View getFooterView() {
		return getLayoutInflater().inflate(R.layout.list_footer_no_more_no_divider, null);
	}

	@Override
	protected boolean isFirstLoadEnabled() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_makup_comment;
	}

	@Override
	public void startLoad() {
		// tabViews and floatTabViews are created here and filled in prepareViews, so this method
		// must run before prepareViews.
		productId = getIntent().getStringExtra("product_id");
		tabViews = new ArrayList<View>();
		floatTabViews = new ArrayList<View>();
		TagManager tagManager = TagManager.getInstance();
		// Each get(0) requires the tag list for that type to be non-empty.
		gradeValue = tagManager.getValues(TagManager.TagType.EGrade).get(0);
		ageValue = tagManager.getValues(TagManager.TagType.EAge).get(0);
		skinValue = tagManager.getValues(TagManager.TagType.ESkin).get(0);
		websiteValue = tagManager.getValues(TagManager.TagType.EWebsite).get(0);
		setContentBackgroundColor(-1);
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_makup_comment);
		// Both title buttons are set with the same setter, one after the other: a write icon with
		// a retry listener and a share icon.
		getStatusView().setRightButton(R.drawable.titlebar_icon_write, new CommentRetryClickListener(this));
		getStatusView().setRightButton(R.drawable.titlebar_icon_share, new CommentShareClickListener(this));
	}

	@Override
	public void prepareViews() {
		super.prepareViews();
		headerImage = (AsyncImageView) findViewById(R.id.makup_comment_header_iv);
		nameText = (TextView) findViewById(R.id.makup_comment_header_tv_name);
		sellerLayout = (LinearLayout) findViewById(R.id.makup_comment_header_layout_seller);
		minPriceText = (TextView) findViewById(R.id.makup_comment_header_price_trend_min_value);
		maxPriceText = (TextView) findViewById(R.id.makup_comment_header_price_trend_max_value);
		trendView = (TrendView) findViewById(R.id.dialog_trend_layout);
		ageAndSkinLayout = findViewById(R.id.makup_comment_header_layout_age_and_skin);
		ageItemsLayout = (LinearLayout) findViewById(R.id.makup_comment_header_layout_age_items);
		skinItemsLayout = (LinearLayout) findViewById(R.id.makup_comment_header_layout_skin_items);
		// Probes ids with the suffix 0, 1, 2 and so on until getResourceId returns 0, so the tab
		// count equals the number of consecutively numbered ids. For example, ids _0 to _3 give
		// four tabs. These are looked up in the activity's own layout.
		for (int i = 0;; i++) {
			int id = ResourceUtils.getResourceId("makup_comment_floating_bar_tv_tab_" + i, "id");
			if (id == 0) {
				break;
			}
			View tabView = findViewById(id);
			tabViews.add(tabView);
		}
		floatingTabLayout = findViewById(R.id.fragment_mekup_comment_layout_floating_tab);
		filterView = findViewById(R.id.makup_comment_floating_bar_filter);
		headerGradeLayout = findViewById(R.id.makup_comment_floating_bar_layout_by_grade);
		headerAgeLayout = findViewById(R.id.makup_comment_floating_bar_layout_by_age);
		headerSkinLayout = findViewById(R.id.makup_comment_floating_bar_layout_by_skin);
		headerWebsiteLayout = findViewById(R.id.makup_comment_floating_bar_layout_by_website);
		headerGradeText =  (TextView) findViewById(R.id.makup_comment_floating_bar_tv_by_grade);
		headerAgeText =  (TextView) findViewById(R.id.makup_comment_floating_bar_tv_by_age);
		headerSkinText = (TextView) findViewById(R.id.makup_comment_header_tv_by_skin);
		headerWebsiteText = (TextView) findViewById(R.id.makup_comment_floating_bar_tv_by_website);
		headerOtherCountText = (TextView) findViewById(R.id.makup_comment_floating_bar_tv_other_count);
		// A second copy of the filter bar is inflated as a list header. It stays gone until
		// showDataList makes it visible.
		floatingBarView = getLayoutInflater().inflate(R.layout.makup_comment_floating_bar, null);
		autoFitAll(floatingBarView);
		listView.addHeaderView(floatingBarView);
		goneView(floatingBarView);
		// Same id probe as above, but searched inside floatingBarView, so floatTabViews holds the
		// header copy's tabs at the same indexes as tabViews.
		for (int i = 0;; i++) {
			int id = ResourceUtils.getResourceId(floatingTabKeyPrefix + i, "id");
			if (id == 0) {
				break;
			}
			View tabView = floatingBarView.findViewById(id);
			floatTabViews.add(tabView);
		}
		floatingFilterView = floatingBarView.findViewById(R.id.makup_comment_floating_bar_filter);
		floatingGradeLayout = floatingBarView.findViewById(R.id.makup_comment_floating_bar_layout_by_grade);
		floatingAgeLayout = floatingBarView.findViewById(R.id.makup_comment_floating_bar_layout_by_age);
		floatingSkinLayout = floatingBarView.findViewById(R.id.makup_comment_floating_bar_layout_by_skin);
		floatingWebsiteLayout = floatingBarView.findViewById(R.id.makup_comment_floating_bar_layout_by_website);
		floatingGradeText =  (TextView) floatingBarView.findViewById(R.id.makup_comment_floating_bar_tv_by_grade);
		floatingAgeText =  (TextView) floatingBarView.findViewById(R.id.makup_comment_floating_bar_tv_by_age);
		floatingSkinText = (TextView) floatingBarView.findViewById(R.id.makup_comment_header_tv_by_skin);
		floatingWebsiteText = (TextView) floatingBarView.findViewById(R.id.makup_comment_floating_bar_tv_by_website);
		floatingOtherCountText = (TextView) floatingBarView.findViewById(R.id.makup_comment_floating_bar_tv_other_count);
	}

	@Override
	public void prepareData() {
		super.prepareData();
		bindClick(R.id.makup_comment_header_layout_share);
		bindClick(R.id.makup_comment_header_layout_write_comment);
		bindClick(R.id.makup_comment_header_layout_write_favorite);
		CommentTabClickListener tabClickListener = new CommentTabClickListener(this);
		// Both tab copies share one listener, and index i is used in both lists, so floatTabViews
		// must be at least as long as tabViews.
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setOnClickListener(tabClickListener);
			floatTabViews.get(i).setOnClickListener(tabClickListener);
		}
		tabViews.get(selectedTab).setSelected(true);
		floatTabViews.get(selectedTab).setSelected(true);
		pullListView.setFooterEnabled(false);
		pullListView.setScrollListener(new CommentPullListener(this));
		CommentFilterClickListener clickListener = new CommentFilterClickListener(this);
		floatingGradeLayout.setOnClickListener(clickListener);
		floatingAgeLayout.setOnClickListener(clickListener);
		floatingSkinLayout.setOnClickListener(clickListener);
		floatingWebsiteLayout.setOnClickListener(clickListener);
		headerGradeLayout.setOnClickListener(clickListener);
		headerAgeLayout.setOnClickListener(clickListener);
		headerSkinLayout.setOnClickListener(clickListener);
		headerWebsiteLayout.setOnClickListener(clickListener);
		getItemAdapter().setItemClickListener(new CommentProductItemListener(this));
	}

	/**
	 * Inflates a seller row, binds it and appends it to sellerLayout. Each row gets its own click
	 * listener carrying that seller.
	 */
	private void addSellerView(SellerItem seller) {
		View view = getLayoutInflater().inflate(R.layout.makup_item_seller, null);
		autoFitAll(view);
		ItemBinder.bindSellerItem(seller, new SellerViewHolder(view));
		sellerLayout.addView(view);
		view.setOnClickListener(new CommentSellerClickListener(this, seller));
	}

	@Override
	protected void onAfterLoad() {
		// Types 1 to 4 are paged with getOffset and getPageSize. Type 0 (product summary) and type
		// 5 (save favorite) are single requests.
		String id = productId;
		com.app.http.task.HttpTask request;
		switch (sortType) {
		case 0:
			request = ApiRequests.getProductIndex(id);
			break;
		case 1:
			request = ApiRequests.getFilteredComments(id, gradeValue, ageValue, skinValue, websiteValue,
					getOffset(), getPageSize());
			break;
		case 2:
			request = ApiRequests.getCommentThreads(id, getOffset(), getPageSize());
			break;
		case 3:
			request = ApiRequests.getOtherRatings(id, getOffset(), getPageSize());
			break;
		case 4:
			request = ApiRequests.getSomeoneVoices(id, getOffset(), getPageSize());
			break;
		case 5:
			request = ApiRequests.saveDoing("product", id);
			break;
		default:
			request = null;
			break;
		}
		executeRequest(sortType, request);
	}

	@Override
	protected boolean isHeaderAllowed() {
		return false;
	}

	@Override
	protected BaseItemAdapter<CommentQuery> createAdapter() {
		return new MakeupCommentAdapter();
	}

	/**
	 * Requires a login and a user level of at least 3; a lower level gets a toast and no screen.
	 * Request code 4 makes onActivityResult refresh the list when the write screen returns OK.
	 */
	final void writeComment() {
		if (checkLogin()) {
			if (Navigator.getUserLevel() < 3) {
				showToast("很抱歉， 用户等级低于3级时不能发布点评");
				return;
			}
			Intent intent = new Intent(this, MakupWriteCommentActivity.class);
			intent.putExtra("product", product);
			startActivityForResult(intent, 4);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.makup_comment_header_layout_share:
			// Shares by product id with a null title.
			Navigator.shareWithTitle(this, productId, null);
			break;
		case R.id.makup_comment_header_layout_write_comment:
			writeComment();
			break;
		case R.id.makup_comment_header_layout_write_favorite:
			// Favoriting reuses onAfterLoad: sortType is set to 5, then refresh sends the
			// add-favorite request.
			if (checkLogin()) {
				if (sortType != modeFavorite) {
					sortTypeBeforeFavorite = sortType;
				}
				sortType = modeFavorite;
				refresh();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Navigator.handleSsoResult(requestCode, resultCode, data);
		// Code 4 is the write-comment result. Any other OK result is treated as a wheel pick and
		// reads "wheel_item" from data, so data must be non-null for those codes.
		if (resultCode == RESULT_OK) {
			if (requestCode == 4) {
				refresh();
			} else {
				// The wheel index selects the same position in both the names and values lists.
				// For example, index 2 under code 1 shows the third age name in both text views
				// and sends the third age value. The refresh at the end reloads with the current
				// sortType.
				int wheelIndex = data.getIntExtra("wheel_item", 0);
				TagManager tagManager = TagManager.getInstance();
				switch (requestCode) {
				case 0:
					String gradeName = tagManager.getNames(TagManager.TagType.EGrade).get(wheelIndex);
					headerGradeText.setText(gradeName);
					floatingGradeText.setText(gradeName);
					gradeValue = tagManager.getValues(TagManager.TagType.EGrade).get(wheelIndex);
					break;
				case 1:
					String ageName = tagManager.getNames(TagManager.TagType.EAge).get(wheelIndex);
					headerAgeText.setText(ageName);
					floatingAgeText.setText(ageName);
					ageValue = tagManager.getValues(TagManager.TagType.EAge).get(wheelIndex);
					break;
				case 2:
					String skinName = tagManager.getNames(TagManager.TagType.ESkin).get(wheelIndex);
					headerSkinText.setText(skinName);
					floatingSkinText.setText(skinName);
					skinValue = tagManager.getValues(TagManager.TagType.ESkin).get(wheelIndex);
					break;
				case 3:
					String siteName = tagManager.getNames(TagManager.TagType.EWebsite).get(wheelIndex);
					headerWebsiteText.setText(siteName);
					floatingWebsiteText.setText(siteName);
					websiteValue = tagManager.getValues(TagManager.TagType.EWebsite).get(wheelIndex);
					break;
				default:
					break;
				}
				refresh();
			}
		}
	}

	/**
	 * Types 0 and 5 catch and log parse errors and still return their request object. All other
	 * types are handled by the base class.
	 */
	@Override
	public Object parseResponse(int requestType, String response) {
		switch (requestType) {
		case 0:
			CommentRequest request = new CommentRequest();
			try {
				ApiResponseParser.parseProductSummary(response, request);
			} catch (JSONException e) {
				LogUtil.logThrowable(TAG, e);
			}
			return request;
		case 5:
			CategoryRequest collectRequest = new CategoryRequest();
			try {
				ApiResponseParser.checkResponse(response, collectRequest);
			} catch (JSONException e) {
				LogUtil.logThrowable(TAG, e);
			}
			return collectRequest;
		default:
			return super.parseResponse(requestType, response);
		}
	}

	/**
	 * Unlike parseResponse, this lets a JSONException propagate to the caller of
	 * parseListResponse.
	 */
	protected PagedRequest<CommentQuery, ?> createRequest(int requestType, String response) throws JSONException {
		ProductStatRequest request = new ProductStatRequest();
		// Types 3 and 4 share one parser. Any other type returns an empty ProductStatRequest.
		switch (requestType) {
		case 1:
			ApiResponseParser.parseReviewList(response, request);
			break;
		case 2:
			ApiResponseParser.parseTopicReports(response, request);
			break;
		case 3:
		case 4:
			ApiResponseParser.parseOtherProducts(response, request);
			break;
		default:
			break;
		}
		return request;
	}

	@Override
	public void onTaskResponse(int type, Object data) {
		switch (type) {
		case 0:
			CommentRequest allReviewRequest = (CommentRequest) data;
			ProductSummary productSummary = allReviewRequest.getData();
			// The summary title is written to both the header and the floating count text so the
			// two copies match.
			floatingOtherCountText.setText(productSummary.getTitle());
			headerOtherCountText.setText(productSummary.getTitle());
			product = productSummary.getProduct();
			nameText.setText(product.getField(ProductDetail.ProductDetailField.product_title));
			headerImage.loadCachedWithPlaceholder(product.getField(ProductDetail.ProductDetailField.product_pic),
					R.drawable.product_default);
			ArrayList<SellerItem> sellers = product.getSellers();
			int count = sellers.size();
			// At most three seller rows are shown. With five sellers, three rows are added plus a
			// "more" row showing 5, which opens the single-product screen.
			for (int i = 0; i < count && i < 3; i++) {
				addSellerView(sellers.get(i));
			}
			if (count > 3) {
				View view = getLayoutInflater().inflate(R.layout.makup_comment_check_more_seller, null);
				autoFitAll(view);
				TextView sellerText = (TextView) view.findViewById(R.id.makup_comment_check_more_seller_tv);
				sellerText.setText(String.valueOf(count));
				sellerLayout.addView(view);
				view.setOnClickListener(new CommentSingleProductClickListener(this));
			}
			PriceRange priceRangeValue = productSummary.getSeller();
			maxPriceText.setText(priceRangeValue.getField(PriceRange.PriceRangeField.max_value));
			minPriceText.setText(priceRangeValue.getField(PriceRange.PriceRangeField.min_value));
			trendView.bindData(priceRangeValue);
			List<Float> ratings = productSummary.getRatings();
			// Loops over the chart's child rows, not over ratings, so ratings needs at least as
			// many entries as there are rows. A ratio is scaled by 100 before formatting, so 0.25
			// is passed as 25, and '%' is appended. Each description is looked up by key plus row
			// index.
			for (int i = 0; ratings != null && i < ageItemsLayout.getChildCount(); i++) {
				View view = ageItemsLayout.getChildAt(i);
				TextView percentText = (TextView) view.findViewById(R.id.makup_comment_age_item_tv_percentage);
				percentText.setText(DecimalUtils.formatFloat(ratings.get(i) * 100, 1) + percentSign);
				TextView descText = (TextView) view.findViewById(R.id.makup_comment_age_item_tv_desc);
				descText.setText(ResourceUtils.getResourceId(ageDescKey + i, "string"));
			}
			List<Float> scores = productSummary.getScores();
			// Same scaling as the age rows. The up, mid and down icons are also chosen per row by
			// index-suffixed drawable names.
			for (int i = 0; scores != null && i < skinItemsLayout.getChildCount(); i++) {
				View view = skinItemsLayout.getChildAt(i);
				TextView percentText = (TextView) view.findViewById(R.id.makup_comment_skin_item_tv_percentage);
				percentText.setText(DecimalUtils.formatFloat(scores.get(i) * 100, 1) + percentSign);
				TextView descText = (TextView) view.findViewById(R.id.makup_comment_skin_item_tv_desc);
				descText.setText(ResourceUtils.getResourceId(skinDescKey + i, "string"));
				ImageView upImage = (ImageView) view.findViewById(R.id.makup_comment_skin_item_iv_up);
				ImageView midImage = (ImageView) view.findViewById(R.id.makup_comment_skin_item_iv_mid);
				ImageView downImage = (ImageView) view.findViewById(R.id.makup_comment_skin_item_iv_down);
				upImage.setImageResource(ResourceUtils.getResourceId(iconSkinUpKey + i, "drawable"));
				midImage.setImageResource(ResourceUtils.getResourceId(iconSkinMidKey + i, "drawable"));
				downImage.setImageResource(ResourceUtils.getResourceId(iconSkinDownKey + i, "drawable"));
			}
			ViewTreeObserver vto = ageAndSkinLayout.getViewTreeObserver();
			// The chart layout listener is added only when both lists are present. It works after
			// layout, when the views have their sizes.
			if (ratings != null && scores != null)
				vto.addOnGlobalLayoutListener(new AgeSkinChartLayoutListener(this, ratings, scores));
			// Switching to the filtered mode and refreshing starts the comment list request right
			// after the header has been filled.
			sortType = modeFiltered;
			refresh();
			break;
		case 5:
			CategoryRequest collectRequest = (CategoryRequest) data;
			if (collectRequest.isSuccess()) {
				showToast("收藏成功");
			}
			// The previous mode is restored whether or not saving succeeded. hideLoading is used
			// instead of a list update because this reply carries no comments.
			sortType = sortTypeBeforeFavorite;
			hideLoading();
			break;
		default:
			super.onTaskResponse(type, data);
			break;
		}
	}

	@Override
	protected void showDataList() {
		super.showDataList();
		// When the pinned tab layout is visible, the list jumps to position 2 before the in-list
		// filter bar is shown.
		if (floatingTabLayout.getVisibility() == View.VISIBLE) {
			listView.setSelection(2);
		}
		showView(floatingBarView);
	}
}
