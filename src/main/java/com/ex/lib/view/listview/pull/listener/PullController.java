package com.ex.lib.view.listview.pull.listener;

/**
 * Callbacks for one pull action; its state object is supplied through setState.
 */
public interface PullController {
    void init();

    boolean isStarted();

    boolean isActive();

    void setEnabled(boolean enabled);

    void setState(PullStateListener state);

    void onRefresh();

    void onRelease();

    void onComplete();

    void onScroll();

    void finish();
}
