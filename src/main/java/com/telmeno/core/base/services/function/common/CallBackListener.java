/*
 * Callback that delivers one result of type T through onSuccess.
 */
package com.telmeno.core.base.services.function.common;

public interface CallBackListener<T> {

    void onSuccess(T result);
}
