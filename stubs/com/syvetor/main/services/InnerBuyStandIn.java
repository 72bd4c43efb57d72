/*
 * Stand-in for the in-app purchase service (ISyhInnerBuyService: ordering and paying a membership through
 * the ad SDK's billing with WeChat Pay or Alipay), which can't be had here: the billing SDK and its payment
 * server are not part of this project, and no payment is ever made.
 * pay() answers unpaid: it reports to the failure callback a reply saying the order was not paid
 * ("paid": false, with the commodity, quantity and pay mode of the order), posted on the main looper.
 * Only a test's own call may set a payment as made: while InnerBuyStandIn.setPaidForTest(true) is in force,
 * pay() reports to the success callback a paid reply with a generated order id ("orderId") instead.
 */
package com.syvetor.main.services;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import unnamed.ResultCallback;

public class InnerBuyStandIn implements ISyhInnerBuyService {

    private static volatile boolean paidForTest;

    /** Test hook: while true, pay() reports the order as paid. Nothing but a test calls it. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    public void pay(Activity activity, OrderParams params, @PayMode int mode,
                    ResultCallback<JSONObject> success, ResultCallback<JSONObject> failure) {
        final boolean paid = paidForTest;
        final JSONObject reply = new JSONObject();
        try {
            reply.put("paid", paid);
            reply.put("commodityId", params != null ? params.getCommodityId() : null);
            reply.put("quantity", params != null ? params.getQuantity() : 0);
            reply.put("payMode", mode);
            if (paid) {
                reply.put("orderId", UUID.randomUUID().toString());
            } else {
                reply.put("message", "billing stand-in: not paid");
            }
        } catch (JSONException ignored) {
            // plain values
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                if (success != null) {
                    success.onResult(reply);
                }
            } else if (failure != null) {
                failure.onResult(reply);
            }
        });
    }
}
