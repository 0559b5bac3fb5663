/*
 * Background body of an AsyncHttpTask: it flags the task running, lowers the thread to background
 * priority, runs doInBackground and passes its result to postResult.
 */
package com.app.http.task;

class TaskCallable extends AsyncHttpTask.WorkerCallable {
	final AsyncHttpTask owner;

	TaskCallable(AsyncHttpTask taskk) {
		this.owner = taskk;
	}

	@Override
	public Object call() throws Exception {
		owner.running.set(true);
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		return AsyncHttpTask.postResult(owner, owner.doInBackground(params));
	}
}
