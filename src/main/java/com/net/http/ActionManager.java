package com.net.http;

/**
 * Runs the screens' HttpTasks by request id and hands each result to the caller's callback.
 */
public class ActionManager {

	/**
	 * The six hooks of one request: start, parse (worker thread), intercept, response, error
	 * (with the task's error type) and failed (cancelled).
	 */
	public interface ResponseCallback {
		void onTaskStart(int id);

		Object parseResponse(int id, String content);

		boolean shouldHandleResult(int id, Object content);

		void onTaskResponse(int id, Object content);

		void onTaskComplete(int id, int errorType);

		void onTaskFailed(int id);
	}
}
