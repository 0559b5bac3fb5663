package com.net.http.listener;

import com.net.http.ActionManager;

/**
 * The callback of a screen that runs its own requests (ListCallback); the same hooks as
 * ActionManager.ResponseCallback.
 */
public interface ActionListener extends ActionManager.ResponseCallback {
}
