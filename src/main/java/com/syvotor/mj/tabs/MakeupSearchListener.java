/*
 * Search button handler for the makeup tab's title bar; each click opens the product search screen
 * through the fragment's startActivity2.
 */
package com.syvotor.mj.tabs;

import android.view.View;

import com.syvotor.mj.activity.home.ProductSearchActivity;

class MakeupSearchListener implements View.OnClickListener {
    final MakeupFragment fragment;

    MakeupSearchListener(MakeupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity2(ProductSearchActivity.class);
    }
}
