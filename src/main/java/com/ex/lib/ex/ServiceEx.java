/*
 * Base Service that runs HTTP tasks through an ActionManager created on first use, passing itself
 * as the callback. It cancels every running task when destroyed. onBind returns null, so the
 * service can be started but not bound. Its task callbacks are empty defaults for subclasses to
 * override.
 */
package com.ex.lib.ex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.net.http.ActionManager;
import com.app.http.task.HttpTask;
import com.ex.lib.ex.callback.ListCallback;

/**
 * 服务的封装整合
 */
public abstract class ServiceEx extends Service implements ListCallback {
    protected final String TAG = getClass().getSimpleName();
    private ActionManager actionManager;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null tells the system that clients cannot bind to this service.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public boolean executeRequest(int viewID, HttpTask task) {
        // The manager exists only after the first request; the query and cancel methods below
        // treat its absence as no running tasks.
        if (actionManager == null) {
            actionManager = new ActionManager();
        }
        return actionManager.execute(viewID, task, this);
    }

    @Override
    public void onTaskStart(int viewID) {

    }

    @Override
    public Object parseResponse(int viewID, String key) {
        return null;
    }

    @Override
    public boolean shouldHandleResult(int viewID, Object obj) {
        return false;
    }

    @Override
    public void onTaskResponse(int viewID, Object obj) {

    }

    @Override
    public void onTaskComplete(int viewID, int progress) {

    }

    @Override
    public void onTaskFailed(int viewID) {

    }

    @Override
    public boolean isItemEnabled(int viewID) {
        return actionManager == null ? false : actionManager.isRunning(viewID);
    }

    @Override
    public void removeItem(int viewID) {
        if (actionManager != null) {
            actionManager.cancel(viewID);
        }
    }

    @Override
    public void clearItems() {
        if (actionManager != null) {
            actionManager.cancelAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Running tasks are cancelled after super.onDestroy. The manager itself is kept, not set
        // to null.
        clearItems();
    }
}
