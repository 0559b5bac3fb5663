/*
 * Home tab screen: a banner list whose header holds shortcut tiles and a horizontally scrolling
 * row of channel radio buttons. onInit sends the home request with tag 0. parseListResponse parses
 * the reply into a ProductPageRequest and merges its categories into the cache from
 * HomeChannelCache.load(). showList then rebuilds the channel row from that cache's selected
 * entries. Coming back from the channel editor rebuilds the row again, so selections changed there
 * appear at once. prepareViews must run before prepareData, which attaches this fragment as click
 * listener to the views found there.
 */
package com.syvotor.mj.tabs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.ex.data.ListResponse;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.resource.ResourceUtils;
import com.ex.lib.util.CanvasCompat;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.home.ExchangeStoreActivity;
import com.syvotor.mj.activity.home.HomeChannelActivity;
import com.syvotor.mj.activity.home.ProductSearchActivity;
import com.syvotor.mj.activity.home.TrialCenterActivity;
import com.syvotor.mj.activity.makup.MakupProductClassify1Acvitity;
import com.syvotor.mj.adapter.base.BannerAdapter.Style;
import com.syvotor.mj.adapter.home.GuessFavAdapter;
import com.syvotor.mj.home.list.BannerListFragment;
import com.syvotor.mj.model.BannerItem;
import com.syvotor.mj.model.manager.HomeChannelCache;
import com.syvotor.mj.model.item.AppLink;
import com.syvotor.mj.model.item.PositionedItem;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.ProductPageRequest;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.binding.Navigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 
 * @功能说明 主页面
 */
public class HomeFragment extends BannerListFragment<BannerItem> {

    /** header items */// -----------------
    /** 商城搜索 */
    private View searchLayout;
    /** 产品分类 */
    private View productClassifyLayout;
    /** 积分商城 */
    private View exchangeStoreLayout;
    /** 试用中心 */
    private View trialCenterLayout;
    /** 彩妆赚钱 */
    private View makeMoneyLayout;
    /**
     * Opens the channel editor for a result; the answer is handled in onActivityResult.
     */
    private View addChannelButton;
    /**
     * Scrolled back to the left edge after every rebuild of the channel row.
     */
    private HorizontalScrollView navScrollView;
    /**
     * Parent of the channel buttons; emptied and refilled by rebuildNavButtons.
     */
    private RadioGroup navRadioGroup;
    // -----------------

    /** nav item height, default 22dp */
    private final int navItemHeightDp = 22;
    /** nav item margin */
    private final int navItemMarginDp = 32;
    private final int navSelectedIndex = 0;
    /**
     * Buttons from the latest rebuild, in the cache's selected order. It is cleared at the start
     * of each rebuild so no button from an earlier rebuild is kept.
     */
    private ArrayList<RadioButton> navButtons = new ArrayList<RadioButton>();

