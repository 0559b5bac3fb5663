/*
 * Callback that Ticker runs once per tick on its Handler's thread.
 */
package com.ex.lib.anim;

public interface TickListener {
    public void onTick();
}
