package com.app.http.exception;

/**
 * @Description: device Network is Disabled
 */
public class NetworkDisabledException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The message is fixed. HttpTask maps this exception to errorType 1.
	 */
	public NetworkDisabledException() {
		super(" device Network is Disabled");
	}
}
