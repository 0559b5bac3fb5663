/*
 * Makeup tab: an expandable list of product groups, with a banner and shortcut tiles in its
 * header. loadData requests topics by offset and page size, and parseGroups fills an
 * ItemDetailRequest with the ads and goods. onTaskResponse also keeps the response's page items,
 * which showItems passes to the banner. The banner helper is created in prepareData and is paused
 * and resumed on both visibility and lifecycle changes. Group clicks go through
 * GroupToggleListener, which reads this fragment's adapter and listView.
 */
package com.syvotor.mj.tabs;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.makup.MakupBrandSearchActivity;
import com.syvotor.mj.activity.makup.MakupProductActivity;
import com.syvotor.mj.activity.makup.MakupProductClassify1Acvitity;
import com.syvotor.mj.activity.makup.MakupRankingListActivity;
import com.syvotor.mj.home.BannerHelper;
import com.syvotor.mj.home.list.BannerListFragment;
import com.syvotor.mj.home.list.ProductGroupListFragment;
import com.syvotor.mj.model.AppPageItem;
import com.syvotor.mj.model.ProductDetailHolder;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.base.PagedRequest;
import com.syvotor.mj.api.request.product.ItemDetailRequest;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.binding.Navigator;

import java.util.List;

import org.json.JSONException;

/**
 * 
 * @功能说明 彩妆页面
 */
public class MakeupFragment extends ProductGroupListFragment{

    /**
     * header items
     */
    /** 广告 */
    private View bannerView;

    /**
     * Null until prepareData creates it, which is why each visibility and lifecycle hook checks it
     * before use.
     */
    private BannerHelper bannerController;
    
    /**
     * Banner items from the latest non-null task response. A response with null data leaves the
     * previous items in place.
     */
    private List<AppPageItem> items3;

    /**
     * View methods
     */

    @Override
    public int getLayoutId() {
        return R.layout.moduel_layout_pull_floating_listview_no_divider;
    }

    @Override
    public void startLoad() {

    }

    /**
     * Sets the title bar's search button and title each time loading stops.
     */
    @Override
    public void stopLoad() {
        getPageHelper().setRightButton(R.drawable.titlebar_icon_search, new MakeupSearchListener(this));
        getPageHelper().setTitle(R.string.titlebar_makup);
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        bannerView = super.findView(R.id.makup_header_layout_banner);
    }

    /**
     * Each tile id is routed to onClick through bindClick. The banner helper needs bannerView, so
     * prepareViews must have run first.
     */
    @Override
    public void prepareData() {
        super.prepareData();
        bindClick(R.id.makup_header_layout_ranking_list);
        bindClick(R.id.makup_header_layout_product_classify);
        bindClick(R.id.makup_header_layout_brand);
        bindClick(R.id.makup_header_layout_lowest_price_in_history);
        bindClick(R.id.makup_header_layout_group_purchase_price);
        bindClick(R.id.makup_header_layout_website);
        bindClick(R.id.makup_header_layout_effect);
        // 赔付中心
        bindClick(R.id.makup_header_layout_compensate_center);
        // 值不值得
        bindClick(R.id.makup_header_layout_worth_buy);
        bannerController = new BannerHelper(getActivity(), bannerView);
        getExpandableAdapter().setOnGroupClickListener(new GroupToggleListener(this));
    }

    /**
     * Visibility hooks and lifecycle hooks both drive the banner, so resume or pause can be
     * requested twice in a row, for example by onResume followed by onVisible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (bannerController != null) {
            bannerController.resume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (bannerController != null) {
            bannerController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerController != null) {
            bannerController.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerController != null) {
            bannerController.pause();
        }
    }

    /**
     * Action methods
     */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // ----------------
            case R.id.makup_header_layout_brand:
                // 品牌页面
                startActivity2(MakupBrandSearchActivity.class);
                break;
            case R.id.makup_header_layout_website:
                // 去往各大网站
                Navigator.openWebsiteClassify(getActivity());
                break;
            case R.id.makup_header_layout_group_purchase_price:
                // 团购比价，跳转到商品列表
                Intent i = new Intent(getActivity(), MakupProductActivity.class);
                i.putExtra("enter_way", MakupProductActivity.EntryWay.EOrder);
                i.putExtra("search_id","t2405");
                i.putExtra("search_name","团购比价");
                startActivity(i);
                break;
            case R.id.makup_header_layout_ranking_list:
                // 豆瓣赏析榜
                startActivity2(MakupRankingListActivity.class);
                break;
            case R.id.makup_header_layout_product_classify:
                // 彩妆分类
                startActivity2(MakupProductClassify1Acvitity.class);
                break;
            case R.id.makup_header_layout_effect:
                // 妆效
                Navigator.openEffectClassify(getActivity());
                break;
            case R.id.makup_header_layout_worth_buy:
                // 值得购买
                Navigator.openTalentList(getActivity(), "16");
                break;
            case R.id.makup_header_layout_compensate_center:
                // 赔付中心
                Navigator.openTalentList(getActivity(), "29");
                break;
            case R.id.makup_header_layout_lowest_price_in_history:
                // 历史最低价，跳转到商品列表
                Intent intent = new Intent(getActivity(), MakupProductActivity.class);
                intent.putExtra("enter_way", MakupProductActivity.EntryWay.EOrder);
                intent.putExtra("search_id","t2404");
                intent.putExtra("search_name","历史最低价");
                startActivity(intent);
                break;
            // ----------------
        }
    }

    @Override
    protected View getHeaderView() {
        return getInflater().inflate(R.layout.makup_header_view, null);
    }

    @Override
    protected void loadData() {
        // Tag 0; the offset and page size come from the base class's paging state.
        executeRequest(0, ApiRequests.listTopics(getOffset(), getPageSize()));
    }

    @Override
    protected PagedRequest<ProductDetailHolder, ?> parseGroups(int tag, String text)
            throws JSONException {
        // Ads and goods are parsed into one ItemDetailRequest; a JSONException from parsing
        // propagates to the caller.
        ItemDetailRequest page = new ItemDetailRequest();
        ApiResponseParser.parseAdsWithGoods(text, page);
        return page;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskResponse(int tag, Object o) {
        // The cast below requires the response object to implement BannerListFragment.ItemsSource.
        super.onTaskResponse(tag, o);
        if (o != null) {
            items3 = ((BannerListFragment.ItemsSource) o).getPageItems();
        }
    }

    @Override
    protected void showItems() {
        // An empty or null item list leaves the banner as it was. bannerController is used without
        // a null check, so this must run after prepareData.
        super.showItems();
        // 显示广告
        if (items3 != null && !items3.isEmpty()) {
            bannerController.setItems(items3);
        }
    }

}
