package com.ex.lib.handler;

/**
 * Gets a chance to deal with an uncaught exception.
 */
public interface ExceptionHandler {
    /**
     * @return true if the exception was dealt with
     */
    boolean handle(Throwable throwable);
}
