/*
 * Checked exception for HTTP 4xx failures; the int constructor builds a message such as "client
 * error statusCode = 404".
 */
package com.app.http.exception;

public class ClientErrorException extends Exception {
	private static final long serialVersionUID = 1L;

	public ClientErrorException(int statusCode) {
		super("client error statusCode = " + statusCode);
	}

	public ClientErrorException(String errorMsg) {
		super(errorMsg);
	}
}
