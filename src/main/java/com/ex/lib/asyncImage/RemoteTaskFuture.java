/*
 * When the future completes, passes the result to owner.dispatchResult, which posts it only if the
 * worker never set taskInvoked; a cancelled future delivers nothing and an interrupted wait is
 * logged.
 */
package com.ex.lib.asyncImage;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class RemoteTaskFuture extends FutureTask {

	final ImageAsyncTask		owner;

	RemoteTaskFuture(ImageAsyncTask owner, Callable callable) {
		super(callable);
		this.owner = owner;
	}

	@Override
	protected void done() {
		try {
			final Object result = get();

			owner.dispatchResult(result);
		} catch (InterruptedException e) {
			Log.w("ImageRemoteTask", e);
		} catch (ExecutionException e) {
			// doInBackground failures are rethrown with their original cause taken out of the
			// ExecutionException.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			// 任务被取消时不投递结果
		} catch (Throwable t) {
			throw new RuntimeException("An error occured while executing doInBackground()", t);
		}
	}
}
