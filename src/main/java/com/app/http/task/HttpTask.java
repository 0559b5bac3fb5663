/*
 * Runs one HTTP request as an AsyncHttpTask and reports the outcome to a ResponseListener. A
 * caller creates the task with get, post or postMultipart, adds parameters and a listener, then
 * calls execute. doInBackground builds the request and picks the response form from the listener's
 * handler type. onPostExecute calls onSuccess while errorType is still 0 and onFailure with the
 * code otherwise. String responses can be read from or written to a file cache keyed by cacheKey
 * or the built URL, and all tasks share the static client and cache directory.
 */
package com.app.http.task;

import android.os.Environment;

import com.app.http.FileCache;
import com.app.http.HttpLogger;
import com.app.http.exception.ClientErrorException;
import com.app.http.exception.NetworkDisabledException;
import com.app.http.exception.RequestParamsException;
import com.app.http.exception.ServerErrorException;
import com.app.http.task.handler.BytesHandler;
import com.app.http.task.handler.ResponseListener;
import com.app.http.task.handler.StreamHandler;
import com.app.http.task.handler.StringHandler;

import java.io.File;
import java.io.InputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;

public class HttpTask extends AsyncHttpTask<Void, Void, Object> {

	private static final String LOG_TAG = HttpTask.class.getSimpleName();

	/**
	 * Shared by every task, with a 15000 ms connect and read timeout and a pool of three
	 * connections, so at most three requests are on the wire at once.
	 */
	protected static HttpClientWrapper httpClient = HttpClientWrapper.createSecure(15000);
	/**
	 * Default cache location under external storage; setCacheDir replaces it for all tasks.
	 */
	protected static File cacheDir = new File(Environment.getExternalStorageDirectory(), "android" + File.separator
																							+ "urlCache"
																							+ File.separator);;

	private ResponseListener listener;
	/**
	 * 0 means success; classifyError sets the other codes, and onPostExecute branches on this
	 * value.
	 */
	private int errorType = 0;
	private int retryCount;
	private boolean readFromCache;
	private String cacheKey;
	private HttpRequestBuilder requestBuilder;

	private HttpTask(HttpRequestBuilder requestBuilder) {
		this.requestBuilder = requestBuilder;
	}
	
	public static HttpTask get(String url) {
		return new HttpTask(HttpRequestBuilder.get(url));
	}
	
	public static HttpTask post(String url) {
		return new HttpTask(HttpRequestBuilder.post(url));
	}
	
