package com.umeng.update;

/**
 * Stand-in for the outside share/analytics/update SDK (stubs/umeng), not the SDK itself:
 * the description of an available update. The stand-in never finds one.
 */
public class o {
}
