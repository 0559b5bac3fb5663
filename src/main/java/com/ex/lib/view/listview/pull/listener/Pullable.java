/*
 * The contract a pull list implements: callers start or end refresh and load-more, ask whether
 * either is running, and enable the footer.
 */
package com.ex.lib.view.listview.pull.listener;

/**
 * Refresh and load-more controls of a pull list; its state object is supplied through setState.
 * setFooterEnabled has its own name so it does not clash with View.setEnabled.
 */
public interface Pullable {
    void finishRefresh();

    boolean isRefreshing();

    boolean isLoadingMore();

    void setFooterEnabled(boolean enabled);

    void setState(PullStateListener state);

    void finishLoadMore();

    void triggerRefresh();

    void loadMore();

    void failLoadMore();

    void finishRefreshNow();
}
