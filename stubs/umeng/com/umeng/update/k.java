package com.umeng.update;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the update check's listener; status 0 means an update was found.
 */
public interface k {
	void a(int status, o info);
}
