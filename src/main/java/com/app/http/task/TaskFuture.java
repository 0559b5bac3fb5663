/*
 * FutureTask whose done hook hands an AsyncHttpTask's outcome to AsyncHttpTask.finish: the
 * computed result normally, or null after cancellation.
 */
package com.app.http.task;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class TaskFuture extends FutureTask {

	final AsyncHttpTask owner;

	TaskFuture(AsyncHttpTask task, Callable callable) {
		super(callable);
		owner = task;
	}

	@Override
	protected void done() {
		try {
			// done runs only after the task has completed, so get returns without blocking.
			Object result = get();
			AsyncHttpTask.finish(owner, result);
		} catch (InterruptedException e) {
			// should never happen,since is invoked from internal done()
			Log.w("AsyncHttpTask", e);
		} catch (ExecutionException e) {
			// A failure inside the callable is rethrown as a RuntimeException on the worker
			// thread, keeping the original cause.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			AsyncHttpTask.finish(owner, null);
		} catch (Throwable t) {
			throw new RuntimeException("An error occured while executing doInBackground()", t);
		}
	}
}
