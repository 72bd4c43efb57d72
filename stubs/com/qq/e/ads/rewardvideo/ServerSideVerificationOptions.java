/*
 * Stand-in for the Tencent GDT reward server-side check options (com.qq.e), which can't be had here
 * (see GDTAdSdk). It takes the user id and custom data; no server is called here.
 */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    private ServerSideVerificationOptions() {
    }

    public static class Builder {

        public Builder setUserId(String userId) {
            return this;
        }

        public Builder setCustomData(String customData) {
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
