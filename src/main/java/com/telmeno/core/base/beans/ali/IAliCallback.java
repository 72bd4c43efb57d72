package com.telmeno.core.base.beans.ali;

/**
 * Outcome of an Alipay sign-in.
 */
public interface IAliCallback {

    void onLoginSuccessful(a result);

    void onLoginFailure(String errorMessage);
}
