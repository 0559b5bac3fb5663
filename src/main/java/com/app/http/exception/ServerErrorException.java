/*
 * Checked exception for HTTP 5xx responses; HttpClientWrapper.execute throws it with the status
 * code, e.g. 503.
 */
package com.app.http.exception;

public class ServerErrorException extends Exception {
	private static final long serialVersionUID = 1L;
	
	public ServerErrorException(int statusCode) {
		super("server error statusCode = " + statusCode);
	}
	
	public ServerErrorException(String errorMsg) {
		super(errorMsg);
	}
}
