package com.umeng.socialize.a;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the error an authorisation reports.
 */
public class a_2 extends Exception {
	private static final long serialVersionUID = 1L;
}
