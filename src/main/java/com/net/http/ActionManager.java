/*
 * Keeps the running HttpTask for each request id in a SparseArray. execute stores a task and wraps
 * the caller's callback in a TaskListener. The TaskListener maps the task's handler calls onto the
 * callback and removes the task from the array when it succeeds, fails or is cancelled. cancel and
 * cancelAll remove entries first and then stop the requests.
 */
package com.net.http;

import android.util.SparseArray;

import com.app.http.task.HttpTask;
import com.app.http.task.handler.StringHandler;

/**
 * Runs the screens' HttpTasks by request id and hands each result to the caller's callback on the
 * main thread. One task per id runs at a time.
 */
public class ActionManager {
	private final SparseArray<HttpTask> tasks = new SparseArray<HttpTask>();

	/**
	 * The six hooks of one request: start, parse and cache check (both on the worker thread),
	 * response, error (with HttpTask's error type 1 to 8) and failed (the task was cancelled).
	 */
	public interface ResponseCallback {
		void onTaskStart(int id);

		Object parseResponse(int id, String content);

		boolean shouldHandleResult(int id, Object content);

		void onTaskResponse(int id, Object content);

		void onTaskComplete(int id, int errorType);

		void onTaskFailed(int id);
	}

	/**
	 * @return false when the task is null or a task with this id is still running
	 */
	public boolean execute(int id, HttpTask task, ResponseCallback callback) {
		// A finished task that is still stored does not block the id; it is simply replaced below.
		if (task == null || isRunning(id)) {
			return false;
		}
		tasks.put(id, task);
		task.setListener(new TaskListener(id, task, callback));
		task.execute();
		return true;
	}

	public boolean isRunning(int id) {
		HttpTask task = tasks.get(id);
		return task != null && !task.isFinished();
	}

	public void cancel(int id) {
		HttpTask task = tasks.get(id);
		if (task != null) {
			// Removing the entry first frees the id at once, even before the task reports its
			// cancel.
			tasks.remove(id);
			task.cancelRequest();
		}
	}

	public void cancelAll() {
		// Walks backwards because each cancel removes an entry and shifts the later indexes.
		for (int i = tasks.size() - 1; i >= 0; i--) {
			cancel(tasks.keyAt(i));
		}
	}

	private class TaskListener implements StringHandler {
		final int id;
		final HttpTask task;
		final ResponseCallback callback;

		TaskListener(int id, HttpTask task, ResponseCallback callback) {
			this.id = id;
			this.task = task;
			this.callback = callback;
		}

		private void release() {
			// Removes only this listener's own task, so a late callback from an old task cannot
			// drop a newer task under the same id.
			if (tasks.get(id) == task) {
				tasks.remove(id);
			}
		}

		@Override
		public void onStart() {
			callback.onTaskStart(id);
		}

		@Override
		public Object handle(String content) {
			return callback.parseResponse(id, content);
		}

		@Override
		public boolean shouldCache(Object result) {
			return callback.shouldHandleResult(id, result);
		}

		@Override
		public void onSuccess(Object result) {
			release();
			callback.onTaskResponse(id, result);
		}

		@Override
		public void onFailure(int errorType) {
			release();
			callback.onTaskComplete(id, errorType);
		}

		@Override
		public void onCancel() {
			release();
			callback.onTaskFailed(id);
		}
	}
}
