/*
 * Opens the page linked to a banner when it is clicked, by looking up the banner's item in the
 * adapter and starting the intent built from its route.
 */
package com.syvotor.mj.adapter.base;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.model.AppPageItem;

/**
 * Opens the page linked to a banner.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    private final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is looked up when the click happens, so it reflects the adapter's data at that
        // moment.
        AppPageItem item = adapter.getItem(position);
        Intent intent = item.getRoute().buildIntent(item.getString(AppPageItem.AppPageField.app_page_id));
        // When the route builds no intent, the click does nothing.
        if (intent != null)
            adapter.getContext().startActivity(intent);
    }
}
