package com.ex.lib.ex.callback;

/**
 * Callbacks for preparing views and data.
 */
public interface LoadCallback {
    /** prepare views */
    void prepareViews();

    /** prepare datas */
    void prepareData();

    boolean hasMore();

    void startLoad();

    void stopLoad();

    void resetLoad();

    /**
     * The implementations shown return a layout resource id here.
     */
    int getLayoutId();
}
