package com.syvotor.mj.binding;

import com.net.http.ActionManager.ResponseCallback;

/**
 * Callback for fire-and-forget requests: parsing yields null and every hook ignores its arguments.
 */
class EmptyResponseCallback implements ResponseCallback {

	@Override
	public Object onParse(int rrCode, String jsonStr) {
		return null;
	}

	@Override
	public boolean interceptResponse(int rrCode, Object response) {
		return false;
	}

	@Override
	public void onStart(int rrCode) {
	}

	@Override
	public void onProgress(int rrCode, int progress) {

	}

	@Override
	public void onError(int rrCode) {
	}

	@Override
	public void onSuccess(int rrCode, Object response) {
	}
}
