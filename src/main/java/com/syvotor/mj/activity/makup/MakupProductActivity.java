/*
 * Shows a product search list in a view pager, with three tappable header slots that each open a
 * drop-down filter popup. startLoad reads the entry way and the title from the intent and adds the
 * EnterWaySearchFragment. prepareViews finds the header views, and prepareData then chooses which
 * popup backs each slot for that entry way. The category popup is filled lazily: the first tap
 * requests category tags, and onTaskResponse caches the list and replays the tap. updateFilters
 * merges new keywords over the stored ones and pushes all five to the fragment.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.product.ProductReviewRequest;
import com.syvotor.mj.popup.CategoryPopup;
import com.syvotor.mj.popup.LoadingPopup;
import com.syvotor.mj.popup.OrderSortPopup;
import com.syvotor.mj.popup.PriceSortPopup;
import com.syvotor.mj.popup.WebsiteFilterPopup;
import com.syvotor.mj.popup.base.FilterPopup;
import com.syvotor.mj.model.entity.Category;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.search.EnterWaySearchFragment;

import java.util.List;

import org.json.JSONException;

/**
 * 彩妆产品主界面
 */
public class MakupProductActivity extends BaseViewPagerActivity {
    /**
     * Read from the "enter_way" extra, this decides which popup prepareData puts in each slot, and
     * whether a tap on the left slot must first fetch categories.
     */
    public enum EntryWay {
        EClassify, EBrand, EWebsite, EKeyword, EOrder, EEffect
    }

    /**
     * 上级界面跳转方式
     */
    private EntryWay entryWay;
    /**
     * 搜索标题
     */
    private String searchName;

    private View classifyHeaderView;
    private View brandHeaderView;
    private View websiteHeaderView;

    private TextView classifyTitleView;
    private TextView brandTitleView;
    private TextView websiteTitleView;

    /**
     * Popups behind the left, middle and right header slots; their concrete type depends on
     * entryWay, so the field names do not fix which filter each one holds.
     */
    private FilterPopup classifyPresenter;
    private FilterPopup brandPresenter;
    private FilterPopup websitePresenter;

    /**
     * Loading popup shown under the left slot while the category tags are being fetched.
     */
    private FilterPopup listPresenter;

    /**
     * Last non-empty values passed to updateFilters; an empty argument never overwrites them, so a
     * value once set cannot be cleared back to empty.
     */
    private String brandKeyword;
    private String websiteKeyword;
    private String effectKeyword;
    private String orderKeyword;
    private String priceKeyword;

    private EnterWaySearchFragment productFragment;
    /**
     * Category tags cached from the first successful fetch; null means they are not fetched yet,
     * and a tap on the left slot then issues a request.
     */
    private List<Category> classifyList;

    @Override
    public void startLoad() {
        // A missing extra leaves entryWay null, and the switch in prepareData then throws
        // NullPointerException.
        entryWay = (EntryWay) getIntent().getSerializableExtra("enter_way");
        searchName = getIntent().getStringExtra("search_name");

        productFragment = new EnterWaySearchFragment();
        addFragment(productFragment);

        listPresenter = new LoadingPopup(this);
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(searchName);
        getStatusView().setRightButton(R.drawable.titlebar_icon_search, new ProductSearchClickListener(this));
    }

    @Override
    protected View createHeaderView() {
        return getLayoutInflater().inflate(R.layout.makup_product_header_view, null);
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        classifyHeaderView = findViewById(R.id.makup_product_header_layout_left);
        brandHeaderView = findViewById(R.id.makup_product_header_layout_mid);
        websiteHeaderView = findViewById(R.id.makup_product_header_layout_right);
        classifyTitleView = (TextView) findViewById(R.id.makup_product_header_tv_left);
        brandTitleView = (TextView) findViewById(R.id.makup_product_header_tv_mid);
        websiteTitleView = (TextView) findViewById(R.id.makup_product_header_tv_right);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        classifyHeaderView.setOnClickListener(this);
        brandHeaderView.setOnClickListener(this);
        websiteHeaderView.setOnClickListener(this);

        // Reads entryWay and the title views, so startLoad and prepareViews must have run first.
        // For example, EOrder puts the category popup on the left, the website filter in the
        // middle and the price sort on the right. Only EClassify has no category popup, so only it
        // skips the fetch in onClick.
        switch (entryWay) {
            case EClassify:
                classifyPresenter = setupKeywordFilter(classifyTitleView);
                brandPresenter = setupBrandFilter(brandTitleView);
                websitePresenter = setupWebsiteFilter(websiteTitleView);
                break;

            case EBrand:
            case EKeyword:
            case EEffect:
                classifyPresenter = setupClassifyFilter(classifyTitleView);
                brandPresenter = setupKeywordFilter(brandTitleView);
                websitePresenter = setupWebsiteFilter(websiteTitleView);
                break;

            case EWebsite:
                classifyPresenter = setupClassifyFilter(classifyTitleView);
                brandPresenter = setupBrandFilter(brandTitleView);
                websitePresenter = setupWebsiteFilter(websiteTitleView);
                break;

            case EOrder:
                classifyPresenter = setupClassifyFilter(classifyTitleView);
                brandPresenter = setupKeywordFilter(brandTitleView);
                websitePresenter = setupBrandFilter(websiteTitleView);
                break;

        }
    }

    /**
     * Builds a price-sort popup. The header starts with the popup's first item, so getOptions must
     * leave at least one item.
     */
    private FilterPopup setupBrandFilter(TextView view) {
        FilterPopup<String> presenter = new PriceSortPopup(this);
        presenter.setListener(new ProductFourthFieldCallback(this, view));
        CharSequence text = presenter.getOptions().getNames().get(0);
        view.setText(text);
        return presenter;
    }

