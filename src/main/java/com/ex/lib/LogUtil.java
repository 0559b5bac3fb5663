package com.ex.lib;

import android.util.Log;

/**
 * <h2>LogUtil</h2><br>
 * This class is use for logging.
 */
public final class LogUtil {

    /**
     * Cannot instantiate this class from outside.
     */
    private LogUtil() {

    }

    /**
     * The tag name use to log.
     */
    private static final String TAG = "=========";

    /**
     * Show or hide logger message.
     */
    private static final boolean LOG_ENABLED = false;

    /**
     * AppEx passes this value to f.e, so it controls that library's logging as well as this class.
     */
    public static boolean isEnabled() {
        return LOG_ENABLED;
    }

    /**
     * <h1>verbose(String, String)</h1><br>
     * Log message with VERBOSE level.
     * 
     * @param tag a logger tag used to categorize log message.
     * @param msg a logger message.
     * @return 0 if the message is not logged, otherwise the result of the log call.
     */
    public static int verbose(String tag, String msg) {
        // LOG_ENABLED is a constant false, so every method here returns 0 without logging. It must
        // be set to true for any output to appear.
        if (LOG_ENABLED) {
            return Log.v(tag, msg);
        }
        else {
            return 0;
        }
    }

    /**
     * Logs the message and the throwable at VERBOSE level. It returns 0 when logging is off,
     * otherwise the result of Log.v.
     */
    public static int verboseWithException(String tag, String msg, Throwable e) {
        if (LOG_ENABLED) {
            return Log.v(tag, msg, e);
        }
        else {
            return 0;
        }
    }

    /**
     * <h1>debug(String, String)</h1><br>
     * Log message with DEBUG level.
     * 
     * @param tag a logger tag used to categorize log message.
     * @param msg a logger message.
     * @return 0 if the message is not logged, otherwise the result of the log call.
     */
    public static int debug(String tag, String msg) {
        // The return value mirrors Log.d, which returns the number of bytes written.
        if (LOG_ENABLED) {
            return Log.d(tag, msg);
        }
        else {
            return 0;
        }
    }

    /**
     * <h1>debug(String, String, Throwable)</h1><br>
     * Log message with exception and DEBUG level.
     * 
     * @param tag a logger tag used to categorize log message.
     * @param msg a logger message.
     * @param e a throwable to log.
     * @return 0 if the message is not logged, otherwise the result of the log call.
     */
    public static int debugWithException(String tag, String msg, Throwable e) {
        if (LOG_ENABLED) {
            return Log.d(tag, msg, e);
        }
        else {
            return 0;
        }
    }

    /**
     * <h1>info(String, String)</h1><br>
     * Log message with INFO level.
     * 
     * @param tag a logger tag used to categorize log message.
     * @param msg a logger message.
     * @return 0 if the message is not logged, otherwise the result of the log call.
     */
    public static int info(String tag, String msg) {
        if (LOG_ENABLED) {
            return Log.i(tag, msg);
        }
        else {
            return 0;
        }
    }

    /**
     * <h1>info(String, String, Throwable)</h1><br>
     * Log message with INFO level.
     * 
     * @param tag a logger tag used to categorize log message.
     * @param msg a logger message.
     * @param throwable a throwable to log.
     * @return 0 if the message is not logged, otherwise the result of the log call.
     */
    public static int infoWithException(String tag, String msg, Throwable throwable) {
        // The throwable's stack trace is included only when logging is enabled.
        if (LOG_ENABLED) {
            return Log.i(tag, msg, throwable);
        }
        else {
            return 0;
        }
    }

    /**
     * <h1>warn(String, String)</h1><br>
     * Log message with WARNING level.
     * 
     * @param tag a logger tag used to categorize log message.
     * @param msg a logger message.
     */
    public static void warn(String tag, String msg) {
        
    }

    /**
     * This method has no body, so it never logs, whatever LOG_ENABLED is set to.
     */
    public static void warnWithException(String tag, String msg, Throwable throwable) {
        
    }

    /**
     * Like warnWithException, this does nothing for any input.
     */
    public static void logException(String tag, Throwable throwable) {
        
    }

    public static void logThrowable(String tag, Throwable throwable) {
        
    }
}
