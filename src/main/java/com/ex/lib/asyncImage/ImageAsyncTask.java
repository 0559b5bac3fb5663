/*
 * Runs doInBackground on a shared pool of three threads and delivers progress and the result
 * through one static Handler. execute checks and sets the status, calls onPreExecute, stores the
 * params in the RemoteTaskCall worker and submits the RemoteTaskFuture that wraps it. The worker
 * posts the result message itself, and the handler then calls onPostExecute and marks the task
 * FINISHED. Values from publishProgress take the same handler path to onProgressUpdate.
 */
package com.ex.lib.asyncImage;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ImageAsyncTask<Params, Progress, Result> {

	private static final String	LOG_TAG					     = "ImageRemoteTask";

	private static final int		CORE_POOL_SIZE		     = 3;
	/**
	 * Created lazily by the constructor and set back to null by shutdown3, so a task constructed
	 * later builds a new pool.
	 */
	private static volatile Executor	THREAD_POOL_EXECUTOR	= null;

	private static final int	 MESSAGE_POST_RESULT		    = 0x1;
	private static final int	 MESSAGE_POST_PROGRESS		  = 0x2;

	private final WorkerCallable<Params, Result>	           worker;
	private final FutureTask<Result>		                     future;

	private volatile TaskStatus	status	         = TaskStatus.PENDING;

	/**
	 * Built with Handler's no-argument constructor at class load, so it handles messages on the
	 * looper of the thread that first loads this class.
	 */
	private static final ResultHandler	sHandler	= new ResultHandler();

	/**
	 * Set by the worker when call() begins; dispatchResult posts only while it is still false, so
	 * a worker that ran never causes a second result message.
	 */
	final AtomicBoolean	taskInvoked	             = new AtomicBoolean();

	public static enum TaskStatus {
		PENDING, RUNNING, FINISHED
	}

	public ImageAsyncTask() {
		if (THREAD_POOL_EXECUTOR == null) THREAD_POOL_EXECUTOR = Executors.newFixedThreadPool(CORE_POOL_SIZE);

		worker = new RemoteTaskCall(this);
		future = new RemoteTaskFuture(this, worker);
	}

	private static class ResultHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			TaskResult result = (TaskResult) msg.obj;
			switch (msg.what) {
				case MESSAGE_POST_RESULT:
					// A single result is wrapped by the varargs constructor as a one-element
					// array, so data[0] is the value.
					result.task.complete(result.data[0]);
					break;
				case MESSAGE_POST_PROGRESS:
					result.task.onProgressUpdate(result.data);
					break;
			}
		}
	}

	abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
		Params[]	params;
	}

	void dispatchResult(Result result) {
		if (!taskInvoked.get()) postResult(result);
	}

	Result postResult(Result result) {
		Message message = sHandler.obtainMessage(MESSAGE_POST_RESULT, new TaskResult<Result>(this, result));
		message.sendToTarget();
		return result;
	}

	protected final TaskStatus getStatus() {
		return status;
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	@SuppressWarnings("unused")
	protected void onProgressUpdate(Progress... values) {
	}

	private void finish(Result result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	protected final boolean isCancelled() {
		return future.isCancelled();
	}

	protected final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	protected final ImageAsyncTask<Params, Progress, Result> execute(Params... params) {
		return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	protected static void shutdown3() {
		if (THREAD_POOL_EXECUTOR != null) {
			((ExecutorService) THREAD_POOL_EXECUTOR).shutdown();
			THREAD_POOL_EXECUTOR = null;
		}
	}

	/**
	 * With a null executor, for example after shutdown3 and before any new task is constructed,
	 * nothing runs and the status stays PENDING.
	 */
	protected final ImageAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
		if (exec != null) {
			if (status != TaskStatus.PENDING) {
				switch (status) {
					case RUNNING:
						throw new IllegalStateException("Cannot execute task: the task is already running.");
					case FINISHED:
						throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
				}
			}

			status = TaskStatus.RUNNING;
			onPreExecute();
			// Params must be stored before submitting, because the pool thread reads them in
			// call().
			worker.params = params;
			exec.execute(future);
		}
		return this;
	}

	protected final void publishProgress(Progress... values) {
		// Skipped once the future is cancelled.
		if (!isCancelled()) sHandler.obtainMessage(MESSAGE_POST_PROGRESS,
				new TaskResult<Progress>(this, values)).sendToTarget();
	}

	private void complete(Result result) {
		onPostExecute(result);
		
		// Status becomes FINISHED only after onPostExecute returns, on the handler thread.
		status = TaskStatus.FINISHED;
	}

	protected abstract Result doInBackground(Params... params);

	private static class TaskResult<Data> {
		final ImageAsyncTask	task;
		final Data[]	          data;

		TaskResult(ImageAsyncTask task, Data... data) {
			this.task = task;
			this.data = data;
		}
	}

}
