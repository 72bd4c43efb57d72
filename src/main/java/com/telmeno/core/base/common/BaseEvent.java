package com.telmeno.core.base.common;

/**
 * An event posted on the event bus: what happened (a code) and its data.
 */
public class BaseEvent<T> {

    private final int what;
    private final T data;

    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
