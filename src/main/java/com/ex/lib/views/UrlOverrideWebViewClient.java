/*
 * Keeps navigation inside the WebView: every requested URL is loaded in the same view, and
 * returning true stops the system from handling it.
 */
package com.ex.lib.views;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient {

	final WebViewEx webView;

	UrlOverrideWebViewClient(WebViewEx v) {
		this.webView = v;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
