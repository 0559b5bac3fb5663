/*
 * A ResponseListener that turns the body's bytes into a result object.
 */
package com.app.http.task.handler;

/**
 * Reads the body as bytes. handle runs on the worker thread.
 */
public interface BytesHandler extends ResponseListener {
	Object handle(byte[] content);
}
