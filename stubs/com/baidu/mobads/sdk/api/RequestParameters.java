/*
 * Stand-in for the Baidu ad SDK's request parameters (com.baidu.mobads.sdk), which can't be had here.
 * It takes what the loaders put in; nothing is sent anywhere.
 */
package com.baidu.mobads.sdk.api;

public final class RequestParameters {

    private RequestParameters() {
    }

    public static class Builder {

        public Builder addCustExt(String key, String value) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
