/*
 * Shows the product info page as a single pager fragment and titles the screen once loading stops.
 */
package com.syvotor.mj.activity.makup;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.search.ProductInfoFragment;

public class MakupSingleProductActivity extends BaseViewPagerActivity {

	@Override
	public void startLoad() {
		addFragment(new ProductInfoFragment());
	}

	@Override
	public void stopLoad() {
		// The title is set after the base stopLoad runs.
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_makup_comment_product);
	}

}
