/*
 * Base of ShareCallback, which gives this single method a no-op default.
 */
package com.share.helper;

/**
 * Waits on the share the user starts from the share dialog. Mail is sent by the app itself, so
 * the dialog hands it back here.
 */
public interface PendingListener {
	void onMailShare();
}
