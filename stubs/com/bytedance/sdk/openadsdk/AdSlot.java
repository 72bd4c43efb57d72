/*
 * Stand-in for the Pangle/CSJ ad request (AdSlot and its Builder), which can't be had here (see TTAdSdk).
 * It records what the caller sets; the stand-in loaders read the ad count and the express view size.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static final int TYPE_BANNER = 1;

    final String codeId;
    final boolean supportDeepLink;
    final int adCount;
    final int imageWidth;
    final int imageHeight;
    final float expressWidthDp;
    final float expressHeightDp;
    final String userId;
    final String mediaExtra;
    final int orientation;
    final boolean renderControl;
    final String bidAdm;
    final String primeRit;
    final int adloadSeq;
    final int nativeAdType;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        supportDeepLink = b.supportDeepLink;
        adCount = b.adCount;
        imageWidth = b.imageWidth;
        imageHeight = b.imageHeight;
        expressWidthDp = b.expressWidthDp;
        expressHeightDp = b.expressHeightDp;
        userId = b.userId;
        mediaExtra = b.mediaExtra;
        orientation = b.orientation;
        renderControl = b.renderControl;
        bidAdm = b.bidAdm;
        primeRit = b.primeRit;
        adloadSeq = b.adloadSeq;
        nativeAdType = b.nativeAdType;
    }

    /** Number of ads a load hands back: what the caller asked for, at least one. */
    int count() {
        return Math.max(1, adCount);
    }

    public static class Builder {
        private String codeId;
        private boolean supportDeepLink;
        private int adCount = 1;
        private int imageWidth;
        private int imageHeight;
        private float expressWidthDp;
        private float expressHeightDp;
        private String userId;
        private String mediaExtra;
        private int orientation;
        private boolean renderControl;
        private String bidAdm;
        private String primeRit;
        private int adloadSeq;
        private int nativeAdType;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            this.expressWidthDp = widthDp;
            this.expressHeightDp = heightDp;
            return this;
        }

        public Builder setUserID(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder supportRenderControl() {
            this.renderControl = true;
            return this;
        }

        public Builder withBid(String adm) {
            this.bidAdm = adm;
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            this.primeRit = primeRit;
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            this.adloadSeq = adloadSeq;
            return this;
        }

        public Builder setNativeAdType(int nativeAdType) {
            this.nativeAdType = nativeAdType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
