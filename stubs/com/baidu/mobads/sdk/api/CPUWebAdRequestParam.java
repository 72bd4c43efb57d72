/*
 * Stand-in for the Baidu content SDK's web-content request (com.baidu.mobads.sdk), which can't be had here.
 * It only keeps what the caller sets; nothing is sent anywhere.
 */
package com.baidu.mobads.sdk.api;

public final class CPUWebAdRequestParam {

    private final Builder builder;

    private CPUWebAdRequestParam(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private String customUserId;
        private CpuLpFontSize lpFontSize;
        private boolean lpDarkMode;
        private String city;
        private String subChannelId;

        public Builder() {
        }

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize lpFontSize) {
            this.lpFontSize = lpFontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean lpDarkMode) {
            this.lpDarkMode = lpDarkMode;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
