package com.syvetor.basis.pay.wxpay;

import android.util.Pair;

/**
 * Gets the result of a WeChat payment: a result code and a message.
 */
public interface WxPayCallback {
    void onPayResult(Pair<Integer, String> result);
}
