/*
 * Stand-in for the Baidu content SDK's feed request (com.baidu.mobads.sdk), which can't be had here.
 * It takes what the caller sets; nothing is sent anywhere.
 */
package com.baidu.mobads.sdk.api;

public final class CPUAdRequest {

    private CPUAdRequest() {
    }

    public static class Builder {

        public Builder setCustomUserId(String customUserId) {
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize lpFontSize) {
            return this;
        }

        public Builder setLpDarkMode(boolean lpDarkMode) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            return this;
        }

        public Builder setListScene(int listScene) {
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
