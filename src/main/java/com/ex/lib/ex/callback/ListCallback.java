/*
 * Extends ActionListener with position-based list operations: running a request for an item,
 * checking whether it is enabled, removing it and clearing all items.
 */
package com.ex.lib.ex.callback;

import com.net.http.listener.ActionListener;
import com.app.http.task.HttpTask;

public interface ListCallback extends ActionListener {
    boolean executeRequest(int position, HttpTask task);

    boolean isItemEnabled(int position);

    void removeItem(int position);

    void clearItems();
}
