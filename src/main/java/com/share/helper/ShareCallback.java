/*
 * Supplies a do-nothing onMailShare, so implementations handle only the two share outcomes.
 */
package com.share.helper;

/**
 * A PendingListener that hears how the SDK share ended.
 */
public interface ShareCallback extends PendingListener {
	void onShareSuccess();

	void onShareFailed();

	@Override
	default void onMailShare() {
	}
}
