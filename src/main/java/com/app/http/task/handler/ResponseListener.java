/*
 * Callbacks for a request's lifecycle: its start, a result on success, an error type on failure,
 * or cancellation.
 */
package com.app.http.task.handler;

/**
 * Receives an HttpTask's outcome on the main thread. The subtypes also read the body on the
 * worker thread.
 */
public interface ResponseListener {
	void onStart();

	void onSuccess(Object result);

	/**
	 * @param errorType HttpTask's error type, 1 to 8
	 */
	void onFailure(int errorType);

	void onCancel();
}
