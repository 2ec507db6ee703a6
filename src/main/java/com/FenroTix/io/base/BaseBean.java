package com.FenroTix.io.base;

/**
 * The server's envelope {code, message, data}: code 200 is success (the chat endpoints answer 0).
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T data;
    private int type;
    private long checkTime;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The data of a successful answer, null for any other code.
     */
    public T getEffectiveData() {
        return code == 200 || code == 0 ? data : null;
    }

    public int getType() {
        return type;
    }

    public long getCheckTime() {
        return checkTime;
    }
}
