/*
 * Dispatches PullListFragment's message codes on the thread whose Looper the handler was built on:
 * MSG_START runs tryRefresh, MSG_SUCCESS runs displayData, MSG_FAILURE runs updateState, and any
 * other code is ignored.
 */
package com.ex.lib.ex.fragment;

import android.os.Handler;
import android.os.Message;

class ListHandler extends Handler {
    final PullListFragment fragment;

    ListHandler(PullListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PullListFragment.MSG_START:
                fragment.tryRefresh();
                break;
            case PullListFragment.MSG_SUCCESS:
                fragment.displayData();
                break;
            case PullListFragment.MSG_FAILURE:
                fragment.updateState();
                break;
        }
    }
}
