/*
 * A ResponseListener that parses the body text and answers shouldCache for each result.
 */
package com.app.http.task.handler;

/**
 * Reads the body as text. handle and shouldCache run on the worker thread.
 */
public interface StringHandler extends ResponseListener {
	Object handle(String content);

	boolean shouldCache(Object result);
}
