/*
 * Pull-to-refresh list with a banner above it. The banner helper is built in prepareViews on the
 * subclass's banner view, and its pages come from each response through ItemsSource.
 * Auto-scrolling is paused and resumed with the fragment's visibility and lifecycle.
 */
package com.syvotor.mj.home.list;

import android.view.View;

import com.syvotor.mj.adapter.base.BannerAdapter;
import com.syvotor.mj.home.BannerHelper;
import com.syvotor.mj.model.AppPageItem;

import java.util.List;

public abstract class BannerListFragment<T> extends PullListFragment<T> {

    private List<AppPageItem> items2;
    private com.syvotor.mj.home.BannerHelper bannerHelper;

    @Override
    public void prepareViews() {
        super.prepareViews();

        bannerHelper = new BannerHelper(getActivity(), getBannerView());
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // bannerHelper exists only after prepareViews, so lifecycle calls that arrive earlier are
        // skipped.
        if (bannerHelper != null)
            bannerHelper.resume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (bannerHelper != null)
            bannerHelper.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerHelper != null) {
            bannerHelper.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerHelper != null)
            bannerHelper.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerHelper != null)
            bannerHelper.release();
    }

    @Override
    public void onTaskResponse(int taskCode, Object response) {
        super.onTaskResponse(taskCode, response);

        // Every non-null response must implement ItemsSource, or the cast throws
        // ClassCastException.
        if (response != null)
            items2 = ((ItemsSource) response).getPageItems();
    }

    @Override
    protected void showList() {
        super.showList();

        // An empty or missing page list leaves the banner showing its earlier items.
        if (items2 != null && !items2.isEmpty()) {
            bannerHelper.setItems(items2);
        }
    }

    protected abstract View getBannerView();

    public void setPullListener(BannerAdapter.Style style) {
        // Needs prepareViews to have run, since bannerHelper is null before that.
        bannerHelper.setItemClickListener(style);
    }

    public interface ItemsSource{
        List<AppPageItem> getPageItems();
    }
}