	public static HttpTask postMultipart(String url) {
		return new HttpTask(HttpRequestBuilder.postMultipart(url));
	}
	
	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}
	
	public void setReadFromCache(boolean readFromCache) {
		this.readFromCache = readFromCache;
	}
	
	public boolean isReadFromCache() {
		return readFromCache;
	}
	
	public void setCacheKey(String key) {
		this.cacheKey = key;
	}
	
	public void addParam(String key, String value) {
		requestBuilder.addParam(key, (Object) value);
	}
	
	public void addParam(String key, int value) {
		requestBuilder.addParam(key, Integer.valueOf(value));
	}

	public void setParams(List<NameValuePair> values) {
		requestBuilder.setParams(values);
	}
	
	public void addFile(String key, byte[] value) {
		requestBuilder.addFile(key, value);
	}
	
	public void addStringPart(String key, String value) {
		requestBuilder.addStringPart(key, value);
	}
	
	/**
	 * A cache read runs through executeRemote and a network request through executeLocal.
	 * readFromCache must be set before this call, because it picks the path here and again in
	 * executeRequest.
	 */
	public final HttpTask execute() {
		if (readFromCache) {
			super.executeRemote();
		} else {
			super.executeLocal();
		}
		return this;
	}
	
	public final HttpTask executeWithRetryCount(int retryCount) {
		this.retryCount = retryCount;
		return execute();
	}
	
	public final int getRetryCount() {
		return retryCount;
	}
	
	public final void cancelRequest() {
		// cancel(false) marks the task cancelled without interrupting its thread, and aborting the
		// request is what ends a blocked network read. The guard skips both on a repeated call.
		if (!isCancelled()) {
			cancel(false);
			requestBuilder.abort();
		}
	}
	
	public final boolean isTaskCancelled() {
		return isCancelled();
	}
	
	public final boolean isRunning() {
		return getStatus() == AsyncHttpTask.TaskStatus.RUNNING;
	}
	
	public final boolean isFinished() {
		return getStatus() == AsyncHttpTask.TaskStatus.FINISHED;
	}

	@Override
	protected final void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected final Object doInBackground(Void... params) {
		// Every Throwable, runtime errors included, is caught and classified, so the result is
		// null whenever errorType is set.
		Object result = null;
		try {
			result = executeRequest();
		} catch (Throwable e) {
			classifyError(e);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A successful call whose listener has no handler type still reaches onSuccess, with a
		// null result.
		if (errorType == 0) {
			if (listener != null) {
				listener.onSuccess(result);
			}
		} else {
			if (listener != null) {
				listener.onFailure(errorType);
			}
		}
	}

	@Override
	protected final void onCancelled() {
		if (listener != null) {
			listener.onCancel();
		}
	}

	private Object executeRequest() throws Exception {
		// The request is built even on the cache path, because building sets the current URL used
		// as the default cache key.
		requestBuilder.buildRequest();
		
		Object result = null;
		if (listener instanceof StringHandler) {
			String content = null;
			if (readFromCache) {
				// readCache returns an empty string on a miss or an error, so handle always
				// receives non-null text from the cache.
				content = readCache(cacheKey == null ? requestBuilder.getCurrentUrl() : cacheKey);
			} else {
				content = httpClient.executeForString(requestBuilder.getRequest());
			}
			result = ((StringHandler) listener).handle(content);
			// Only content fetched from the network is written, and only when the handler approves
			// the parsed result.
			if (!readFromCache && ((StringHandler) listener).shouldCache(result)) {
				writeCache(cacheKey == null ? requestBuilder.getCurrentUrl() : cacheKey, content);
			}
		} else if (listener instanceof StreamHandler) {
			// executeStreaming returns nothing, so the holder captures the handler's result while
			// the stream is still open.
			StreamResultHolder holder = new StreamResultHolder((StreamHandler) listener);
			httpClient.executeStreaming(requestBuilder.getRequest(), holder);
			result = holder.getResult();
		} else if (listener instanceof BytesHandler) {
			byte[] content = httpClient.executeForBytes(requestBuilder.getRequest());
			result = ((BytesHandler) listener).handle(content);
		} else {
			// Without a handler the body is still read in full, which releases the pooled
			// connection; the bytes are dropped and the result stays null.
			httpClient.executeForBytes(requestBuilder.getRequest());
		}
		return result;
	}

	private String readCache(String url) {
		String content = null;
		try {
			if (cacheDir.exists() == false) {
				cacheDir.mkdirs();
			}
			// The file name is the key's String hash in decimal, which can be negative (e.g.
			// "-123"), and keys with equal hashes share one file.
			content = (String) FileCache.read(cacheDir, String.valueOf(url.hashCode()));
		} catch (Exception e) {
			HttpLogger.log(LOG_TAG, e);
		}
		return content == null ? "" : content;
	}

	private void writeCache(String url, String content) {
		try {
			if (cacheDir.exists() == false) {
				cacheDir.mkdirs();
			}
			FileCache.write(content, cacheDir, String.valueOf(url.hashCode()));
		} catch (Exception e) {
			HttpLogger.log(LOG_TAG, e);
		}
	}

	/**
	 * The other codes are 3 for either timeout type, 5 for IllegalStateException, 6 for a 5xx
	 * status, 7 for a 4xx status and 8 for other socket errors. Any other Throwable, a
	 * NullPointerException included, gets the final code.
	 */
	private void classifyError(Throwable error) {
		if (error instanceof NetworkDisabledException) {
			errorType = 1; // 网络未连接
		} else if (error instanceof RequestParamsException) {
			errorType = 2; // 请求参数错误
		} else if (error instanceof IllegalStateException) {
			errorType = 5;
		} else if (error instanceof SocketTimeoutException) {
			errorType = 3;
		} else if (error instanceof ConnectTimeoutException) {
			errorType = 3;
		} else if (error instanceof ServerErrorException) {
			errorType = 6;
		} else if (error instanceof ClientErrorException) {
			errorType = 7;
		} else if (error instanceof SocketException) {
			errorType = 8;
		} else {
			errorType = 4; // 未知错误
		}

		HttpLogger.log(LOG_TAG, error);
	}

	/**
	 * A null directory is ignored and the current one is kept.
	 */
	public static void setCacheDir(File dir) {
		if (dir != null) {
			cacheDir = dir;
		}
	}

	/**
	 * Shuts the shared client down and nulls it. It is not recreated here, so tasks that run
	 * afterwards have no client for network requests.
	 */
	public static final void releaseHttpClient() {
		if (httpClient != null) {
			httpClient.shutdown2();
			httpClient = null;
		}
	}
	
	private class StreamResultHolder implements HttpClientWrapper.StreamCallback {
		StreamHandler handler;
		Object result;
		
		public StreamResultHolder(StreamHandler handler) {
			this.handler = handler;
		}
		
		@Override
		public void onStream(InputStream inputStream) {
			// The handler reference is dropped after its one use, while the result stays available
			// through getResult.
			result = handler.handle(inputStream);
			handler = null;
		}
		
		public Object getResult() {
			return result;
		}
	}
}
