/*
 * Stand-in for the Baidu ad SDK's request parameters (com.baidu.mobads.sdk), which can't be had here.
 * It only keeps what the loaders put in; nothing is sent anywhere.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public final class RequestParameters {

    private final Map<String, String> extras;
    private final int width;
    private final int height;

    private RequestParameters(Builder builder) {
        this.extras = new HashMap<>(builder.extras);
        this.width = builder.width;
        this.height = builder.height;
    }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();
        private int width;
        private int height;

        public Builder() {
        }

        public Builder addCustExt(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
