/*
 * Hosts a single FilterResultFragment in the base view-pager activity and titles the status bar
 * "推荐列表" (recommended list).
 */
package com.syvotor.mj.activity.makup;

import android.support.v4.app.Fragment;

import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.search.FilterResultFragment;

public class MakupJumpProductActivity extends BaseViewPagerActivity {

	@Override
	public void startLoad() {
		addFragment((Fragment) new FilterResultFragment());
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle("推荐列表");
	}
}
