/*
 * Stand-in for the Tencent GDT ad SDK's video settings (com.qq.e), which can't be had here (see GDTAdSdk).
 * It takes what the caller sets; the stand-in's blank ads play no video, so nothing reads it.
 */
package com.qq.e.ads.cfg;

public class VideoOption {

    private VideoOption() {
    }

    public static class Builder {

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
