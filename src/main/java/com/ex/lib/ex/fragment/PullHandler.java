package com.ex.lib.ex.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Bound to the looper of the thread that ran prepareData.
 */
class PullHandler extends Handler {
    final BasePullFragment fragment;

    PullHandler(BasePullFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // These cases equal MSG_AUTO_REFRESH, MSG_REFRESH_DATA and MSG_LOAD_FAILED; change
            // them together.
            case 0:
                //自动刷新
                fragment.autoRefresh();
                break;
            case 1:
                //展示数据
                fragment.displayData();
                break;
            case 2:
                //请求失败
                fragment.loadInitialData();
                break;
            default:
                break;
        }
    }
}
