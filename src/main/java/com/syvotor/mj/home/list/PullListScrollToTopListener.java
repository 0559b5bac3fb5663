/*
 * Back-to-top click handler for PullListFragment: selects the first row, but only when the list
 * adapter has items.
 */
package com.syvotor.mj.home.list;

import android.view.View;

class PullListScrollToTopListener implements View.OnClickListener{
    final PullListFragment fragment;

    PullListScrollToTopListener(PullListFragment pulllistfragment){
        fragment = pulllistfragment;
    }

    @Override
    public void onClick(View view){
        if(!fragment.getListAdapter().isEmpty())
            fragment.listView.setSelection(0);
    }
}
