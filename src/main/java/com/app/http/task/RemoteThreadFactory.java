/*
 * Thread factory that names each thread "AsyncHttpTask remote#" plus a per-factory counter
 * starting at 1, so the first thread is remote#1.
 */
package com.app.http.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class RemoteThreadFactory implements ThreadFactory {
	
	final AsyncHttpTask owner;
	private final AtomicInteger threadCounter;

	RemoteThreadFactory(AsyncHttpTask task) {
		this.owner = task;
		this.threadCounter = new AtomicInteger(1);
	}

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncHttpTask remote#" + this.threadCounter.getAndIncrement());
	}
}
