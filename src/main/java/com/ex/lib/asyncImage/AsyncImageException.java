/*
 * Unchecked exception with a message, constructible only inside this package.
 */
package com.ex.lib.asyncImage;

public class AsyncImageException extends RuntimeException {
	private static final long	serialVersionUID	= 1L;

	AsyncImageException(String message) {
		super(message);
	}
}
