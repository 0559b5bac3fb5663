/*
 * Wraps a typed payload with an integer status code and a message. Subclasses supply the success
 * value through getSuccessCode, and isSuccess compares the stored code with it; code starts at 0
 * and message at null until they are set.
 */
package com.ex.lib.ex.data;

public abstract class DataResult<T> {
    private T data;
    private int code;
    private String message;

    public DataResult() {
    }

    public DataResult(T data) {
        this.data = data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == getSuccessCode();
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    protected abstract int getSuccessCode();
}
