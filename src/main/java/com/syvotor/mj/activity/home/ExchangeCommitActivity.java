/*
 * Confirmation page for a product exchange. It only sets the title and adds an inflated text
 * button to the title bar, whose clicks go to ExchangeCommitClickListener. Its load, view and data
 * hooks are empty.
 */
package com.syvotor.mj.activity.home;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;

/**
 * 商品兑换的确定页
 */
public class ExchangeCommitActivity extends BaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.activity_home_exchange_commit;
	}

	@Override
	public void startLoad() {

	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_exchange_confirm);
		getStatusView().addRightView(
				getLayoutInflater().inflate(R.layout.titlebar_right_btn_with_text, null),
				new ExchangeCommitClickListener(this));
	}

	@Override
	public void prepareViews() {
		
	}

	@Override
	public void prepareData() {

	}
}
