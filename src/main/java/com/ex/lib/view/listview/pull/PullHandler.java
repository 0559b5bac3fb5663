/*
 * Runs the delayed steps that end a refresh, on the thread that created it. Message 1 waits 600 ms
 * more and then posts 0.
 */
package com.ex.lib.view.listview.pull;

import android.os.Handler;
import android.os.Message;

class PullHandler extends Handler {

    final PullController controller;

    PullHandler(PullController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                controller.handler.sendEmptyMessageDelayed(0, 600);
                break;
            case 0:
                // Message 0 clears refreshing, closes the header and calls displayData; the guard
                // makes any repeated message do nothing.
                if (controller.refreshing) {
                    controller.refreshing = false;
                    controller.resetHeader();
                    if (controller.loadListener != null) {
                        controller.loadListener.displayData();
                    }
                }
                break;
            default:
                break;
        }
    }
}
