package com.telmeno.core.base.net;

/**
 * Result of a request: the parsed answer, or a failure message.
 */
public interface NetCallback<T> {

    void onSuccess(T result);

    void onFail(String message);
}
