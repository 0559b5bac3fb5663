/*
 * Shows a web page in a ProductWebView, taking the URL and title from the launching intent's "url"
 * and "title" extras.
 */
package com.syvotor.mj.activity;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.view.ProductWebView;

public class WebViewActivity extends BaseActivity {

	// WEBVIEW
	private ProductWebView webView;
	private String url;

	@Override
	public int getLayoutId() {
		return R.layout.activity_webview;
	}

	@Override
	public void startLoad() {
		// A missing "url" extra leaves url null.
		url = getIntent().getStringExtra("url");
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(getIntent().getStringExtra("title"));
	}

	@Override
	public void prepareViews() {
		webView = (ProductWebView) findViewById(R.id.goods_webview_wb);
	}

	@Override
	public void prepareData() {
		// Loads the url stored by startLoad; if startLoad has not run yet, url is still null here.
		webView.loadUrl(url);
	}
}
