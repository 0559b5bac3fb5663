/*
 * When the task's future completes, fetches its result and hands it to owner.done2; a cancelled
 * future delivers nothing and an interrupted wait is only logged.
 */
package com.ex.lib.asyncImage;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class LocalTaskFuture extends FutureTask {
	
	final ImageTaskBase owner;

	LocalTaskFuture(ImageTaskBase owner, Callable callable) {
		super(callable);
		this.owner = owner;
	}

	@Override
	protected void done() {
		try {
			final Object result = get();
			
			owner.done2(result);
		} catch (InterruptedException e) {
			Log.w("ImageLocalTask", e);
		} catch (ExecutionException e) {
			// Failures inside doInBackground are rethrown with their original cause taken out of
			// the ExecutionException.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			// 任务被取消时不投递结果
		} catch (Throwable t) {
			throw new RuntimeException("An error occured while executing doInBackground()", t);
		}
	}
}