    /**
     * Delegates to parseHomeRequest, which also updates the channel cache while parsing.
     */
    @Override
    protected ListResponse parseListResponse(int tag, String text) throws JSONException {
        return parseHomeRequest(tag, text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_pull_listview_no_divider;
    }

    @Override
    public void startLoad() {

    }

    /**
     * Calls the base first, then puts a share button in the title bar.
     */
    @Override
    public void stopLoad() {
        super.stopLoad();
        getPageHelper().setRightButton(R.drawable.titlebar_icon_share, new HomeShareListener(this));
    }

    /**
     * Calls the base first, then caches the header widgets by id. prepareData dereferences these
     * fields, so it must run after this.
     */
    @Override
    public void prepareViews() {
        super.prepareViews();
        this.searchLayout = super.findView(R.id.home_header_layout_search);
        this.productClassifyLayout = super.findView(R.id.home_header_layout_product_classify);
        this.exchangeStoreLayout = super.findView(R.id.home_header_layout_exchange_store);
        this.trialCenterLayout = super.findView(R.id.home_header_layout_trial_center);
        this.makeMoneyLayout = super.findView(R.id.home_header_layout_make_money);
        this.addChannelButton = super.findView(R.id.home_header_nav_iv_add);
        this.navScrollView = (HorizontalScrollView) super.findView(R.id.home_header_nav_sv);
        this.navRadioGroup = (RadioGroup) super.findView(R.id.home_header_nav_rg);
    }

    /**
     * Each view registered here is routed by its id in onClick.
     */
    @Override
    public void prepareData() {
        super.prepareData();
        setPullListener(Style.EHigher);
        this.addChannelButton.setOnClickListener(this);
        this.searchLayout.setOnClickListener(this);
        this.productClassifyLayout.setOnClickListener(this);
        this.exchangeStoreLayout.setOnClickListener(this);
        this.trialCenterLayout.setOnClickListener(this);
        this.makeMoneyLayout.setOnClickListener(this);
    }

    /**
     * Ids not listed fall through and do nothing. The add-channel case uses request code 0, but
     * onActivityResult rebuilds the row whatever the code is.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // --------------------
            case R.id.home_header_layout_search:
                startActivity2(ProductSearchActivity.class);
                break;
            case R.id.home_header_layout_product_classify:
                // 产品分类（彩妆）
                startActivity2(MakupProductClassify1Acvitity.class);
                break;
            case R.id.home_header_layout_exchange_store:
                // 积分商城
                startActivity2(ExchangeStoreActivity.class);
                break;
            case R.id.home_header_layout_trial_center:
                // 试用中心
                startActivity2(TrialCenterActivity.class);
                break;
            case R.id.home_header_layout_make_money:
                // 彩妆赚钱
                Navigator.openTalentList(getActivity(), "15");
                break;
            case R.id.home_header_nav_iv_add:
                // 首页频道
                startActivityForResult2(HomeChannelActivity.class, 0);
                break;
            // --------------------
        }
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are not applied; the caller
     * supplies them in addView. autoFitAll runs only when shouldSizeAndMargin is false, and
     * rebuildNavButtons always passes false.
     */
    private RadioButton createNavButton(String title, boolean shouldSizeAndMargin) {
        RadioButton button = (RadioButton) getInflater().inflate(R.layout.home_header_nav_item,
                null);
        if (!shouldSizeAndMargin) {
            autoFitAll(button);
        }
        button.setText(title);
        return button;
    }

    /**
     * 
     * @return layout params
     */
    private RadioGroup.LayoutParams createNavLayoutParams(boolean byScalePx) {
        RadioGroup.LayoutParams parmas = null;
        // Both branches give a fixed 22dp height, wrap-content width and only a right margin: the
        // 32dp item margin minus twice the text padding. The label's own padding on each side then
        // adds to that gap.
        if (!byScalePx) {
            // Here the padding is taken in design units and subtracted before converting to
            // pixels. For example, a padding of 4 gives dpToPixel(32 - 8) = dpToPixel(24).
            int navItemTextPadding = (int) ScaleUtil.toDesignUnitsFromPx(
                    R.dimen.home_headview_nav_text_padding, getActivity());
            parmas = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            parmas.height = dpToPixel(navItemHeightDp);
            parmas.width = LayoutParams.WRAP_CONTENT;
            parmas.setMargins(0, 0, dpToPixel(navItemMarginDp - navItemTextPadding * 2), 0);
        } else {
            parmas = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            parmas.height = CanvasCompat.dpToPx(navItemHeightDp, getActivity());
            parmas.width = LayoutParams.WRAP_CONTENT;
            int navItemTextPadding = (int) ResourceUtils
                    .getDimension(R.dimen.home_headview_nav_text_padding);
            // Here the subtraction happens in pixels after the margin is converted. For example,
            // at 2 px per dp and a 4 px padding the margin is 64 - 8 = 56 px.
            parmas.setMargins(0, 0,
                    CanvasCompat.dpToPx(navItemMarginDp, getActivity()) - navItemTextPadding * 2, 0);
        }
        return parmas;
    }

    @Override
    protected void onInit() {
        // Tag 0. The response comes back through parseListResponse and then showList.
        executeRequest(0, ApiRequests.homeRequest());
    }

    @Override
    protected View getHeaderView() {
        return getInflater().inflate(R.layout.home_header_view, null);
    }

    @Override
    protected View getFooterView() {
        return getInflater().inflate(R.layout.list_footer_no_more_no_divider, null);
    }

    @Override
    protected int getPageIndex() {
        return R.string.titlebar_home;
    }

    @Override
    protected BaseItemAdapter<BannerItem> createListAdapter() {
        return new GuessFavAdapter();
    }

    @Override
    protected View getBannerView() {
        return super.findView(R.id.home_header_layout_banner);
    }

    /**
     * Fills a ProductPageRequest from the raw text, then merges its categories into the channel
     * cache before returning it. If parsing throws JSONException, the exception propagates and the
     * merge is skipped.
     */
    protected PagedRequest<BannerItem, ?> parseHomeRequest(int tag, String text)
            throws JSONException {
        ProductPageRequest page = new ProductPageRequest();
        ApiResponseParser.parseHomeData(text, page);
        HomeChannelCache.load().merge(page.getCategories());
        return page;
    }

    /**
     * Runs after the base has shown the list, so the cache already holds the merged categories
     * when the channel row is rebuilt.
     */
    @Override
    protected void showList() {
        super.showList();
        rebuildNavButtons();
    }

    /**
     * Rebuilds for every request and result code, cancelled results included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        rebuildNavButtons();
    }

    /**
     * Creates one radio button per selected channel, each with a listener that carries its
     * AppLink. It then swaps the buttons into the radio group and scrolls the row back to the
     * start. With no selected channels the group ends up empty.
     */
    private void rebuildNavButtons() {
        navButtons.clear();
        List<PositionedItem> channels = HomeChannelCache.load().getSelected();
        for (int i = 0; i < channels.size(); i++) {
            // The cast assumes every selected cache entry is an AppLink.
            AppLink channel = (AppLink) channels.get(i);
            RadioButton button = createNavButton(
                    channel.getValue(AppLink.AppLinkKey.name), false);
            button.setOnClickListener(new HomeNavItemListener(this, channel));
            navButtons.add(button);
        }
        // rebuild
        navRadioGroup.removeAllViews();
        for (int i = 0; i < navButtons.size(); i++) {
            // Passes true, so the pixel branch of createNavLayoutParams is used. Each button was
            // created with false, so autoFitAll ran on it.
            navRadioGroup.addView(navButtons.get(i), createNavLayoutParams(true));
        }
        navScrollView.scrollTo(0, 0);
    }

    @Override
    protected void onItemClicked(View view, int position) {
        // The intent is built from the item's route and its page id; when buildIntent returns null
        // the click does nothing.
        Intent intent = getItem3(position).getRoute()
                .buildIntent(getItem3(position).getValue(BannerItem.BannerField.app_page_id));
        if (intent != null)
            startActivity(intent);
    }

}
