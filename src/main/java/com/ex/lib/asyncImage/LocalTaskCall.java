/*
 * Background body of an ImageTaskBase task: flags the owner as invoked, lowers thread priority,
 * runs doInBackground and returns what owner.postResult returns.
 */
package com.ex.lib.asyncImage;

import android.os.Process;

class LocalTaskCall extends ImageTaskBase.TaskCallable {
	
	final ImageTaskBase owner;

	LocalTaskCall(ImageTaskBase owner) {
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
