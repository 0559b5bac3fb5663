/*
 * Checked on each footer click to decide whether loading may start.
 */
package com.ex.lib.view.listview.pull.listener;

public interface LoadMoreCondition {
    boolean canLoadMore();
}
