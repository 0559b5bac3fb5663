/*
 * Collects the URL, form parameters, files and multipart string parts for one request, then turns
 * them into an HttpGet or HttpPost in buildRequest. The request object is created in the
 * constructor but only filled in later, so getRequest is ready for sending only after buildRequest
 * succeeds. currentUrl starts as the raw url and is replaced by the URL with its parameters joined
 * on. HttpTask uses that value as its default cache key.
 */
package com.app.http.task;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

import com.app.http.HttpLogger;
import com.app.http.exception.RequestParamsException;
import com.app.http.param.FileParam;
import com.app.http.param.StringParam;

public class HttpRequestBuilder {
	public static final int TYPE_GET = 1;
	public static final int TYPE_POST = 2;
	public static final int TYPE_POST_MULTIPART = 3;
	
	private static final String TAG = HttpRequestBuilder.class.getSimpleName();
	
	private String url = "";
	private String currentUrl = "";
	private int type = 1;
	private List<NameValuePair> params;
	private List<FileParam> files;
	private List<StringParam> stringParts;
	private HttpUriRequest request;

	/**
	 * A null url leaves url and currentUrl as empty strings. Any type other than TYPE_GET,
	 * multipart included, gets an HttpPost.
	 */
	public HttpRequestBuilder(String url, int type) {
		if (url != null) {
			this.url = url;
			this.currentUrl = url;
		}
		this.type = type;
		this.params = new ArrayList<NameValuePair>();
		if (this.type == TYPE_GET) {
			this.request = new HttpGet();
		} else {
			this.request = new HttpPost();
		}
	}
	
	public static HttpRequestBuilder get(String url) {
		return new HttpRequestBuilder(url, TYPE_GET);
	}
	
	public static HttpRequestBuilder post(String url) {
		return new HttpRequestBuilder(url, TYPE_POST);
	}
	
	public static HttpRequestBuilder postMultipart(String url) {
		return new HttpRequestBuilder(url, TYPE_POST_MULTIPART);
	}
	
	private BasicNameValuePair toNameValuePair(String key, Object value) {
		// Values that are not strings go through String.valueOf, so 42 becomes "42" and a null
		// value becomes "null".
		return value instanceof String ? new BasicNameValuePair(key, (String) value) : new BasicNameValuePair(key, String.valueOf(value));
	}
	
	public void addParam(String key, Object value) {
		this.params.add(toNameValuePair(key, value));
	}
	
	/**
	 * Stores the given list itself and replaces the earlier addParam entries; later addParam calls
	 * append to that same list.
	 */
	public void setParams(List<NameValuePair> values) {
		this.params = values;
	}
	
	/**
	 * files and stringParts are created lazily, so they stay null, and are passed on as null, when
	 * a request adds none.
	 */
	public void addFile(String key, byte[] value) {
		if (files == null) {
			files = new ArrayList<FileParam>();
		}
		files.add(new FileParam(key, value));
	}
	
	public void addStringPart(String key, String value) {
		if (stringParts == null) {
			stringParts = new ArrayList<StringParam>();
		}
		stringParts.add(new StringParam(key, value));
	}
	
	public void buildRequest() throws RequestParamsException {
		try {
			// A type outside the three constants matches no case, so the request gets no URI and
			// currentUrl stays the raw url.
			switch (type) {
			case TYPE_GET:
				String s = RequestUtils.buildUrl(url, params);
				((HttpGet) request).setURI(URI.create(s));
				currentUrl = s;
				break;
			case TYPE_POST:
				RequestUtils.setPostParams((HttpPost) request, url, params);
				// For POST the parameters travel in the body, but currentUrl still joins them onto
				// the URL; that string is what gets logged and used as a cache key.
				currentUrl = RequestUtils.buildUrl(url, params);
				break;
			case TYPE_POST_MULTIPART:
				RequestUtils.setMultipartParams((HttpPost) request, url, params, files, stringParts);
				currentUrl = RequestUtils.buildUrl(url, params);
				break;
			}
			
			HttpLogger.log(TAG, currentUrl.toString());
		} catch (Exception e) {
			throw new RequestParamsException(e.toString());
		}
	}
	
	public HttpUriRequest getRequest() {
		return request;
	}
	
	public String getUrl() {
		return url;
	}
	
	public String getCurrentUrl() {
		return currentUrl;
	}
	
	public boolean isAborted() {
		return request.isAborted();
	}
	
	/**
	 * Aborting ends a request that is running on another thread. Failures are printed rather than
	 * thrown, so cancelling never raises an exception.
	 */
	public void abort() {
		try {
			if (request != null && !request.isAborted()) {
				request.abort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
