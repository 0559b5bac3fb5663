/*
 * Background body of an ImageAsyncTask: flags the owner as invoked, lowers thread priority, runs
 * doInBackground and returns postResult's value as the future's result.
 */
package com.ex.lib.asyncImage;

import android.os.Process;

class RemoteTaskCall extends ImageAsyncTask.WorkerCallable {

	final ImageAsyncTask			owner;

	RemoteTaskCall(ImageAsyncTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Object call() throws Exception {
		owner.taskInvoked.set(true);
		
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return owner.postResult(owner.doInBackground(params));
	}
}
