package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ResultCallback;

/**
 * 应用内购买（会员）服务。
 */
public interface ISyhInnerBuyService {

    /**
     * 支付方式。
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PayMode {
    }

    /**
     * Places an order for {@code params} and pays it with {@code mode}; {@code success} gets the
     * server's order reply, {@code failure} the failure reply (or null).
     */
    void pay(Activity activity, OrderParams params, @PayMode int mode,
             ResultCallback<JSONObject> success, ResultCallback<JSONObject> failure);

    /**
     * 下单参数。
     */
    class OrderParams {
        private String commodityId;
        private int quantity;

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
