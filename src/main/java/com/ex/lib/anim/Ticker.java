/*
 * Drives animation frames. A java.util.Timer fires every 60 ms after an optional start delay, and
 * its task only posts a Message. The Handler then calls onTick on the listener, on the thread
 * whose Looper that Handler was bound to. start and stop can be called repeatedly, and each start
 * replaces any running timer.
 */
package com.ex.lib.anim;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 动画驱动器
 */
public class Ticker {
    private final int PERIOD = 60;
    private TickHandler handler = null;
    private Timer timer;
    private long startDelay;
    private TickListener listener;

    public Ticker(TickListener listener) {
        this.listener = listener;
        // The no-argument Handler binds to the calling thread's Looper, so the Ticker must be
        // built on a thread that has one. Every onTick then runs on that thread.
        handler = new TickHandler();
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void start() {
        // Cancelling first keeps at most one Timer running, so calling start twice restarts the
        // ticks rather than doubling their rate.
        cancelTimer();
        TickTask task = new TickTask();
        timer = new Timer();
        // With a 200 ms delay, ticks come at about 200, 260 and 320 ms. Timer.schedule uses fixed
        // delay, so a late run pushes the following ones back.
        timer.schedule(task, this.startDelay, PERIOD);
    }

    public void stop() {
        cancelTimer();
    }

    private void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            // A cancelled Timer cannot schedule again, so the field is cleared and start builds a
            // new one.
            timer = null;
        }
    }

    // 定时器线程中只发送消息，回调在Handler所在线程执行
    private class TickTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            handler.sendMessage(message);
        }
    }

    private class TickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listener.onTick();
        }
    }
}
