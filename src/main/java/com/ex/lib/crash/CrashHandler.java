/*
 * Holds one process-wide handler for uncaught exceptions, installed the first time setCallback is
 * called. If the callback reports a throwable as handled, the dying thread sleeps three seconds
 * and then ends the process. Otherwise the throwable goes to the previous default handler, and is
 * dropped when there was none.
 */
package com.ex.lib.crash;

import android.os.Process;

import com.ex.lib.LogUtil;
import com.ex.lib.handler.ExceptionHandler;

/**
 * The process's uncaught-exception handler, installed by setCallback. An exception the callback
 * handles ends the process after a short pause (time for its message to show); any other goes
 * on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();
    /**
     * Milliseconds, passed to Thread.sleep.
     */
    private static final long EXIT_DELAY = 3000;

    private static CrashHandler instance;

    private Thread.UncaughtExceptionHandler defaultHandler;
    private ExceptionHandler callback;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void setCallback(ExceptionHandler callback) {
        this.callback = callback;
        // Checking for this keeps a second call from saving this handler as its own predecessor,
        // which would make uncaughtException call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (callback != null && callback.handle(throwable)) {
            try {
                Thread.sleep(EXIT_DELAY);
            } catch (InterruptedException e) {
                LogUtil.logThrowable(TAG, e);
            }
            Process.killProcess(Process.myPid());
            System.exit(1);
        } else if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
