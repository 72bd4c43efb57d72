package com.telmeno.core.base.common;

/**
 * An item of a list: the view type it is shown with and its data. The code names this class
 * only under its short name.
 */
public class b<T> {

    private int viewType;
    private T data;

    public b() {
    }

    public b(int viewType) {
        this.viewType = viewType;
    }

    public b(int viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public T getData() {
        return data;
    }
}
