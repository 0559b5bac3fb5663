/*
 * A ResponseListener that builds its result by reading the response body from a stream.
 */
package com.app.http.task.handler;

import java.io.InputStream;

/**
 * Reads the body as a stream, which is open only during handle (worker thread).
 */
public interface StreamHandler extends ResponseListener {
	Object handle(InputStream inputStream);
}
