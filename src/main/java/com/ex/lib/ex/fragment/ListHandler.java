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
        // Raw cases match MSG_START, MSG_SUCCESS and MSG_FAILURE in PullListFragment.
        switch (msg.what) {
            case 0:
                fragment.tryRefresh();
                break;
            case 1:
                fragment.displayData();
                break;
            case 2:
                fragment.updateState();
                break;
        }
    }
}
