/*
 * Response callback that ignores everything. It parses no response, declines every result and does
 * nothing on start, progress, failure or response. It fits requests whose outcome nobody needs.
 */
package com.syvotor.mj.binding;

import com.net.http.ActionManager.ResponseCallback;

class EmptyResponseCallback implements ResponseCallback {

	@Override
	public Object parseResponse(int rrCode, String jsonStr) {
		return null;
	}

	@Override
	public boolean shouldHandleResult(int rrCode, Object response) {
		return false;
	}

	@Override
	public void onTaskStart(int rrCode) {
	}

	@Override
	public void onTaskComplete(int rrCode, int progress) {

	}

	@Override
	public void onTaskFailed(int rrCode) {
	}

	@Override
	public void onTaskResponse(int rrCode, Object response) {
	}
}
