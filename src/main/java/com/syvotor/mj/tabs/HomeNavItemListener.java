/*
 * Click handler for one channel button in the home header row. It builds an intent from the
 * channel's target and page id and starts it through the home fragment, doing nothing when no
 * intent comes back.
 */
package com.syvotor.mj.tabs;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.model.item.AppLink;

class HomeNavItemListener implements View.OnClickListener{
    final HomeFragment fragment;
    private final AppLink item;

    HomeNavItemListener(HomeFragment fragment, AppLink item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = item.getTarget()
                        .buildIntent(item.getValue(AppLink.AppLinkKey.app_page_id));
        if (intent != null)
            fragment.startActivity(intent);
    }
}
