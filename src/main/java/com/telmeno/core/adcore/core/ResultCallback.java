package com.telmeno.core.adcore.core;

/**
 * One result handed back later.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
