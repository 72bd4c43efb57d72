/*
 * Stand-in for the Tencent GDT reward server-side check options (com.qq.e), which can't be had here
 * (see GDTAdSdk). It records the user id and custom data; no server is called here.
 */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    private final String userId;
    private final String customData;

    private ServerSideVerificationOptions(Builder b) {
        userId = b.userId;
        customData = b.customData;
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
