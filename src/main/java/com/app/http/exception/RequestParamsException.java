/*
 * Checked exception for request-building failures; HttpRequestBuilder.buildRequest wraps any
 * caught exception's text in it.
 */
package com.app.http.exception;

public class RequestParamsException extends Exception {
	private static final long serialVersionUID = 1L;

	public RequestParamsException() {
		super("request set params exception");
	}

	public RequestParamsException(String errorMsg) {
		super(errorMsg);
	}
}
