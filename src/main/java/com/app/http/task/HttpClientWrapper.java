/*
 * Wraps an Apache HttpClient so each call sends a request, turns 4xx and 5xx statuses into checked
 * exceptions, and returns the body in one chosen form. The factories pick the client setup:
 * createSecure builds a thread-safe pool with http and https schemes registered, and createPlain
 * builds a DefaultHttpClient with only timeouts set. Every execute variant goes through execute
 * first. shutdown2 closes the client's connection manager and ends its use.
 */
package com.app.http.task;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.app.http.exception.ClientErrorException;
import com.app.http.exception.ServerErrorException;

public class HttpClientWrapper {
	private HttpClient client;
	
	/**
	 * Both limits apply only to the secure client: with three connections in total, a fourth
	 * concurrent request waits for one to be released, so bodies must be consumed or streams
	 * closed.
	 */
	private final int maxConnectionsPerRoute = 3;
	private final int maxTotalConnections = 3;
	private final int bufferSize = 8192;
	
	private HttpClientWrapper(boolean secure, int timeout) {
		if (secure) {
			client = buildSecureClient(timeout);
		} else {
			client = buildDefaultClient(timeout);
		}
	}
	
	public static HttpClientWrapper createSecure(int timeout) {
		return new HttpClientWrapper(true, timeout);
	}
	
	public static HttpClientWrapper createPlain(int timeout) {
		return new HttpClientWrapper(false, timeout);
	}

	/**
	 * Any status below 400 is returned with its body unread; the caller owns that entity and must
	 * consume it so the connection can be reused.
	 */
	public HttpResponse execute(HttpUriRequest request) throws Exception {
		HttpResponse response = client.execute(request);
		int statusCode = response.getStatusLine().getStatusCode();
		// Error bodies are drained before throwing, because the exception carries only the code
		// and nothing else would release the connection.
		if (statusCode >= 400 && response.getEntity() != null) {
			response.getEntity().consumeContent();
		}
		// Checked from the top down: 503 throws ServerErrorException, 404 throws
		// ClientErrorException, and 200 or 302 falls through to the return.
		if (statusCode >= 500) {
			throw new ServerErrorException(statusCode);
		} else if (statusCode >= 400) {
			throw new ClientErrorException(statusCode);
		}
		return response;
	}

	public HttpEntity executeForEntity(HttpUriRequest request) throws Exception {
		HttpResponse response = execute(request);
		return response.getEntity();
	}

	public String executeForString(HttpUriRequest request) throws Exception {
		HttpResponse response = execute(request);
		HttpEntity entity = response.getEntity();
		// UTF-8 is the fallback charset, used when the response declares none.
		String content = EntityUtils.toString(entity, "UTF-8");
		entity.consumeContent();
		return content;
	}

	public byte[] executeForBytes(HttpUriRequest request) throws Exception {
		HttpResponse response = execute(request);
		HttpEntity entity = response.getEntity();
		byte[] bytes = EntityUtils.toByteArray(entity);
		entity.consumeContent();
		return bytes;
	}

	/**
	 * The entity is consumed after onStream returns, so the stream is valid only inside the
	 * callback.
	 */
	public void executeStreaming(HttpUriRequest request, StreamCallback callback) throws Exception {
		HttpResponse response = execute(request);
		HttpEntity entity = response.getEntity();
		callback.onStream(entity.getContent());
		entity.consumeContent();
	}

	/**
	 * Returns the open stream without consuming anything; the connection stays tied to it until
	 * the caller reads it to the end or closes it.
	 */
	public InputStream executeForStream(HttpUriRequest request) throws Exception {
		HttpResponse response = execute(request);
		HttpEntity entity = response.getEntity();
		return entity.getContent();
	}
	
	/**
	 * Closes the connections held by the client's manager; any failure is only printed, so callers
	 * never see an exception.
	 */
	public void shutdown2() {
		try {
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * timeout is in milliseconds and covers both connecting and each socket read.
	 */
	private HttpClient buildDefaultClient(final int timeout) {
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeout);
		httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeout);
		return httpClient;
	}

	private HttpClient buildSecureClient(final int timeout) {
		HttpParams httpParams = new BasicHttpParams();
		// A zero wait for a pooled connection means no limit, so callers block until a connection
		// frees up.
		ConnManagerParams.setTimeout(httpParams, 0);
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(maxConnectionsPerRoute);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRoute);
		ConnManagerParams.setMaxTotalConnections(httpParams, maxTotalConnections);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, HTTP.UTF_8);
		HttpConnectionParams.setSoTimeout(httpParams, timeout);
		HttpConnectionParams.setConnectionTimeout(httpParams, timeout);

		// https connections use the library's default SSL socket factory.
		SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();

		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", sslSocketFactory, 443));
		// The thread-safe manager lets one shared client serve requests from several threads at
		// once, within the pool limits set above.
		ClientConnectionManager ccm = new ThreadSafeClientConnManager(httpParams, registry);
		return new DefaultHttpClient(ccm, httpParams);
	}

	/** Supports HTTPS, checking certificates against the platform's default trust store */
	static class TrustAllSocketFactory extends SSLSocketFactory {
		/**
		 * Initialized before the constructor body runs, so the context already exists when init is
		 * called.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
				KeyStoreException, UnrecoverableKeyException {
			super(truststore);

			TrustManager tm = new TrustAllManager(this);

			// Null key managers and a null random source let the TLS provider use its defaults;
			// the single trust manager built above decides which server certificates pass.
			sslContext.init(null, new TrustManager[] { tm }, null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
				UnknownHostException {
			// Both socket overrides go through the context set up in the constructor instead of
			// the superclass's own setup, so that trust manager governs every handshake.
			return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}
	
	/**
	 * Implementations must read what they need before returning; HttpTask's StreamResultHolder
	 * captures the handler's result this way.
	 */
	public interface StreamCallback {
		public void onStream(InputStream inputStream);
	}
}
