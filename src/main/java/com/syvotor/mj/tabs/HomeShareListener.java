/*
 * Share button handler for the home tab's title bar; it opens the share flow from the fragment's
 * activity with a null content argument.
 */
package com.syvotor.mj.tabs;

import android.app.Activity;
import android.view.View;

import com.syvotor.mj.binding.Navigator;

class HomeShareListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeShareListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Navigator.shareContent((Activity) fragment.getActivity(), null);
    }
}