    /**
     * Builds an order-sort popup whose choices go to ProductThirdFieldCallback; the header starts
     * with the first option, so the option list must not be empty.
     */
    private FilterPopup setupWebsiteFilter(TextView view) {
        FilterPopup<String> presenter = new OrderSortPopup(this);
        presenter.setListener(new ProductThirdFieldCallback(this, view));
        CharSequence text = presenter.getOptions().getNames().get(0);
        view.setText(text);
        return presenter;
    }

    /**
     * Builds a website filter popup that reports through ProductSecondFieldCallback and is titled
     * with its first option.
     */
    private FilterPopup setupKeywordFilter(TextView view) {
        FilterPopup<String> presenter = new WebsiteFilterPopup(this);
        presenter.setListener(new ProductSecondFieldCallback(this, view));
        CharSequence text = presenter.getOptions().getNames().get(0);
        view.setText(text);
        return presenter;
    }

    /**
     * Builds the category popup with no items; onClick fills it from classifyList before showing
     * it. The header starts with a fixed all-categories label rather than an option.
     */
    private FilterPopup setupClassifyFilter(TextView view) {
        FilterPopup<Category> presenter = new CategoryPopup(this);
        presenter.setListener(new ProductFirstFieldCallback(this, view));
        view.setText("全部分类");
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Clears the selected state on all three slots, then marks only the tapped one. A tap
        // replayed by performClick from onTaskResponse also passes through here.
        setHeaderSelected(false);
        v.setSelected(true);
        switch (v.getId()) {
            case R.id.makup_product_header_layout_left:
                switch (entryWay) {
                    case EClassify:
                        classifyPresenter.showAsDropDown(classifyHeaderView);
                        break;

                    default:
                        // The first tap fetches categories and shows the loading popup.
                        // onTaskResponse then replays the tap through performClick to open the
                        // filled popup. Later taps reuse the cached list.
                        if (classifyList == null) {
                            listPresenter.showAsDropDown(classifyHeaderView);
                            executeRequest(0, ApiRequests.listCategoryTags());
                        } else {
                            classifyPresenter.setItems(classifyList);
                            classifyPresenter.showAsDropDown(classifyHeaderView);
                        }
                        break;
                }
                break;

            case R.id.makup_product_header_layout_mid:
                brandPresenter.showAsDropDown(brandHeaderView);
                break;

            case R.id.makup_product_header_layout_right:
                websitePresenter.showAsDropDown(websiteHeaderView);
                break;
        }
    }

    /**
     * Gives all three header slots the same selected state; onClick calls it with false to clear
     * the previous selection.
     */
    void setHeaderSelected(boolean selected) {
        classifyHeaderView.setSelected(selected);
        brandHeaderView.setSelected(selected);
        websiteHeaderView.setSelected(selected);
    }

    @Override
    public Object parseResponse(int requestType, String responseString) {
        LogUtil.debug(TAG, responseString);
        // A parse error is only logged, and the response object is still returned. onTaskResponse
        // checks isSuccess before using it.
        ProductReviewRequest response = new ProductReviewRequest();
        try {
            ApiResponseParser.parseProductReviews(responseString, response);
        } catch (JSONException e) {
            LogUtil.logThrowable(TAG, e);
        }
        return response;
    }

    /**
     * Only the category request is issued here, so every success is treated as the category list.
     * A null response is ignored, and a failed one shows its message.
     */
    @Override
    public void onTaskResponse(int requestType, Object data) {
        ProductReviewRequest response = (ProductReviewRequest) data;
        if (response != null && response.isSuccess()) {
            classifyList = response.getItems();
            listPresenter.dismissPopup();
            // Re-enters onClick for the left slot; with classifyList now set, it takes the cached
            // branch and opens the filled popup.
            classifyHeaderView.performClick();
        } else if (response != null) {
            showToast(response.getMessage());
        }
    }

    @Override
    public void onTaskComplete(int requestType, int loadTime) {
        super.onTaskComplete(requestType, loadTime);
        // Runs whatever the requestType, so the loading popup closes on success and on failure
        // alike.
        listPresenter.dismissPopup();
    }

    /**
     * 设置全部条件
     */
    final void updateFilters(String brandKeyword,
                             String websiteKeyword,
                             String effectKeyword,
                             String orderKeyword,
                             String price) {
        // Example: with a stored brand "a", a call with "" keeps "a", and a call with "b" stores
        // "b". The fragment then gets the full merged set, not just the changed field.
        this.brandKeyword = pickValue(this.brandKeyword, brandKeyword);
        this.websiteKeyword = pickValue(this.websiteKeyword, websiteKeyword);
        this.effectKeyword = pickValue(this.effectKeyword, effectKeyword);
        this.orderKeyword = pickValue(this.orderKeyword, orderKeyword);
        this.priceKeyword = pickValue(this.priceKeyword, price);

        productFragment.applyFilters(this.brandKeyword,
                this.websiteKeyword,
                this.effectKeyword,
                this.orderKeyword,
                this.priceKeyword);
    }

    /**
     * Returns value2 unless StringUtils.isEmpty reports it empty, and falls back to value1 in that
     * case.
     */
    private String pickValue(String value1, String value2) {
        return StringUtils.isEmpty(value2) ? value1 : value2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading popup so it does not outlive the activity window.
        listPresenter.dismissPopup();
        listPresenter = null;
    }

}
