/*
 * Runs one background job per instance on a shared pool and reports its outcome on the main
 * thread. executeLocal or executeRemote marks the task RUNNING, calls onPreExecute on the caller's
 * thread and queues the future. The result is then posted through the static handler to complete,
 * which picks onPostExecute or onCancelled and marks the task FINISHED. Status never returns to
 * PENDING, so an instance runs once.
 */
package com.app.http.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A reduced AsyncTask for HttpTask. Work runs on one of two shared pools (local and remote), and
 * results come back on the main thread through one static Handler.
 */
public abstract class AsyncHttpTask<Params, Progress, Result> {

	private static final int MESSAGE_POST_RESULT = 0x1;
	/**
	 * Local work gets three threads; the remote pool has one, so remote tasks run one at a time in
	 * the order they were submitted.
	 */
	private static final int LOCAL_POOL_SIZE = 3;

	/**
	 * Shared by every task and created by the first constructor that finds them null.
	 */
	private static volatile ExecutorService localExecutor = null;
	private static volatile ExecutorService remoteExecutor = null;

	/**
	 * Bound to the main looper explicitly, so results reach the main thread whichever thread loads
	 * the class.
	 */
	private static final ResultHandler sHandler = new ResultHandler();

	private final WorkerCallable<Params, Result> worker;
	private final FutureTask<Result> future;

	private volatile TaskStatus status = TaskStatus.PENDING;

	/**
	 * Set once the worker has started, so a cancelled future posts no second result.
	 */
	final AtomicBoolean running = new AtomicBoolean();

	public static enum TaskStatus {
		PENDING, RUNNING, FINISHED
	}

	@SuppressWarnings("unchecked")
	public AsyncHttpTask() {
		if (localExecutor == null) {
			localExecutor = Executors.newFixedThreadPool(LOCAL_POOL_SIZE, new LocalThreadFactory(this));
		}
		if (remoteExecutor == null) {
			remoteExecutor = Executors.newSingleThreadExecutor(new RemoteThreadFactory(this));
		}
		worker = new TaskCallable(this);
		future = new TaskFuture(this, worker);
	}

	abstract static class WorkerCallable<P, R> implements Callable<R> {
		P[] params;
	}

	private static class ResultHandler extends Handler {
		ResultHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MESSAGE_POST_RESULT) {
				Object[] data = (Object[]) msg.obj;
				((AsyncHttpTask) data[0]).complete(data[1]);
			}
		}
	}

	/**
	 * Message.obj holds one object, so the task and its result travel as a pair that handleMessage
	 * unpacks; returning result lets a caller return it in turn.
	 */
	static Object postResult(AsyncHttpTask task, Object result) {
		sHandler.obtainMessage(MESSAGE_POST_RESULT, new Object[] { task, result }).sendToTarget();
		return result;
	}

	/**
	 * Called when the future is done. Posts only when the worker never ran, since it posts its own
	 * result otherwise.
	 */
	static void finish(AsyncHttpTask task, Object result) {
		if (!task.running.get()) {
			postResult(task, result);
		}
	}

	@SuppressWarnings("unchecked")
	private void complete(Object result) {
		// isCancelled asks the future, so a task cancelled after its work finished still gets
		// onCancelled instead of onPostExecute.
		if (isCancelled()) {
			onCancelled();
		} else {
			onPostExecute((Result) result);
		}
		status = TaskStatus.FINISHED;
	}

	public final TaskStatus getStatus() {
		return status;
	}

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	protected void onCancelled() {
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	protected final AsyncHttpTask<Params, Progress, Result> executeLocal() {
		return executeOn(localExecutor);
	}

	protected final AsyncHttpTask<Params, Progress, Result> executeRemote() {
		return executeOn(remoteExecutor);
	}

	private AsyncHttpTask<Params, Progress, Result> executeOn(ExecutorService exec) {
		// A task runs at most once; executing it again throws.
		if (status != TaskStatus.PENDING) {
			throw new IllegalStateException("Cannot execute task: the task is " + status);
		}
		status = TaskStatus.RUNNING;
		// Runs before the future is queued, so it always precedes the background work.
		onPreExecute();
		exec.execute(future);
		return this;
	}
}
