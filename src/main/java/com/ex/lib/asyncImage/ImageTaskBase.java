/*
 * Runs doInBackground for image work on a shared pool of three threads and hands the result to
 * onPostExecute on the main thread. execute stores the params in the worker and queues the future.
 * postResult keeps the result in the task and sends the task itself as the message, and the
 * handler reads the result back from there. The pool is static and shared by all tasks until
 * shutdown drops it.
 */
package com.ex.lib.asyncImage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The decode tasks' AsyncTask: doInBackground runs on a shared pool of three threads, and
 * onPostExecute on the main thread, also for a cancelled task, which must check isCancelled.
 */
public abstract class ImageTaskBase {

	private static final int CORE_POOL_SIZE = 3;
	private static volatile ExecutorService executor = null;

	private static final Handler handler = new ResultHandler();

	final AtomicBoolean taskInvoked = new AtomicBoolean();

	private final TaskCallable worker;
	private final LocalTaskFuture future;
	/**
	 * Written in postResult just before the message is sent, and read by the handler when the
	 * message arrives.
	 */
	private Object result;

	abstract static class TaskCallable implements Callable {
		Object[] params;
	}

	private static class ResultHandler extends Handler {
		ResultHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			ImageTaskBase task = (ImageTaskBase) msg.obj;
			task.onPostExecute(task.result);
		}
	}

	public ImageTaskBase() {
		// Created on first use, and again after shutdown.
		if (executor == null) executor = Executors.newFixedThreadPool(CORE_POOL_SIZE);

		worker = new LocalTaskCall(this);
		future = new LocalTaskFuture(this, worker);
	}

	protected abstract Object doInBackground(Object... params);

	protected void onPostExecute(Object result) {
	}

	Object postResult(Object result) {
		this.result = result;
		// The what code is 0 and unused; the handler treats every message as a result.
		handler.obtainMessage(0, this).sendToTarget();
		return result;
	}

	void done2(Object result) {
		// Posts only when call() has not run, since call() posts its own result.
		if (!taskInvoked.get()) postResult(result);
	}

	protected final ImageTaskBase execute(Object... params) {
		// Set before the future is queued, so the params are in place when the pool runs the
		// worker.
		worker.params = params;
		executor.execute(future);
		return this;
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	protected final boolean isCancelled() {
		return future.isCancelled();
	}

	static void shutdown() {
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
	}
}
