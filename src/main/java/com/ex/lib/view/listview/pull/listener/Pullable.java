package com.ex.lib.view.listview.pull.listener;

/**
 * Callbacks for one pull action; its state object is supplied through setState. setFooterEnabled
 * has its own name so it does not clash with View.setEnabled.
 */
public interface Pullable {
    void init();

    boolean isStarted();

    boolean isActive();

    void setFooterEnabled(boolean enabled);

    void setState(PullStateListener state);

    void onRefresh();

    void onRelease();

    void onComplete();

    void onScroll();

    void finish();
}
