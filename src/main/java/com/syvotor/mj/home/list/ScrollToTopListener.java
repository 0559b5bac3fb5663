/*
 * Back-to-top click handler for TopButtonListFragment that jumps the list to row 0 unless its
 * adapter is empty.
 */
package com.syvotor.mj.home.list;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener{
    final TopButtonListFragment fragment;

    ScrollToTopListener(TopButtonListFragment topbuttonlistfragment){
        fragment = topbuttonlistfragment;
    }

    @Override
    public void onClick(View view){
        if(!fragment.getListAdapter().isEmpty())
            fragment.listView.setSelection(0);
    }
}
