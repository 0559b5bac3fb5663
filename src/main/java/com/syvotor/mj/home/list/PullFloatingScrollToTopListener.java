/*
 * Back-to-top click handler that selects the first row of the fragment's expandable list, doing
 * nothing while the adapter has no data.
 */
package com.syvotor.mj.home.list;

import android.view.View;

class PullFloatingScrollToTopListener implements View.OnClickListener{
    final PullFloatingListFragment fragment;

    PullFloatingScrollToTopListener(PullFloatingListFragment pullfloatinglistfragment){
        fragment = pullfloatinglistfragment;
    }

    @Override
    public void onClick(View view){
        if(!fragment.getExpandableAdapter().isEmpty())
            fragment.listView.setSelection(0);
    }
}
