package com.syvetor.basis.pay.wxpay;

/**
 * Holds the callback of the WeChat payment in progress until WeChat answers.
 */
public final class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    private volatile WxPayCallback callback;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }

    public WxPayCallback getCallback() {
        return callback;
    }
}
