/*
 * Checked exception with one no-argument constructor that supplies a fixed message.
 */
package com.app.http.exception;

/**
 * @Description: HttpTaskClient aldready Released
 */
public class HttpTaskReleasedException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpTaskReleasedException() {
		super("HttpTaskClient aldready Released");
	}
}
