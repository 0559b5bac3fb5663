package com.app.http.task;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts every certificate, for HttpClientWrapper.TrustAllSocketFactory.
 */
class TrustAllManager implements X509TrustManager {
	final HttpClientWrapper.TrustAllSocketFactory factory;

	TrustAllManager(HttpClientWrapper.TrustAllSocketFactory factory) {
		this.factory = factory;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}
}
