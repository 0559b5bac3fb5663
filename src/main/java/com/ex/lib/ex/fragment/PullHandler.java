/*
 * Runs fragment callbacks from posted messages on the handler's thread. BasePullFragment queues
 * MSG_REFRESH_DATA and MSG_LOAD_FAILED from onTaskResponse, and these become displayData and
 * loadInitialData. Unknown codes are ignored.
 */
package com.ex.lib.ex.fragment;

import android.os.Handler;
import android.os.Message;

class PullHandler extends Handler {
    final BasePullFragment fragment;

    PullHandler(BasePullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case BasePullFragment.MSG_AUTO_REFRESH:
                //自动刷新
                fragment.autoRefresh();
                break;
            case BasePullFragment.MSG_REFRESH_DATA:
                //展示数据
                fragment.displayData();
                break;
            case BasePullFragment.MSG_LOAD_FAILED:
                //请求失败
                fragment.loadInitialData();
                break;
            default:
                break;
        }
    }
}
