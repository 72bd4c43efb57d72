/*
 * Stand-in for the Pangle/CSJ ad request (AdSlot and its Builder), which can't be had here (see TTAdSdk).
 * Of what the caller sets it keeps what the stand-in loaders read: the ad count and the express view size.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static final int TYPE_BANNER = 1;

    final int adCount;
    final float expressWidthDp;
    final float expressHeightDp;

    private AdSlot(Builder b) {
        adCount = b.adCount;
        expressWidthDp = b.expressWidthDp;
        expressHeightDp = b.expressHeightDp;
    }

    /** Number of ads a load hands back: what the caller asked for, at least one. */
    int count() {
        return Math.max(1, adCount);
    }

    public static class Builder {
        private int adCount = 1;
        private float expressWidthDp;
        private float expressHeightDp;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressWidthDp = widthDp;
            this.expressHeightDp = heightDp;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder supportRenderControl() {
            return this;
        }

        public Builder withBid(String adm) {
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
