package com.telmeno.core.base.beans.wx;

/**
 * The outcome of a WeChat authorisation; result code 0 means it succeeded.
 */
public class WxLoginResult {

    private int resultCode;

    public WxLoginResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
